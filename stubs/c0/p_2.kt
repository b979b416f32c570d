// Stand-in: the Compose runtime's SnapshotStateList under its short name, a plain list here.
package c0

/**
 * Writes to this list reach no snapshot observer, unlike the runtime's SnapshotStateList, whose
 * changes recompose the content that read it.
 */
class p_2<T> : ArrayList<T>()
