/*
 * Carries the arguments of the Google Pay launchers and of the readiness repository; none of these
 * types holds logic. The launchers take the environment as this enum, while the repository takes
 * it as an int.
 */
package googlepay

import android.content.Context
import reporting.EventReporter

/** How the Google Pay sheet is launched (only passed along). */
class LaunchConfig

enum class GooglePayEnvironment { Production, Test }

/** A Google Pay launcher's arguments: its configuration, environment and two flags. */
class LauncherArgs(val config: Any, val environment: GooglePayEnvironment, val primaryFlag: Boolean, val secondaryFlag: Boolean)

/**
 * Same shape as LauncherArgs, kept as its own type.
 */
class MethodLauncherArgs(val config: Any, val environment: GooglePayEnvironment, val primaryFlag: Boolean, val secondaryFlag: Boolean)

/** Asks Google Pay (a host) whether it is ready, reporting through the reporter; environment is the wallet's constant. */
class PayRepository(val context: Context, val config: Any, val environment: Int, val primaryFlag: Boolean, val secondaryFlag: Boolean,
                    val reporter: EventReporter, val logger: Any?, mask: Int)
