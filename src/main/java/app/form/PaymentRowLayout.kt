package app.form

import app.checkout.ResultState

/** Row layout helpers merged by the shrinker; also the host-result builder. */
class PaymentRowLayout {
    companion object {
        /** The host's result map: value under key, and the error map under "error" when there is one. */
        @JvmStatic
        fun createResult(key: String, value: ResultState, error: ResultState?): ResultState =
            ResultState().apply {
                put(key, value)
                if (error != null) put("error", error)
            }
    }
}
