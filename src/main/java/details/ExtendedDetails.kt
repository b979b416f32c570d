/*
 * Holds a provider bundle as its only dependency.
 */
package details

import assembly.ProviderBundle

class ExtendedDetails(val dependencies: ProviderBundle)
