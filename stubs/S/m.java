// Stand-in: the Compose runtime's Composer.Empty under its shrunk holder name (a), the same object as
// runtime.EmptySentinel.INSTANCE.
package S;

public final class m {
    public static final Object a = runtime.EmptySentinel.INSTANCE;

    private m() {
    }
}
