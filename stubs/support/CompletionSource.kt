// Stand-in: Play services' TaskCompletionSource under the name a remote call completes it by.
package support

typealias CompletionSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
