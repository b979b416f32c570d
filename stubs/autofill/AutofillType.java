// Stand-in: Compose UI's AutofillType under a readable rename (the kinds of value an autofill service offers).
package autofill;

public enum AutofillType {
    /**
     * Only SmsOtpCode exists in this stub; Compose's AutofillType also lists many other kinds,
     * such as EmailAddress and Password.
     */
    SmsOtpCode
}
