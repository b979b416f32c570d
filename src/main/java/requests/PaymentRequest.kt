/*
 * An interface with no members; it only gives request types a common supertype.
 */
package requests

interface PaymentRequest
