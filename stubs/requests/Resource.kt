// Stand-in for Glide's Request (renamed by the shrinker): what a request tracker clears.
package requests

interface Resource {
    fun clear()
}
