/*
 * Two empty classes, K_2 and g_2, with no members.
 */
package D5

/** States the bank-connection screens print through NavigationLambda 3 and 7. */
class K_2

class g_2
