// Stand-in: the Compose runtime's MutableState under its shrunk name; every state of the stand-in is one.
package S;

public interface Y_2<T> extends androidx.compose.runtime.MutableState<T> {
}
