/*
 * Mutable holder that carries a single Address in a public field.
 */
package payment.model;

public final class HolderC2 {


    public Address value;


}
