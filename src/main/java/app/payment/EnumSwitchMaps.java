/*
 * Builds one int table per enum, indexed by a constant's ordinal, that gives selected constants a
 * case number starting at 1, while every other slot keeps Java's default 0. All the work happens
 * in the single static initializer, which runs once when the class is first initialized. Each
 * table is filled completely in a local array before it is assigned to its final field. Most
 * tables address slots by fixed ordinal numbers, but CardBrand's calls ordinal() on named
 * constants. Each assignment sits in its own try block, so a NoSuchFieldError from resolving a
 * referenced field skips only that one entry.
 */
package app.payment;

import android.os.Parcelable;

import com.stripe.android.model.BankAccount$Status;
import com.stripe.android.model.BankAccount$Type;
import com.stripe.android.model.StripeIntent$NextActionType;
import com.stripe.android.model.StripeIntent$Status;
import com.stripe.android.model.StripeIntent$Usage;

import model.AccountStatusCompanion;
import model.ActionType;
import payment.model.CardBrand;
import model.CheckStatus;
import model.ConfirmationStatus;
import model.IntentStatusCompanion;
import model.ParcelableKind;
import model.ParcelableOption;
import payment.model.PaymentMethodType;
import model.ResultStatus;
import model.TypeCompanion;
import model.UsageCompanion;
import model.UsageMode;
import model.VerificationStatus;

/**
 * Ordinal lookup tables used by switch statements over enums.
 */
public abstract class EnumSwitchMaps {
    /**
     * Each of these thirteen fields is assigned exactly once below. Each holds an array whose
     * length equals its enum's constant count at run time. Slot i is the case number for the
     * constant with ordinal i, or 0 when that constant was given none. The arrays are public and
     * their contents mutable, so a write by another class would change the numbering seen by every
     * reader.
     */
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$Status;
    public static final int[] $SwitchMap$model$ResultStatus;
    public static final int[] $SwitchMap$model$UsageMode;
    public static final int[] $SwitchMap$model$CardBrand;
    public static final int[] $SwitchMap$model$PaymentMethodType;
    public static final int[] $SwitchMap$model$VerificationStatus;
    public static final int[] $SwitchMap$com$stripe$android$model$BankAccount$Status;
    public static final int[] $SwitchMap$model$ParcelableOption;
    public static final int[] $SwitchMap$model$ParcelableKind;
    public static final int[] $SwitchMap$model$ActionType;
    public static final int[] $SwitchMap$model$ConfirmationStatus;
    public static final int[] $SwitchMap$model$CheckStatus;
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$Usage;

