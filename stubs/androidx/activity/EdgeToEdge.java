/*
 * Stand-in for androidx.activity's EdgeToEdge, which no registry here serves: lets the window draw
 * behind the system bars, whose insets the screens then pad themselves by.
 */
package androidx.activity;

import android.app.Activity;

public final class EdgeToEdge {

    private EdgeToEdge() {
    }

    public static void enable(Activity activity) {
        activity.getWindow().setDecorFitsSystemWindows(false);
    }
}
