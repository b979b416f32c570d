// Stand-ins for Play services' task internals under this package: the task source a
// remote call completes, and an entry of a task's listener queue.
package payment.parsing

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

typealias TaskResultHolder = TaskCompletionSource<Any?>

fun interface TaskListener {
    fun onComplete(task: Task<*>)
}
