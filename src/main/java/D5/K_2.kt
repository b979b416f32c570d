package D5

/** States the bank-connection screens print through NavigationLambda 3 and 7. */
class K_2

class g_2

/** A channel of messages between the SDK and its host, by name. */
class j_2(val name: String)
