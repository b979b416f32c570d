// Stand-in: the R class that an Android build makes for the served lifecycle-viewmodel library (this build compiles no library
// resources): the view-tag id ComponentActivity's setContentView sets, in the application range.
package androidx.lifecycle.viewmodel;

public final class R {
    public static final class id {
        public static int view_tree_view_model_store_owner = 0x7f0e0001;
    }
}
