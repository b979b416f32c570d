// Stand-in: the Compose runtime's MutableState under another readable rename (every state mutableStateOf makes is one).
package runtime;

public interface ComposeScope<T> extends androidx.compose.runtime.MutableState<T> {
}
