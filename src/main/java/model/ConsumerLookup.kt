/*
 * Holds what a consumer look-up returns: whether the account exists, its session, its saved
 * payment details and its consent screen. ConsumerLookup implements both ResponseModel and
 * SessionInfo, so the parser and the session's remote can use the same object. ConsentUi is
 * serialized by hand, reading and writing the JSON tree, so it works only with the Json format.
 */
package model

import api.ResponseModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** What a look-up of a consumer account found. */
data class ConsumerLookup(
    override val exists: Boolean,
    val session: SessionDetails?,
    val errorMessage: String?,
    val publishableKey: String?,
    val paymentDetails: PaymentDetailsSummary?,
    val consentUi: ConsentUi?,
) : ResponseModel, SessionInfo

/** The account's saved payment details in short: default brand and type, last four digits, how many are saved. */
data class PaymentDetailsSummary(val defaultCardBrand: String?, val defaultPaymentType: String?, val last4: String?, val count: Long?)

/** The consent screen the account must see before sharing its details: a title and the points it lists. */
data class ConsentUi(val title: String, val bullets: List<String>) {
    companion object {
        @JvmStatic
        fun serializer(): KSerializer<ConsentUi> = Serializer
    }

    private object Serializer : KSerializer<ConsentUi> {
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun deserialize(decoder: Decoder): ConsentUi {
            // Both casts throw ClassCastException when the decoder is not a Json one or the
            // element is not an object.
            val json = (decoder as JsonDecoder).decodeJsonElement() as JsonObject
            // A missing "title" throws, while "bullets" may be absent; null items are dropped and
            // numbers become text, so {"title":"T","bullets":["a",null,3]} gives ConsentUi("T",
            // ["a", "3"]).
            return ConsentUi(
                json.getValue("title").jsonPrimitive.content,
                json["bullets"]?.jsonArray?.mapNotNull { it.jsonPrimitive.contentOrNull }.orEmpty(),
            )
        }

        override fun serialize(encoder: Encoder, value: ConsentUi) = (encoder as JsonEncoder).encodeJsonElement(
            buildJsonObject {
                put("title", value.title)
                put("bullets", JsonArray(value.bullets.map(::JsonPrimitive)))
            }
        )
    }
}
