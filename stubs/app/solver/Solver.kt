// Stand-in: ConstraintLayout's solver variable (its goal strength vector of nine values) and goal row, as a goal
// variable accessor prints them.
package app.solver

class SolverVariable(val name: String) {
    val values = FloatArray(9)

    override fun toString() = name
}

class SolverRow(val variables: List<SolverVariable>)
