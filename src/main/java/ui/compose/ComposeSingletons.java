/*
 * Builds one static a0.c_2 from SkippableLambda.INSTANCE when the class loads.
 */
package ui.compose;

public abstract class ComposeSingletons {

    public static final a0.c_2 lambda;


    static {
        SkippableLambda skippableLambda = SkippableLambda.INSTANCE;
        lambda = new a0.c_2(-1845148978, skippableLambda, false);
    }


}
