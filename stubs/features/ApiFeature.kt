// Stand-in for Play services' Feature: a service feature's name and version.
package features

class ApiFeature(val name: String, private val version: Long) {
    fun version() = version
}
