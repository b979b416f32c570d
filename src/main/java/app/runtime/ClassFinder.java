/*
 * Looks up, once when the class loads, the first IntentHolder entry whose class name loads through
 * Class.forName, logging each miss. It keeps that entry's label, or null when none loads.
 */
package app.runtime;

import android.util.Log;

import kotlin.enums.EnumEntries;

public final class ClassFinder {
    public static final String loadedClassName;

    static {
        EnumEntries entries = IntentHolder.entries;
        Ga.i_2 iterator = new Ga.i_2(5, entries);
        IntentHolder intentHolder;
        // first entry whose class is present at runtime
        while (true) {
            if (!iterator.hasNext()) {
                intentHolder = null;
                break;
            }
            IntentHolder candidate = (IntentHolder) iterator.next();
            String className = candidate.className;
            try {
                // Class.forName also initializes the class it finds. Only ClassNotFoundException
                // is caught, so any other load error escapes this static block.
                Class.forName(className);
                intentHolder = candidate;
                break;
            } catch (ClassNotFoundException e) {
                Log.d("i", className + " not found: " + e);
            }
        }
        loadedClassName = intentHolder != null ? intentHolder.label : null;
    }
}
