// Stand-in: Compose UI's horizontal Alignment under its short name, known by its name only (inert, nothing is laid out).
package e0;

public final class g_2 {
    private final String name;

    public g_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
