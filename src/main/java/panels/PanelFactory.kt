/*
 * Only holds the ComposerFactory it is given and has no behaviour.
 */
package panels

import composers.ComposerFactory

class PanelFactory(val dependencies: ComposerFactory)
