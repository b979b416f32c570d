/*
 * Exposes one shared, stateless ContentLambda through Instance.
 */
package app.compose.content;

import base.ContentLambda;

public final class EmptyContent extends ContentLambda {
    public static final EmptyContent Instance = new EmptyContent();
}
