// Stand-in: Play services' TaskCompletionSource under the names TaggedDelegate's task plumbing uses (a source of any
// result, and the source a parsed event completes).
package app.tasks

import com.google.android.gms.tasks.TaskCompletionSource

typealias CompletionSource = TaskCompletionSource<*>

typealias ParserResult = TaskCompletionSource<Any?>
