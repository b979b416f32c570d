/*
 * Only holds the ComposerFactory it is given and has no behaviour.
 */
package pages

import composers.ComposerFactory

class PageFactory(val dependencies: ComposerFactory)
