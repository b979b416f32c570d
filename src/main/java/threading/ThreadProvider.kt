/*
 * Declares ThreadProvider, a Provider of nullable values with no added members.
 */
package threading

import javax.inject.Provider

interface ThreadProvider : Provider<Any?>
