// Stand-in: the Compose runtime's Composer.Empty under another readable rename.
package runtime;

public final class ComposerEmpty {
    public static final EmptySlot VALUE = EmptySentinel.INSTANCE;

    private ComposerEmpty() {
    }
}
