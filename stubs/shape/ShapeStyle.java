// Stand-in: Compose UI's Shape under a readable rename.
package shape;

public interface ShapeStyle extends androidx.compose.ui.graphics.Shape {
}
