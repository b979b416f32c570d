// Stand-in for the Compose text selection's per-text info: the selection's start and
// end offsets in the text.
package selection

class SelectionInfo(val startOffset: Int, val endOffset: Int) {
    override fun toString() = "SelectableInfo(start=$startOffset, end=$endOffset)"
}
