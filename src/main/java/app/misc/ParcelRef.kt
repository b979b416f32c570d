/*
 * An interface that declares no members.
 */
package app.misc

interface ParcelRef
