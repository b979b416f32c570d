/*
 * Holds a ReducerFactory as its only dependency.
 */
package email

import reducers.ReducerFactory

class EmailFactory(val dependencies: ReducerFactory)
