package model

import org.json.JSONObject

/** The intent a restored selection is confirmed against. */
class ConfirmationIntent(val json: JSONObject)
