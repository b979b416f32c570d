// Stand-in: the Compose runtime's State under a readable rename.
package runtime;

public interface StateValue<T> extends androidx.compose.runtime.State<T> {
}
