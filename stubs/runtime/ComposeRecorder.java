// Stand-in: the Compose runtime's Composer under another readable rename, with the member names the compose content
// shells call. runtime.Composer extends it, so the one composer class is one.
package runtime;

public interface ComposeRecorder extends androidx.compose.runtime.Composer {
    default boolean skipping() { return getSkipping(); }

    default void startGroup(int key) { startReplaceGroup(key); }

    /** The end of a group, or of a node when isNode. */
    default void endGroup(boolean isNode) {
        if (isNode) {
            endNode();
        } else {
            endReplaceGroup();
        }
    }
}
