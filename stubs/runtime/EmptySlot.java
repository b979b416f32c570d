// Stand-in: the type of the Compose runtime's Composer.Empty under a readable rename (EmptySentinel is one).
package runtime;

public interface EmptySlot {
}
