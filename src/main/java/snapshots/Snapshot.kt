/*
 * Declares Snapshot, an empty marker interface with no members.
 */
package snapshots

interface Snapshot
