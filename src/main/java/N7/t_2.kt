package N7

/** A value whose d NavigationLambda 28 reads. */
class t_2(@JvmField val d: Any?)
