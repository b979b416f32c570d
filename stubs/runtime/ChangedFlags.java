// Stand-in: the Compose runtime's updateChangedFlags under a readable rename: a restart passes the change flags it
// saved through it. The stand-in never skips, so the flags only travel along.
package runtime;

public final class ChangedFlags {
    private static final int LOW_BITS = 0b100_100_100_100_100_100_100_100_100_100_0;
    private static final int HIGH_BITS = LOW_BITS << 1;

    private ChangedFlags() {
    }

    public static int update(int flags) {
        int low = flags & LOW_BITS;
        int high = flags & HIGH_BITS;
        return (flags & ~(LOW_BITS | HIGH_BITS)) | (low | (high >> 1)) | ((low << 1) & high);
    }
}
