/*
 * Declares two member-less types that the connection classes hold.
 */
package customers

interface CustomerSession

interface ServiceQueue
