/*
 * Holds the text of one row.
 */
package app.model

class RowContent(val text: String)
