// Stand-in: Compose UI's Alignment under its short name, known by its name only (inert, nothing is laid out).
package e0;

public final class e_2 {
    private final String name;

    public e_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
