package app.form

import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import data.CollectionBundle
import runtime.ComposeRecorder

/** A payment screen's details (its title), and the composables that show a form's details. */
class PaymentDetails(val title: String) {
    companion object {
        /** One line naming what the form collects: "Name, Email and Address". */
        @JvmStatic
        fun collectionSummary(bundle: CollectionBundle, composer: ComposeRecorder, changed: Int) {
            val labels = bundle.labels
            if (labels.isNotEmpty()) Text(if (labels.size == 1) labels[0] else labels.dropLast(1).joinToString() + " and " + labels.last())
        }

        @JvmStatic
        fun detailText(text: String, composer: ComposeRecorder, changed: Int) = Text(text, Modifier.testTag("Detail"))
    }
}
