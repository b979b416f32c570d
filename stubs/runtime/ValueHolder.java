// Stand-in: the Compose runtime's MutableIntState under a readable rename (the same object is also an S.c0_2).
package runtime;

public interface ValueHolder extends androidx.compose.runtime.MutableIntState {
}
