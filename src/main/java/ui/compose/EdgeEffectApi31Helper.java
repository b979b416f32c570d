/*
 * Static helpers that each make a single platform call to create a RenderNode, size it, or create
 * and fill a WindowInsets.Builder. None of them keeps state, so callers own every node and builder
 * they get back, and each setter changes only the builder passed to it. The five inset setters
 * each write one inset category and leave the others as they were.
 */
package ui.compose;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public abstract class EdgeEffectApi31Helper {


    public static RenderNode createRenderNode() {
        // The string given to the RenderNode constructor serves only as the node's debug name.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }


    public static WindowInsets.Builder createInsetsBuilder() {
        // An empty builder starts with all insets at zero.
        return new WindowInsets.Builder();
    }


    public static WindowInsets.Builder createInsetsBuilderFrom(WindowInsets rootInsets) {
        // The builder starts from a copy of rootInsets, so only the setters called afterwards
        // change its values.
        return new WindowInsets.Builder(rootInsets);
    }


    public static void setRenderNodePosition(RenderNode renderNode, int width, int height) {
        // The left and top edges are fixed at 0, so width and height become the right and bottom
        // edges.
        renderNode.setPosition(0, 0, width, height);
    }


    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }


    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }


    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }


    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }


    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }


}
