// Stand-in: Compose UI's LayoutCoordinates (LayoutInfo, size packed as Compose packs IntSize: width in the high 32
// bits, height in the low ones) and ColumnScope under the name a destination's content receives (ContentScope).
package layout

interface LayoutInfo {
    fun size(): Long
}

typealias ContentScope = androidx.compose.foundation.layout.ColumnScope
