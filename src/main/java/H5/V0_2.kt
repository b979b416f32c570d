package H5

/** The last element of a list that NavigationLambda 18 picks. */
class V0_2
