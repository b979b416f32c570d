// Stand-in: the Compose runtime's Composer.Empty, the value a slot holds before anything is remembered in it. One
// object under all its names (ComposerConstants.EMPTY, ...).
package runtime;

public final class EmptySentinel implements EmptySlot {
    public static final EmptySentinel INSTANCE = new EmptySentinel();

    private EmptySentinel() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
