/*
 * Wraps a ListFactory as the dependencies of a label bundle.
 */
package bundles

import lists.ListFactory

class LabelBundle(val dependencies: ListFactory)
