@file:JvmName("Results")

package app.session

// Java cannot name Result's boxing members; the frames and the remote box and unbox through these.

/** The boxed form of a finished call's Result, as a frame hands it to the caller it resumes. */
@JvmName("box")
fun box(result: Result<Any?>): Any = result

/** The value of a boxed Result, or its failure thrown. */
fun unbox(result: Any): Any? = (result as Result<*>).getOrThrow()
