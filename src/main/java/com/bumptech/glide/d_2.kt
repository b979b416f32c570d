package com.bumptech.glide

/**
 * Told once when the emoji data has loaded or failed to load (parked under a library package name by the shrinker,
 * which also left some of the project's composables here).
 */
abstract class d_2 {
    abstract fun onLoaded(data: Any)

    abstract fun onFailed(error: Throwable?)
}
