// Stand-in: a one-value consumer under its short name, the platform's Consumer.
package A9

typealias s_2 = java.util.function.Consumer<Any?>
