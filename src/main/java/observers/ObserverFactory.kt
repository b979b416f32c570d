/*
 * Only holds the ReducerFactory it is given and has no behaviour.
 */
package observers

import reducers.ReducerFactory

class ObserverFactory(val dependencies: ReducerFactory)
