// Stand-in: the Compose runtime's MutableIntState under another short name (b0 = set intValue).
package S;

public interface b0_2 extends androidx.compose.runtime.MutableIntState {
    default void b0(int value) {
        setIntValue(value);
    }
}
