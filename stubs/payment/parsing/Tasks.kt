// Stand-in for Play services' task internals under this package: an entry of a task's listener queue.
package payment.parsing

import com.google.android.gms.tasks.Task

fun interface TaskListener {
    fun onComplete(task: Task<*>)
}
