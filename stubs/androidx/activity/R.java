// Stand-in: the R class that an Android build makes for the served activity library (this build compiles no library
// resources): the view-tag id ComponentActivity's setContentView sets, in the application range.
package androidx.activity;

public final class R {
    public static final class id {
        public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0e0003;
        public static int report_drawn = 0x7f0e0004;
    }
}
