// Stand-in: the Compose runtime's MutableState under its short name; every state mutableStateOf makes is one.
package S;

public interface Y_2<T> extends androidx.compose.runtime.MutableState<T> {
}
