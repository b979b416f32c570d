/*
 * Each constant pairs a fully qualified class name with a short lowercase label; the constructor
 * just stores both.
 */
package app.runtime;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The hosts the library may run inside, by a class each one brings; ClassFinder names the one present. */
public enum IntentHolder {
    ReactNative("com.facebook.react.bridge.ReactContext", "react-native"),
    Flutter("io.flutter.embedding.engine.FlutterEngine", "flutter");

    /**
     * Built from values(), so Java code gets Kotlin's EnumEntries view.
     */
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final String className;

    public final String label;

    IntentHolder(String className, String label) {
        this.className = className;
        this.label = label;
    }
}
