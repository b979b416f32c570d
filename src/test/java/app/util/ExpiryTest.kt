/*
 * Checks card expiry handling against the current calendar: the validity rule for month and year,
 * month padding while the user is still typing, and splitting a digits-only entry into a padded
 * month and a four-digit year. The last test ties the split and the rule together, so the year
 * that splitting produces is judged the same as its two-digit form.
 */
package app.util

import app.form.FieldEntry
import app.form.FieldIdentifier
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Card expiry dates as the form enters them. */
class ExpiryTest {
    /**
     * The expectations are computed from today's date, so the tests stay valid in any month.
     */
    private val now = Calendar.getInstance()
    private val year = now.get(Calendar.YEAR)
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
     */
    private val month = now.get(Calendar.MONTH) + 1

    private fun split(value: String?) =
        splitExpiryDate(FieldEntry(value, true)).let { it.getValue(FieldIdentifier.ExpiryMonth).value to it.getValue(FieldIdentifier.ExpiryYear).value }

    @Test
    fun theCurrentMonthIsStillValidAndTwoDigitYearsCountInThisCentury() {
        assertTrue(isValidExpiry(month, year))
        // Passing year % 100, for example 26 for 2026, is judged the same as the full year.
        assertTrue(isValidExpiry(month, year % 100))
        assertTrue(isValidExpiry(1, year + 1))
        assertFalse(isValidExpiry(12, year - 1))
        assertFalse(isValidExpiry(13, year + 1))
        // Guarded because in January month - 1 would be 0, which no expiry uses.
        if (month > 1) assertFalse(isValidExpiry(month - 1, year))
    }

    @Test
    fun monthsArePaddedUnlessTheyMayStillGrow() {
        // "5" cannot grow into another month, so it is padded at once, while "1" is left alone
        // since it may still become 10, 11 or 12.
        assertEquals("05", padExpiryMonth("5"))
        assertEquals("1", padExpiryMonth("1"))
        assertEquals("12", padExpiryMonth("12"))
        // "13" is not a month and comes back as "013"; an empty entry stays empty.
        assertEquals("013", padExpiryMonth("13"))
        assertEquals("", padExpiryMonth(""))
    }

    @Test
    fun anEntrySplitsIntoMonthAndFullYear() {
        // "526" splits into month 5 padded to "05" and year 26 widened to "2026"; "1226" splits
        // into "12" and "2026".
        assertEquals("05" to "2026", split("526"))
        assertEquals("12" to "2026", split("1226"))
        // "125" may still become 12/5x, and "12/26" is not four characters: neither splits.
        assertEquals("-1" to "-1", split("125"))
        assertEquals("-1" to "-1", split("12/26"))
        // A null entry splits into "-1" for both parts.
        assertEquals("-1" to "-1", split(null))
        // Entries that cannot split in the normal way, such as a slash in four characters or a
        // letter, throw IllegalArgumentException instead of returning "-1".
        assertThrows(IllegalArgumentException::class.java) { split("1/26") }
        assertThrows(IllegalArgumentException::class.java) { split("12a6") }
    }

    @Test
    fun theSplitYearIsTheYearTheValidityRuleChecks() {
        // For every two-digit year, the split full year ends in the same two digits and gets the
        // same validity as its short form.
        for (twoDigits in 0..99) {
            val full = split("12%02d".format(twoDigits)).second!!.toInt()
            assertEquals(full % 100, twoDigits)
            assertEquals(isValidExpiry(12, twoDigits), isValidExpiry(12, full))
        }
    }
}
