package G5

/** A provider of ServiceFactory's kind 7 (its third input). */
interface m : dagger.internal.Provider<Any?>
