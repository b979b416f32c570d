/*
 * Looks up a part's content in one of two maps; a part missing from a map gives null, not an
 * error.
 */
package app.state

/** The parts of a section. */
enum class Section { HEADER, BODY }

/** A section's content, part by part: its primary and secondary content (null where it has none). */
class SectionContent(private val primary: Map<Section, Any>, private val secondary: Map<Section, Any>) {
    fun primaryContent(section: Section): Any? = primary[section]

    fun secondaryContent(section: Section): Any? = secondary[section]
}
