/*
 * A javax.inject Provider of an untyped, nullable value, adding no members.
 */
package paymentdata

import javax.inject.Provider

interface PaymentDataSource : Provider<Any?>
