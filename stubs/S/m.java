// Stand-in: the Compose runtime's Composer.Empty under its shrunk name (a).
package S;

public final class m {
    public static final Object a = runtime.EmptySentinel.INSTANCE;

    private m() {
    }
}
