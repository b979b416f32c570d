// Stand-in: Compose UI's TextStyle under a readable rename.
package text;

/**
 * Empty, unlike Compose's TextStyle class, which holds text attributes.
 */
public interface TextStyle {
}
