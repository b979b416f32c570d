/*
 * Checks that SetupIntentSecret.validate accepts a normal secret, that the secret comes back equal
 * after a parcel round trip, and that blank input throws with a fixed message.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A setup-intent client secret is accepted unless blank, and travels as one string. */
@RunWith(RobolectricTestRunner.class)
public class SetupIntentSecretTest {

    @Test
    public void acceptsASecretAndRejectsABlankOne() {
        SetupIntentSecret secret = new SetupIntentSecret("seti_123_secret_abc");
        secret.validate();
        Parcel parcel = Parcel.obtain();
        secret.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(secret, SetupIntentSecret.CREATOR.createFromParcel(parcel));

        // Both the empty string and a whitespace-only string count as blank, so a secret made of
        // spaces, tabs and newlines is refused as well.
        for (String blank : new String[] {"", " \t\n"}) {
            IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> new SetupIntentSecret(blank).validate());
            assertEquals("The SetupIntent client_secret cannot be an empty string.", error.getMessage());
        }
    }
}
