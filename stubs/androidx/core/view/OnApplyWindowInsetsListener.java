/*
 * Stand-in for androidx.core's OnApplyWindowInsetsListener, which no registry here serves.
 */
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {

    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
