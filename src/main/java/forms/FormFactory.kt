/*
 * Keeps one provider bundle as its public dependencies.
 */
package forms

import assembly.ProviderBundle

class FormFactory(val dependencies: ProviderBundle)
