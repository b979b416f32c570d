/*
 * A marker type for providers that return an untyped value.
 */
package inject

import javax.inject.Provider

interface SimpleProvider : Provider<Any?>
