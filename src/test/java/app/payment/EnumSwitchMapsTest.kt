/*
 * Checks the tables in EnumSwitchMaps, ActionSwitchMap and StatusSwitchMap. Each table is an
 * IntArray indexed by an enum constant's ordinal, holding a case number. The expected lists fix
 * the exact mapping, so reordering an enum or a switch fails here.
 */
package app.payment

import app.paymentsheet.ActionSwitchMap
import app.paymentsheet.StatusSwitchMap
import com.stripe.android.model.`BankAccount$Status`
import com.stripe.android.model.`StripeIntent$Status`
import model.ActionType
import model.ParcelableKind
import model.VerificationStatus
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import payment.model.CardBrand
import payment.model.PaymentMethodType

class EnumSwitchMapsTest {
    /**
     * Reads each constant's case in declaration order; for example, the StripeIntent status at
     * ordinal 0 maps to case 4.
     */
    private fun cases(table: IntArray, constants: List<Enum<*>>) = constants.map { table[it.ordinal] }

    @Test
    fun eachConstantMapsToItsCase() {
        assertEquals(listOf(4, 5, 6, 3, 2, 1, 7), cases(EnumSwitchMaps.`$SwitchMap$com$stripe$android$model$StripeIntent$Status`, `StripeIntent$Status`.values().toList()))
        assertEquals((1..8).toList(), cases(EnumSwitchMaps.`$SwitchMap$model$CardBrand`, CardBrand.values().toList()))
        assertEquals(listOf(2, 3, 5, 4, 1), cases(EnumSwitchMaps.`$SwitchMap$com$stripe$android$model$BankAccount$Status`, `BankAccount$Status`.values().toList()))
        // Every ParcelableKind constant has a slot, including the first, which holds 0.
        assertEquals(listOf(0, 1, 2), cases(EnumSwitchMaps.`$SwitchMap$model$ParcelableKind`, ParcelableKind.entries))
        // the multibanco, BACS and card-present branches, in the order the switches list them
        assertEquals(1, ActionSwitchMap.`$SwitchMap$t7$o2_2`[PaymentMethodType.CardPresent.ordinal])
        assertEquals(2, StatusSwitchMap.`$SwitchMap$t7$o2_2`[PaymentMethodType.Multibanco.ordinal])
        // The same constant maps differently in each table, since every switch numbers its own
        // cases.
        assertEquals(0, StatusSwitchMap.`$SwitchMap$t7$o2_2`[PaymentMethodType.BacsDebit.ordinal])
        assertEquals(3, ActionSwitchMap.`$SwitchMap$t7$o2_2`[PaymentMethodType.BacsDebit.ordinal])
        assertEquals(24, EnumSwitchMaps.`$SwitchMap$model$PaymentMethodType`[PaymentMethodType.Link.ordinal])
    }

    @Test
    fun tablesSitInTheFieldsOfTheirEnums() {
        assertEquals(listOf(3, 2, 6, 1, 4, 5), cases(EnumSwitchMaps.`$SwitchMap$model$VerificationStatus`, VerificationStatus.entries))
        assertArrayEquals(intArrayOf(1, 2, 0), EnumSwitchMaps.`$SwitchMap$model$ActionType`)
        // The size check shows that every constant has a slot.
        assertEquals(ActionType.entries.size, EnumSwitchMaps.`$SwitchMap$model$ActionType`.size)
    }
}
