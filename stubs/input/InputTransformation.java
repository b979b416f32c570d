// Stand-in: Compose foundation's InputTransformation under a renamed name; a field's filtering goes through its
// config's filterInput, so the stand-in applies none.
package input;

public interface InputTransformation {
}
