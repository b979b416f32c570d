/*
 * Exposes the stored email as a nullable, settable property.
 */
package link

/** What the wallet keeps between launches: the email the consumer last used it with. */
interface LinkStore {
    var email: String?
}
