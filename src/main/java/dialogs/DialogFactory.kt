/*
 * Holds a reducer factory as its only dependency.
 */
package dialogs

import reducers.ReducerFactory

class DialogFactory(val dependencies: ReducerFactory)
