/*
 * A provider of an untyped value, distinguished only by its type.
 */
package identity

import javax.inject.Provider

interface IdLabel : Provider<Any?>
