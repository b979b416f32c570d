/*
 * Declares a member-less type that the payment view-model factory holds.
 */
package dispatch

interface Dispatcher
