/*
 * A member-less marker interface that implementing types carry as a tag.
 */
package items

interface ItemSource
