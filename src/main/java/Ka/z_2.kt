/*
 * Writes a string into a builder as a quoted JSON string literal.
 */
package Ka

object z_2 {
    /** Appends value as a JSON string: quoted, with quotes, backslashes and control characters escaped. */
    @JvmStatic
    fun a(builder: StringBuilder, value: String) {
        builder.append('"')
        for (c in value) {
            // The named escapes are checked before the general control-character case, so a
            // newline stays \n.
            when {
                c == '"' || c == '\\' -> builder.append('\\').append(c)
                c == '\n' -> builder.append("\\n")
                c == '\r' -> builder.append("\\r")
                c == '\t' -> builder.append("\\t")
                c < ' ' -> builder.append("\\u").append(String.format("%04x", c.code))
                else -> builder.append(c)
            }
        }
        builder.append('"')
    }
}
