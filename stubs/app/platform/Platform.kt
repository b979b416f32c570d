// Stand-ins for the Kotlin standard library's platform shim: the Android SDK level it reads (null off Android) and
// Throwable.addSuppressed reached by reflection, for platforms whose Throwable lacks it in its API.
package app.platform

import java.lang.reflect.Method

object PlatformVersion {
    val sdkInt: Int? = runCatching { Class.forName("android.os.Build\$VERSION").getField("SDK_INT").getInt(null) }.getOrNull()
}

object SuppressedReflection {
    val addSuppressed: Method? = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
}
