/*
 * Declares SupplierHolder, a Provider of nullable values with no added members.
 */
package suppliers

import javax.inject.Provider

interface SupplierHolder : Provider<Any?>
