// Stands for the Play-services opaque payloads read by ParcelableFactory kinds 20-24 (three byte blobs, a pending
// intent holder, a widget payload): holders of what the reader passes.
package app.blob

import android.app.PendingIntent
import android.widget.RemoteViews

class EncodedData(val bytes: ByteArray?)

class EncodedToken(val bytes: ByteArray?)

class EncodedKey(val bytes: ByteArray?)

class IntentHolder(val pendingIntent: PendingIntent?)

class WidgetPayload {
    var names: Array<String>? = null
    var ids: IntArray? = null
    var views: RemoteViews? = null
    var bytes: ByteArray? = null
}
