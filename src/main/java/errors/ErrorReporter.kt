/*
 * Declares ErrorReporter as an interface with no members.
 */
package errors

interface ErrorReporter
