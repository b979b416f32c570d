// Stand-in: a Compose runtime writable Boolean state under its short name.
package S

typealias k0_2 = androidx.compose.runtime.MutableState<Boolean>
