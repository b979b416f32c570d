// Stand-in: Compose UI's FocusRequester under its short name; the stand-in's FocusRequester is one.
package j0;

public interface p_2 {
}
