/*
 * Declares TileFactory, which stores the provider bundle it is built with.
 */
package tiles

import assembly.ProviderBundle

class TileFactory(val dependencies: ProviderBundle)
