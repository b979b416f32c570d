package graph

/** A component's context; parent is the context it was made in. */
class ComponentContext(@JvmField val parent: Any?)
