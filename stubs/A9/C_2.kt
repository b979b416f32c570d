// Stand-in: Play services' wallet options builder under its short name (f = setEnvironment).
package A9

class C_2(val kind: Int, val flag: Boolean) {
    var environment = 0
        private set

    fun f(environment: Int) = apply { this.environment = environment }
}
