/*
 * Declares two classes, o_2 and e_2, that have no members.
 */
package t7

/** Modules of the pay flow's component. */
class o_2

class e_2
