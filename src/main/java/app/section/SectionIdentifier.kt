package app.section

/** Names a form section (TaggedDelegate tag 4). */
class SectionIdentifier(val name: String)
