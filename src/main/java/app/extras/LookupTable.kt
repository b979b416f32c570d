package app.extras

/** Entries by key, served by TaggedDelegate tag 8. */
class LookupTable(val byKey: Map<String, List<Any?>>)
