// Stand-in: the key-hash write of a compiled layout node under a readable rename (b2.b_2.y under its short one).
package app.compose.node

import androidx.compose.runtime.Composer

object NodeUpdates {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) = b2.b_2.y(hash, composer, value, setter)
}
