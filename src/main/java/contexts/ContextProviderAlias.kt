/*
 * Names a Provider of Any? as its own type, adding nothing.
 */
package contexts

import javax.inject.Provider

interface ContextProviderAlias : Provider<Any?>
