/*
 * A closed set of pane-loading outcomes. Loading has a private constructor, so its instance a is
 * the only one, and every loading state is that same object.
 */
package U5

/**
 * What loading a pane gives the native sheet: loading (Loading.a), a payload (Payload), an error (Failure) or the
 * loaded pane (PaneLoaded).
 */
sealed class PaneLoad

class Loading private constructor() : PaneLoad() {
    companion object {
        @JvmField
        val a = Loading()
    }
}

class Payload(@JvmField val payload: Any?) : PaneLoad()

class Failure(@JvmField val error: Throwable?) : PaneLoad()

/** A pane loaded: the pane, its payload and error, where null keeps the pane state's; b, f and d as given. */
class PaneLoaded(@JvmField val loaded: Loaded) : PaneLoad() {
    /**
     * All six values may be null.
     */
    class Loaded(val pane: Any?, val b: Any?, val error: Throwable?, val d: Any?, val payload: Any?, val f: Any?)
}
