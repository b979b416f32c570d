package V6

/** What the wallet's launch ends with. */
interface d_2
