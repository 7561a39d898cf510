/*
 * Stand-in for androidx.core's WindowInsetsCompat, which no registry here serves: wraps the
 * platform's WindowInsets.
 */
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {

    private final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public Insets getInsets(int typeMask) {
        return Insets.toCompatInsets(insets.getInsets(typeMask));
    }

    /**
     * Package-private in this stub, whereas androidx's WindowInsetsCompat makes toWindowInsets
     * public.
     */
    WindowInsets toWindowInsets() {
        return insets;
    }

    public static final class Type {

        private Type() {
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }
}
