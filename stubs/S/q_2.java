// Stand-in: the Compose runtime's Composer under its short name, with its short member names, each one the readable
// member of androidx.compose.runtime.Composer. compose.ComposerImpl is the one class behind every composer name.
package S;

public interface q_2 extends androidx.compose.runtime.Composer, compose.CompiledComposer {
    /** skipping */
    default boolean x() { return getSkipping(); }

    /** skipToGroupEnd */
    default void K() { skipToGroupEnd(); }

    /** startReplaceGroup */
    default void Q(int key) { startReplaceGroup(key); }

    /** the end of a group, or of a node when isNode */
    default void p(boolean isNode) {
        if (isNode) {
            endNode();
        } else {
            endReplaceGroup();
        }
    }

    /** rememberedValue */
    default Object G() { return rememberedValue(); }

    /** updateRememberedValue */
    default void a0(Object value) { updateRememberedValue(value); }

    /** changed, for an int, a boolean and an object */
    default boolean d(int value) { return changed(value); }

    default boolean g(boolean value) { return changed(value); }

    default boolean f(Object value) { return changed(value); }

    /** changedInstance */
    default boolean h(Object value) { return changedInstance(value); }
}
