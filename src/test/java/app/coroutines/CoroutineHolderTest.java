/*
 * Checks that CoroutineHolder accepts a block built as a Kotlin Lambda subclass and exposes its
 * arity through getBlock. A plain Java lambda that only implements Function0 fails construction
 * with a ClassCastException.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public class CoroutineHolderTest {

    static final class Answer extends Lambda<Integer> implements Function0<Integer> {
        Answer() {
            // The Lambda constructor argument sets the arity that the test reads back as 0.
            super(0);
        }

        @Override
        public Integer invoke() {
            return 42;
        }
    }

    @Test
    public void holdsACompiledLambdaAndRejectsOtherFunctions() {
        CoroutineHolder holder = new CoroutineHolder(new Answer());
        assertEquals(0, holder.getBlock().getArity());
        assertEquals(42, ((Function0) holder.getBlock()).invoke());
        Function0<Integer> plain = () -> 1;
        assertThrows(ClassCastException.class, () -> new CoroutineHolder(plain));
    }
}
