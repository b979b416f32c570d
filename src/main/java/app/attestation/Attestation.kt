package app.attestation

/** Why a device attestation failed. */
enum class AttestationErrorType { TOKEN_FAILED, BACKEND_VERDICT_FAILED }

/** An attestation step that failed on the device, with its kind. */
open class AttestationError(val errorType: AttestationErrorType, message: String?, cause: Throwable? = null) :
    Exception(message, cause)

/** A failed attestation as the sheet reports it: the kind, the sheet's options and the original error as cause. */
class AttestationFailedException(
    val errorType: AttestationErrorType,
    val options: app.paymentsheet.PaymentSheetOptions,
    message: String,
    cause: Throwable,
) : Exception(message, cause)
