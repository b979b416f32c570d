package data

/** What a payment form collects, by label, for a summary line. */
data class CollectionBundle(val labels: List<String>)
