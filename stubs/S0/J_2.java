// Stand-in: Compose UI's VisualTransformation under its shrunk name; inert: fields show their text as it is.
package S0;

public interface J_2 {
}
