// Stand-ins for the Compose focus pieces a focus transaction commits: a focus node
// (TrackedState) that belongs to one transaction manager, its focus state (StateSnapshotRecord), and the
// lookup of the node's manager (SnapshotHelpers).
package snapshot

import payment.parsing.ParsingHelper

class TrackedState(val owner: ParsingHelper) {
    var currentRecord: StateSnapshotRecord? = null
}

class StateSnapshotRecord(val name: String)

object SnapshotHelpers {
    fun ownerOf(state: TrackedState): ParsingHelper = state.owner
}
