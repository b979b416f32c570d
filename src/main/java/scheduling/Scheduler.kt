/*
 * An interface with no members; it only names the scheduler type.
 */
package scheduling

interface Scheduler
