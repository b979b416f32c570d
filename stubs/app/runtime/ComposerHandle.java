// Stand-in: the Compose runtime's Composer under another readable rename (app.runtime); runtime.Composer, which the
// stand-in's composer implements, extends it.
package app.runtime;

public interface ComposerHandle extends androidx.compose.runtime.Composer {
}
