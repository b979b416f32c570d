// Stand-in: a Compose animation's running value (AnimatedValue: the state holding its current value).
package animation

import androidx.compose.runtime.State

class AnimatedValue(val valueState: State<Number>)
