package n8

/** An event NavigationLambda 20 takes and ignores. */
class A_2
