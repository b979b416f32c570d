/*
 * Declares the API's status enums, each tied to one of four empty companion marker interfaces,
 * plus two Parcelable option enums. The markers add no members, so enums that share one, such as
 * VerificationStatus and ConfirmationStatus, still hold unrelated constants.
 */
package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// The companions that several of the API's enums share; the switch tables touch them before reading a constant.
interface IntentStatusCompanion

interface UsageCompanion

interface TypeCompanion

interface AccountStatusCompanion

/** How a confirmation ended. */
enum class ResultStatus { Completed, Failed, Canceled; companion object : IntentStatusCompanion }

/** Whether a saved method is used with the customer present or not. */
enum class UsageMode { OnSession, OffSession; companion object : UsageCompanion }

/**
 * Its Failed, Canceled and Expired are separate constants from ConfirmationStatus's constants of
 * the same names and never equal them.
 */
enum class VerificationStatus { Unverified, Pending, Verified, Failed, Canceled, Expired; companion object : AccountStatusCompanion }

enum class ConfirmationStatus {
    Pending, Processing, RequiresAction, Succeeded, Failed, Canceled, Expired;

    companion object : AccountStatusCompanion
}

/** The result of a check the API ran on a card's details. */
enum class CheckStatus { Pass, Fail, Unavailable, Unchecked, Pending, Skipped, Unknown; companion object : TypeCompanion }

/**
 * Unlike the enums above, this one has no companion, and its last constant alone is upper case, so
 * a lookup by name must spell it UNKNOWN.
 */
enum class ActionType { Redirect, Sdk, UNKNOWN }

/** When the sheet collects a billing detail; it travels by name. */
@Parcelize
enum class ParcelableOption : Parcelable { Automatic, Never, Always }

/** How much of the billing address the sheet collects; it travels by name. */
@Parcelize
enum class ParcelableKind : Parcelable { Automatic, Never, Full }
