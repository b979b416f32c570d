// Stand-in: Compose UI's FocusRequester under a readable rename.
package focus;

public interface FocusTarget {
}
