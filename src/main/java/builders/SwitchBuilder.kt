package builders

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

/**
 * The JSON format's settings (kind 2): unknown keys are skipped when decoding, null properties left out when
 * encoding. The same body as app.ui.ScreenMapper kind 2, which is not in the build yet.
 */
class SwitchBuilder(kind: Int) : (JsonBuilder) -> Unit {
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.explicitNulls = false
    }
}
