/*
 * Declares a marker CodedStrings interface and ValueProvider, a Provider of nullable values.
 */
package text

import javax.inject.Provider

interface CodedStrings

interface ValueProvider : Provider<Any?>
