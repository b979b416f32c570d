/*
 * Checks the path-data parser behind MultiTypeHolder.parsePathData, which turns a path string into
 * a list of vector node objects compared by equality. The tests cover every command letter in both
 * cases, splitting numbers that have no separators, extra pairs after a move, and how cut-off or
 * unknown input ends the parse.
 */
package app.misc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import vector.ArcNode
import vector.ClosePath
import vector.CurveNode
import vector.HorizontalNode
import vector.LineNode
import vector.MoveNode
import vector.QuadNode
import vector.RelativeArcNode
import vector.RelativeCurveNode
import vector.RelativeHorizontalNode
import vector.RelativeLineNode
import vector.RelativeMoveNode
import vector.RelativeQuadNode
import vector.RelativeSmoothCurveNode
import vector.RelativeSmoothQuadNode
import vector.RelativeVerticalNode
import vector.SmoothCurveNode
import vector.SmoothQuadNode
import vector.VerticalNode

class PathDataTest {
    /**
     * Each call builds a fresh holder, so no parse state carries over from one test string to the
     * next.
     */
    private fun parse(path: String) = MultiTypeHolder.parsePathData(MultiTypeHolder(0, FloatArray(4)), path)

    @Test
    fun everyCommandAbsoluteAndRelative() {
        // Upper-case letters give absolute nodes and lower-case ones give relative nodes. The
        // leading space and trailing newline are skipped, and the arc flags 1 0 read as true,
        // false.
        val path = " M10,20l5-5H3.5h1V7v-2C1 2 3 4 5 6c1 2 3 4 5 6S1 2 3 4s1 2 3 4Q1 2 3 4q1 2 3 4T5 6t7 8" +
            "A5 5 30 1 0 10 10a5 5 30 0 1 -1e1 2.5e-1Z\n"
        assertEquals(
            listOf(
                MoveNode(10f, 20f), RelativeLineNode(5f, -5f), HorizontalNode(3.5f), RelativeHorizontalNode(1f), VerticalNode(7f),
                RelativeVerticalNode(-2f), CurveNode(1f, 2f, 3f, 4f, 5f, 6f), RelativeCurveNode(1f, 2f, 3f, 4f, 5f, 6f),
                SmoothCurveNode(1f, 2f, 3f, 4f), RelativeSmoothCurveNode(1f, 2f, 3f, 4f), QuadNode(1f, 2f, 3f, 4f),
                RelativeQuadNode(1f, 2f, 3f, 4f), SmoothQuadNode(5f, 6f), RelativeSmoothQuadNode(7f, 8f),
                ArcNode(5f, 5f, 30f, true, false, 10f, 10f), RelativeArcNode(5f, 5f, 30f, false, true, -10f, 0.25f), ClosePath.INSTANCE,
            ),
            parse(path),
        )
    }

    @Test
    fun pairsAfterAMoveAreLinesAndNumbersNeedNoSeparators() {
        // Extra pairs after m become relative lines. The text .5.5 splits at the second dot into
        // 0.5 and 0.5.
        assertEquals(listOf(RelativeMoveNode(1f, 2f), RelativeLineNode(3f, 4f), RelativeLineNode(0.5f, 0.5f)), parse("m1 2 3 4 .5.5"))
        // Runs of commas are skipped and a minus sign starts a new number, so 1.2E2-.7e1 reads as
        // 120 and -7.
        assertEquals(listOf(MoveNode(-0f, 1.5e-3f), LineNode(120f, -7f)), parse("M-0,1.5e-3,,1.2E2-.7e1"))
        // The lone 9 has no partner, so no second line is made.
        assertEquals(listOf(LineNode(12345.678f, 0.1f)), parse("L12345.678 .1 9"))
    }

    @Test
    fun malformedPathsEndQuietlyOrNameTheCommand() {
        // An exponent cut short at the end of the string reads as none.
        assertEquals(listOf(MoveNode(1f, 2f)), parse("M1 2e"))
        // The text 2e+1 reads as 20, while 3e- leaves a single number that makes no node.
        assertEquals(listOf(MoveNode(1f, 20f)), parse("M1 2e+1 3e-"))
        // A single coordinate gives no move at all.
        assertEquals(emptyList<Any>(), parse("M1"))
        // An unknown command letter throws rather than being skipped.
        assertThrows(IllegalArgumentException::class.java) { parse("M1 2 B3 4") }
    }
}
