/*
 * Reports required fields absent during deserialization, keeping their names and a message worded
 * for one or several.
 */
package app.serialization.errors

import kotlinx.serialization.SerializationException

public class MissingFieldException(
    public val missingFields: ArrayList<String>,
    message: String,
    cause: MissingFieldException?
) : SerializationException(message, cause) {

    /**
     * One name, e.g. ["id"], quotes 'id'; any other count, even zero, prints the whole list; cause
     * stays null.
     */
    public constructor(
        serialName: String,
        missingFields: ArrayList<String>
    ) : this(
        missingFields,
        if (missingFields.size == 1)
            "Field '${missingFields[0]}' is required for type with serial name '$serialName', but it was missing"
        else
            "Fields $missingFields are required for type with serial name '$serialName', but they were missing",
        null
    )
}
