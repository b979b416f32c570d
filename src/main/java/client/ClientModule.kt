/*
 * Declares an empty class with no members and no state.
 */
package client

class ClientModule
