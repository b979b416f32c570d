package metadata

import org.json.JSONObject

/** What the server said about the payment: its intent. */
class PaymentMetadata(val intent: JSONObject)
