// Stand-in for Glide's Request: what a request tracker clears.
package requests

interface Resource {
    fun clear()
}
