/*
 * Holds a bullet's title, content and icon, any of which may be null.
 */
package bullets

import sections.HtmlText
import sections.IconUrl

class BulletItem(val title: HtmlText?, val content: HtmlText?, val icon: IconUrl?)
