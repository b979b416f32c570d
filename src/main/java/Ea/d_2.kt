package Ea

/** Searches for what a query names; the results go where the searcher keeps them. */
fun interface d_2 {
    suspend fun search(query: String)
}
