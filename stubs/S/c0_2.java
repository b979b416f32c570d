// Stand-in: the Compose runtime's MutableIntState under its short name (b0 = set intValue).
package S;

public interface c0_2 extends androidx.compose.runtime.MutableIntState {
    default void b0(int value) {
        setIntValue(value);
    }
}
