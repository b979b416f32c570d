package strings

/** A string resource as a text to show. */
fun resolvableString(id: Int): ResolvableString = CollectionBundle(id)
