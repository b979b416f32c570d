// Stand-in: the Compose runtime's updateChangedFlags under another readable rename (app.runtime).
package app.runtime;

public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int update(int flags) {
        return runtime.ChangedFlags.update(flags);
    }
}
