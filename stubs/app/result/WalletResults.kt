// Stands for the Play-services wallet models read by MultiParcelCreator kinds 20-22 (card-image details, a named
// tag list, a status response) with the two values the response nests: holders of the fields the reader passes;
// the nested values keep their safe-parcel objects as read.
package app.result

import android.content.Intent
import app.billing.BillingDetail
import app.shipping.ShippingMeta

data class CardDetails(val imageWidth: Int, val imageHeight: Int, val intent: Intent?)

data class NamedList(val identifier: String?, val tags: List<String>?)

data class StatusResponse(val width: Int, val anchorLabels: ShippingMeta?, val billingDetail: BillingDetail?)
