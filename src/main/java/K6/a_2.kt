package K6

/** A connected account as a row shows it. */
class a_2(val id: String, val name: String, val last4: String)
