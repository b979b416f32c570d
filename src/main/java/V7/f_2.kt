/*
 * An empty interface, f_2, with no members.
 */
package V7

interface f_2
