/*
 * Suspend lambda that sizes the wrapped drawable to its delegate's intrinsic width and height,
 * starting at 0,0, and then invalidates it so it redraws at that size. The body completes in one
 * step without suspending and returns Unit. Each run starts from a fresh instance made by create,
 * all holding the same drawable.
 */
package ui.compose;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DrawableBoundsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {


    public final DrawableWrapper drawable;

    public DrawableBoundsCoroutine(DrawableWrapper drawableWrapper, Continuation continuation) {
        super(2, continuation);
        this.drawable = drawableWrapper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DrawableBoundsCoroutine(this.drawable, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DrawableBoundsCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the drawable is touched.
        ResultKt.throwOnFailure($result);
        // A delegate without an intrinsic size reports -1, and that value goes straight into the
        // bounds.
        this.drawable.setBounds(0, 0, this.drawable.delegate.getIntrinsicWidth(), this.drawable.delegate.getIntrinsicHeight());
        // Invalidation follows the bounds change so the next draw uses the new size.
        this.drawable.invalidateSelf();
        return Unit.INSTANCE;
    }


}
