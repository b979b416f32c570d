/*
 * A bullet icon holds only a nullable URL.
 */
package model

class BulletIcon(val url: String?)

/** A pane bullet: an optional icon, and a title and content in HTML. */
class Bullet(val icon: BulletIcon?, val title: String?, val content: String?)
