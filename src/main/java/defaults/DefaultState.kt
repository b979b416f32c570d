package defaults

/** What a holder of a kind that keeps nothing of its own holds. */
class DefaultState
