/*
 * Builds the full-width link button. Kind 0 composes the button itself: test tag, fixed corner
 * radius, zero elevation, link colors, and padding around a remembered label that wraps the stored
 * content. Any other kind wraps a new kind-0 instance inside AppTheme.provide, so the same button
 * renders under the app theme. Both branches skip their body when the changed mask and the
 * composer allow it, and onClick, enabled and the content lambda pass unchanged from the outer
 * instance to the inner one.
 */
package app.compose.content;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.TestTagKt;

import appearance.LinkAppearance;

import base.ContentLambda;

import com.bumptech.glide.Buttons;
import com.google.crypto.tink.shaded.protobuf.LinkStyles;

import kotlin.Unit;

import composable.ComposableBlock;
import composable.ComposableLambdas;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import graphics.ColorMath;
import graphics.ColorValue;

import layout.EdgePadding;

import link.LinkButtonLabel;

import material.ButtonColorSpec;
import material.ButtonPresets;
import material.ContentColorLocal;
import material.ElevationSpec;
import material.MaterialPalette;
import material.PaletteLocal;

import runtime.ComposeRecorder;

import shapes.RoundedShape;
import shapes.RoundedShapes;

import theme.AppTheme;
import theme.LinkColors;

import tokens.StyleTokens;

import ui.EmptyModifier;
import ui.Modifier;

public final class LinkButtonContent implements Function2 {
    public final int kind;
    public final Function0 onClick;
    public final boolean enabled;
    public final ContentLambda colors;

    public LinkButtonContent(Function0 onClick, boolean enabled, ContentLambda contentLambda, int kind) {
        this.kind = kind;
        // Both branches assign the same three fields, so kind affects only invoke.
        switch (kind) {
            case 1:
                this.onClick = onClick;
                this.enabled = enabled;
                this.colors = contentLambda;
                break;
            default:
                this.onClick = onClick;
                this.enabled = enabled;
                this.colors = contentLambda;
                break;
        }
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        Unit unit = Unit.INSTANCE;
        ContentLambda contentLambda = this.colors;
        switch (this.kind) {
            case 0: {
                ComposeRecorder composerImpl = (ComposeRecorder) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composerImpl.skipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The width fills the parent. The minimum height comes from the current link
                    // style's buttonHeight, and Float.NaN as the minimum width leaves that bound
                    // unspecified.
                    Modifier sizedModifier = SizeKt.defaultMinSize(SizeKt.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f), Float.NaN, LinkStyles.current(composerImpl).buttonHeight);
                    // These two groups open and close with nothing between them. Keep each
                    // startGroup matched by its endGroup so that the group nesting stays balanced.
                    composerImpl.startGroup(-599650077);
                    composerImpl.startGroup(2087703904);
                    composerImpl.endGroup(false);
                    composerImpl.endGroup(false);
                    // The tag string is how UI tests locate this button.
                    Modifier taggedModifier = TestTagKt.testTag(sizedModifier, "LinkButtonTestTag");
                    RoundedShape shape = RoundedShapes.withRadius(StyleTokens.primaryButton.shape.cornerRadius);
                    float noElevation = 0;
                    // The same zero is passed for all five elevation arguments.
                    ElevationSpec elevation = ButtonPresets.elevation(noElevation, noElevation, noElevation, noElevation, noElevation, composerImpl, 28086, 0);
                    composerImpl.startGroup(1183860712);
                    composerImpl.startGroup(-1197332337);
                    LinkAppearance.current(composerImpl);
                    long background = LinkColors.buttonBackground;
                    LinkAppearance.current(composerImpl);
                    long content = LinkColors.buttonContent;
                    LinkAppearance.current(composerImpl);
                    LinkAppearance.current(composerImpl);
                    long contentColor = ((ColorValue) composerImpl.consume(ContentColorLocal.LOCAL)).value;
                    if (((MaterialPalette) composerImpl.consume(PaletteLocal.LOCAL)).isLight()) {
                        ColorMath.luminance(contentColor);
                    } else {
                        ColorMath.luminance(contentColor);
                    }
                    // The link background is passed twice. The last color is the link content
                    // color with its alpha set to 0.38.
                    ButtonColorSpec buttonColors = ButtonPresets.colors(background, content, background, ColorValue.withAlpha(0.38F, content), composerImpl, 0, 0);
                    composerImpl.endGroup(false);
                    composerImpl.endGroup(false);
                    float horizontal = LinkUi.horizontalPadding;
                    float vertical = LinkUi.verticalPadding;
                    // The horizontal value is in the first and third positions and the vertical
                    // value in the second and fourth, so opposite sides get equal padding.
                    EdgePadding padding = new EdgePadding(horizontal, vertical, horizontal, vertical);
                    // The label lambda is remembered under a fixed key and wraps the stored
                    // content lambda.
                    ComposableBlock label = ComposableLambdas.remember(-1137735920, new LinkButtonLabel(contentLambda), composerImpl);
                    Buttons.button(this.onClick, taggedModifier, this.enabled, elevation, shape, null, buttonColors, padding, label, composerImpl, 905969664, 72);
                }
                break;
            }
            default: {
                ComposeRecorder composerImpl2 = (ComposeRecorder) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2 && composerImpl2.skipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // On each pass that is not skipped, a fresh kind-0 instance carrying the same
                    // click, enabled flag and content is built. It goes to
                    // ComposableLambdas.remember under a fixed key, and the theme provider then
                    // composes it.
                    AppTheme.provide(null, ComposableLambdas.remember(812086528, new LinkButtonContent(this.onClick, this.enabled, contentLambda, 0), composerImpl2), composerImpl2, 48);
                }
                break;
            }
        }
        return unit;
    }
}