    static {
        // Sizing by values().length makes the table cover every constant present at run time. The
        // literal indices below assume at least seven constants, because the highest slot written
        // is 6. An out-of-range index throws ArrayIndexOutOfBoundsException, which these catch
        // blocks do not catch, so class initialization would then fail.
        int[] statusOrdinals = new int[StripeIntent$Status.values().length];
        try {
            // This first write reads no field, so nothing in it can raise NoSuchFieldError.
            statusOrdinals[5] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // The static field read can trigger initialization of StripeIntent$Status. A field
            // that cannot be resolved at run time raises NoSuchFieldError, which skips just this
            // slot and leaves it 0.
            IntentStatusCompanion companion = StripeIntent$Status.k;
            statusOrdinals[4] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            IntentStatusCompanion companion = StripeIntent$Status.k;
            statusOrdinals[3] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            IntentStatusCompanion companion = StripeIntent$Status.k;
            statusOrdinals[0] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            IntentStatusCompanion companion = StripeIntent$Status.k;
            statusOrdinals[1] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            IntentStatusCompanion companion = StripeIntent$Status.k;
            statusOrdinals[2] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            IntentStatusCompanion companion = StripeIntent$Status.k;
            statusOrdinals[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        // Worked mapping: ordinals 5, 4, 3, 0, 1, 2, 6 get case numbers 1 through 7 in that order.
        // So ordinal 0 reads 4 and ordinal 6 reads 7, and any constant past ordinal 6 reads 0.
        $SwitchMap$com$stripe$android$model$StripeIntent$Status = statusOrdinals;
        // Only ordinals 0 and 2 are numbered, as 1 and 2. Ordinal 1 and any later constants stay
        // 0, meaning no case number.
        int[] resultStatusOrdinals = new int[ResultStatus.values().length];
        try {
            resultStatusOrdinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // This is the same kind of initializing field read, here on ResultStatus, whose
            // Companion field has the IntentStatusCompanion type.
            IntentStatusCompanion companion = ResultStatus.Companion;
            resultStatusOrdinals[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$model$ResultStatus = resultStatusOrdinals;
        // UsageMode numbers its first two ordinals in order: 0 to 1 and 1 to 2.
        int[] usageModeOrdinals = new int[UsageMode.values().length];
        try {
            usageModeOrdinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            UsageCompanion companion = UsageMode.Companion;
            usageModeOrdinals[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$model$UsageMode = usageModeOrdinals;
        // Unlike the literal-index tables, these slots come from ordinal() on named constants, so
        // reordering CardBrand keeps each brand's case number. A renamed or removed constant
        // raises NoSuchFieldError instead, and its number is not assigned. Numbers follow
        // statement order, AmericanExpress 1 through Unknown 8.
        int[] cardBrandOrdinals = new int[CardBrand.values().length];
        try {
            cardBrandOrdinals[CardBrand.AmericanExpress.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardBrandOrdinals[CardBrand.DinersClub.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardBrandOrdinals[CardBrand.Discover.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardBrandOrdinals[CardBrand.JCB.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardBrandOrdinals[CardBrand.MasterCard.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardBrandOrdinals[CardBrand.UnionPay.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardBrandOrdinals[CardBrand.Visa.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardBrandOrdinals[CardBrand.Unknown.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$model$CardBrand = cardBrandOrdinals;
        // Literal indices tie this numbering to PaymentMethodType's current declaration order:
        // inserting or moving a constant shifts which type each number lands on. Twenty-five slots
        // are numbered, starting with ordinal 18 to 1 and 15 to 2. The highest slot written is 35,
        // so the enum needs at least 36 constants for initialization to succeed.
        int[] paymentMethodTypeOrdinals = new int[PaymentMethodType.values().length];
        try {
            paymentMethodTypeOrdinals[18] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[15] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[6] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[7] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[11] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[26] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[1] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[2] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[13] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[3] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[12] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[16] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[4] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[19] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[14] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[10] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[5] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[9] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[21] = 19;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[22] = 20;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            // Slot 34 gets 21 and slot 35 gets 24, the two highest ordinals touched. Ordinals 0,
            // 8, 20, 25 and 27 through 33 receive no number and read 0.
            paymentMethodTypeOrdinals[34] = 21;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[17] = 22;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[23] = 23;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[35] = 24;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = PaymentMethodType.Companion;
            paymentMethodTypeOrdinals[24] = 25;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$model$PaymentMethodType = paymentMethodTypeOrdinals;
        // VerificationStatus numbers six ordinals: 3 to 1, 1 to 2, 0 to 3, 4 to 4, 5 to 5 and 2 to
        // 6. Every constant up to ordinal 5 therefore has a distinct case number.
        int[] verificationStatusOrdinals = new int[VerificationStatus.values().length];
        try {
            verificationStatusOrdinals[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = VerificationStatus.Companion;
            verificationStatusOrdinals[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = VerificationStatus.Companion;
            verificationStatusOrdinals[0] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = VerificationStatus.Companion;
            verificationStatusOrdinals[4] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = VerificationStatus.Companion;
            verificationStatusOrdinals[5] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = VerificationStatus.Companion;
            verificationStatusOrdinals[2] = 6;
        } catch (NoSuchFieldError ignored) {}
        // BankAccount$Type ordinals 0 and 1 become 1 and 2. This table is built between filling
        // the VerificationStatus table and assigning it to its field, and that ordering does not
        // change either table's contents.
        int[] bankAccountTypeOrdinals = new int[BankAccount$Type.values().length];
        try {
            bankAccountTypeOrdinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = BankAccount$Type.k;
            bankAccountTypeOrdinals[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$model$VerificationStatus = verificationStatusOrdinals;
        // BankAccount$Status maps ordinal 4 to 1, 0 to 2, 1 to 3, 3 to 4 and 2 to 5, covering
        // ordinals 0 through 4.
        int[] bankAccountStatusOrdinals = new int[BankAccount$Status.values().length];
        try {
            bankAccountStatusOrdinals[4] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = BankAccount$Status.k;
            bankAccountStatusOrdinals[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = BankAccount$Status.k;
            bankAccountStatusOrdinals[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = BankAccount$Status.k;
            bankAccountStatusOrdinals[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = BankAccount$Status.k;
            bankAccountStatusOrdinals[2] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$stripe$android$model$BankAccount$Status = bankAccountStatusOrdinals;
        // ParcelableOption maps ordinal 2 to 1 and ordinal 1 to 2, while ordinal 0 stays 0.
        int[] parcelableOptionOrdinals = new int[ParcelableOption.values().length];
        try {
            parcelableOptionOrdinals[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Here the initializing read is CREATOR, the public static Parcelable.Creator field
            // that Android's Parcelable contract requires. If that field cannot be resolved, only
            // slot 1 is skipped.
            Parcelable.Creator<ParcelableOption> creator = ParcelableOption.CREATOR;
            parcelableOptionOrdinals[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$model$ParcelableOption = parcelableOptionOrdinals;
        // ParcelableKind uses different slots: ordinal 1 to 1 and ordinal 2 to 2, with ordinal 0
        // unnumbered.
        int[] parcelableKindOrdinals = new int[ParcelableKind.values().length];
        try {
            parcelableKindOrdinals[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            Parcelable.Creator<ParcelableKind> creator = ParcelableKind.CREATOR;
            parcelableKindOrdinals[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$model$ParcelableKind = parcelableKindOrdinals;
        // ActionType maps ordinal 0 to 1 and ordinal 1 to 2.
        int[] actionTypeOrdinals = new int[ActionType.values().length];
        try {
            actionTypeOrdinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // This reads the UNKNOWN constant. If that constant cannot be resolved,
            // NoSuchFieldError skips slot 1.
            ActionType unknownType = ActionType.UNKNOWN;
            actionTypeOrdinals[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        // StripeIntent$NextActionType gets fourteen numbered slots, covering 0 through 13, in the
        // order 0, 6, 2, 5, 3, 8, 4, 1, 7, 12, 9, 10, 13, 11. For example, ordinal 12 reads 10 and
        // ordinal 11 reads 14. The highest index, 13, requires at least fourteen constants.
        int[] nextActionTypeOrdinals = new int[StripeIntent$NextActionType.values().length];
        try {
            nextActionTypeOrdinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[6] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[3] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[8] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[4] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[1] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[7] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[12] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[9] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[10] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[13] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = StripeIntent$NextActionType.k;
            nextActionTypeOrdinals[11] = 14;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$model$ActionType = actionTypeOrdinals;
        // ConfirmationStatus maps slot 0 to 1, then swaps 1 and 2 (ordinal 2 to 2, ordinal 1 to
        // 3). Ordinals 3 through 6 map to 4 through 7, so the enum needs at least seven constants.
        int[] confirmationStatusOrdinals = new int[ConfirmationStatus.values().length];
        try {
            confirmationStatusOrdinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = ConfirmationStatus.Companion;
            confirmationStatusOrdinals[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = ConfirmationStatus.Companion;
            confirmationStatusOrdinals[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = ConfirmationStatus.Companion;
            confirmationStatusOrdinals[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = ConfirmationStatus.Companion;
            confirmationStatusOrdinals[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = ConfirmationStatus.Companion;
            confirmationStatusOrdinals[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountStatusCompanion companion = ConfirmationStatus.Companion;
            confirmationStatusOrdinals[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$model$ConfirmationStatus = confirmationStatusOrdinals;
        // CheckStatus uses the same numbering as ConfirmationStatus, but its initializing read
        // goes through a Companion typed TypeCompanion rather than AccountStatusCompanion.
        int[] checkStatusOrdinals = new int[CheckStatus.values().length];
        try {
            checkStatusOrdinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = CheckStatus.Companion;
            checkStatusOrdinals[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = CheckStatus.Companion;
            checkStatusOrdinals[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = CheckStatus.Companion;
            checkStatusOrdinals[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = CheckStatus.Companion;
            checkStatusOrdinals[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = CheckStatus.Companion;
            checkStatusOrdinals[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            TypeCompanion companion = CheckStatus.Companion;
            checkStatusOrdinals[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$model$CheckStatus = checkStatusOrdinals;
        // StripeIntent$Usage maps ordinal 1 to 1, 0 to 2 and 2 to 3.
        int[] usageOrdinals = new int[StripeIntent$Usage.values().length];
        try {
            usageOrdinals[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            UsageCompanion companion = StripeIntent$Usage.k;
            usageOrdinals[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            UsageCompanion companion = StripeIntent$Usage.k;
            usageOrdinals[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$stripe$android$model$StripeIntent$Usage = usageOrdinals;
        // The length here comes from the array returned by util.UnboxedEnums.values(6), not from
        // an enum's own values(). The six writes below give index i the number i plus 1, so index
        // 0 reads 1 and index 5 reads 6. That array must therefore have at least six elements.
        int[] unboxedOrdinals = new int[util.UnboxedEnums.values(6).length];
        try {
            // None of these six writes reads a field, so their catch blocks cannot fire. Only an
            // index past the array's end could fail, and that error is not caught.
            unboxedOrdinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            unboxedOrdinals[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            unboxedOrdinals[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            unboxedOrdinals[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            unboxedOrdinals[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            unboxedOrdinals[5] = 6;
        } catch (NoSuchFieldError ignored) {}
    }
}
