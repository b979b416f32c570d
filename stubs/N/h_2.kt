// Stand-in: kotlinx.coroutines' internal ChildCancelledException, the cause a flow gives the job it cancels.
package N

import kotlinx.coroutines.CancellationException

class h_2 : CancellationException("Child of the scoped flow was cancelled")
