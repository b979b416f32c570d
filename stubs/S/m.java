// Stand-in: the Compose runtime's Composer.Empty under its short name (a).
package S;

public final class m {
    public static final Object a = runtime.EmptySentinel.INSTANCE;

    private m() {
    }
}
