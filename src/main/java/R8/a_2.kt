package R8

/** A repository of the wallet's payment methods (the kind ServiceFactory 5 asks about). */
interface a_2
