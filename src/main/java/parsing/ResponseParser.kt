package parsing

import kotlinx.serialization.json.Json

/** Decodes API responses with its JSON configuration. */
class ResponseParser(val json: Json = Json { ignoreUnknownKeys = true })
