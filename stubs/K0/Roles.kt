// Stand-in: Compose UI's semantics properties under short names: r_2 the properties (i = Disabled,
// m = InvisibleToUser, j = Role), e_2 a Role by its number, t_2.f the role setter.
package K0

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** A Role, by its number (0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList). */
data class e_2(val value: Int) {
    /**
     * Unnamed numbers throw here; Compose's Role prints them as Unknown.
     */
    override fun toString() = listOf("Button", "Checkbox", "Switch", "RadioButton", "Tab", "Image", "DropdownList")[value]
}

class RoleKey internal constructor(val name: String) {
    fun a(receiver: SemanticsPropertyReceiver, role: e_2) = receiver.set(name, role)
}

object r_2 {
    @JvmField
    val i = "Disabled"

    @JvmField
    val m = "InvisibleToUser"

    @JvmField
    val j = RoleKey("Role")
}

object t_2 {
    @JvmStatic
    fun f(receiver: SemanticsPropertyReceiver, role: Int) = r_2.j.a(receiver, e_2(role))
}
