// Stand-in: Compose UI's content-capture shims under renamed names: setting a view's importance for content capture,
// reading its session, and the session paired with its view.
package capture

import android.view.View
import android.view.contentcapture.ContentCaptureSession

object ContentCaptureModeSetter {
    @JvmStatic
    fun set(view: View, mode: Int) {
        view.importantForContentCapture = mode
    }
}

object ContentCaptureSessions {
    @JvmStatic
    fun get(view: View): ContentCaptureSession? = view.contentCaptureSession
}

class ContentCaptureSessionHolder(val session: ContentCaptureSession, val view: View)
