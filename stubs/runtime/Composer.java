// Stand-in: the Compose runtime's Composer under a readable rename; its members are the shrunk ones of S.q_2.
package runtime;

public interface Composer extends S.q_2, app.runtime.ComposerHandle {
}
