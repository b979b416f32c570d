// Stand-in: Compose foundation's BringIntoViewRequester: asks the scrolling parents to show its node.
package relocation

interface ScrollIntoViewRequester {
    suspend fun bringIntoView()
}
