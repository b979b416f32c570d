// Stand-in: the Compose runtime's Composer.Empty under a readable rename.
package runtime;

public final class ComposerConstants {
    public static final EmptySentinel EMPTY = EmptySentinel.INSTANCE;

    private ComposerConstants() {
    }
}
