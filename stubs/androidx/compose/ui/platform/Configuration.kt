// Stand-in for Compose UI's LocalConfiguration: the configuration of the composition's context.
package androidx.compose.ui.platform

import android.content.res.Configuration
import androidx.compose.runtime.staticCompositionLocalOf
import compose.ComposerImpl

/**
 * With no provider this reads LocalContext's configuration, where Compose's LocalConfiguration
 * throws.
 */
val LocalConfiguration = staticCompositionLocalOf<Configuration> { ComposerImpl.current().consume(LocalContext).resources.configuration }
