// Stand-in: the Compose runtime's updateChangedFlags under another readable rename.
package runtime;

public final class ChangeFlags {
    private ChangeFlags() {
    }

    public static int update(int flags) {
        return ChangedFlags.update(flags);
    }
}
