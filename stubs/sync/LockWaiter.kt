// Stand-in: kotlinx.coroutines' internal waiter of a Mutex lock (the owner a lock or unlock names).
package sync

class LockWaiter(val owner: Any?)
