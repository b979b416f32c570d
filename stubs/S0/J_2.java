// Stand-in: Compose UI's VisualTransformation under its short name; inert: fields show their text as it is.
package S0;

public interface J_2 {
}
