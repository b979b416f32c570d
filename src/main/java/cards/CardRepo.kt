package cards

/** The customer's saved cards. */
interface CardRepo
