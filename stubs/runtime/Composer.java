// Stand-in: the Compose runtime's Composer under a readable rename; its members are the short ones of S.q_2.
package runtime;

public interface Composer extends S.q_2, ComposeRecorder, app.runtime.ComposerHandle {
    // The names under which the address element's compiled content calls it (runtime.UiComposer): groups, and the
    // node protocol, in which the measure-policy setter names the node's kind and the modifier setter makes it.
    default boolean isSkipping() { return getSkipping(); }

    default void startGroup(int key) { startReplaceGroup(key); }

    default void end(boolean isNode) { p(isNode); }

    /** The compound key hash; the stand-in keys groups by call order and keeps none. */
    default int getKeyHash() { return 0; }

    /**
     * Always null in this stub, unlike Compose's currentCompositionLocalMap, which never is.
     */
    default Object localMap() { return null; }

    boolean getInserting();

    void startNode();

    void createNode(Object factory);

    default void useNode() { }

    void setNodeKind(String kind);

    void setNodeModifier(androidx.compose.ui.Modifier modifier);
}
