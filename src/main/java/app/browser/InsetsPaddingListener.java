/*
 * Applies the system bar insets to the activity's main content as top and bottom padding. It sets
 * that padding to zero while a custom view is shown or the activity is in picture-in-picture. On
 * each insets dispatch it reads the activity's customView, its PiP state and mainContentLayout,
 * then returns the insets it was given.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import online.telronix.blackout.MainActivity;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public InsetsPaddingListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        // Only the top and bottom of the system-bar insets are used, and side padding is always 0.
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // With a custom view showing, padding is cleared without checking PiP. Otherwise PiP
        // decides between zero and inset padding.
        if (mainActivity.customView == null) {
            if (!mainActivity.isInPictureInPictureMode()) {
                View mainContentLayout = mainActivity.mainContentLayout;
                if (mainContentLayout != null) {
                    mainContentLayout.setPadding(0, insets.top, 0, insets.bottom);
                } else {
                    // Thrown when the layout field was never assigned, so an early insets dispatch
                    // fails loudly.
                    Intrinsics.throwUninitializedPropertyAccessException("mainContentLayout");
                    throw null;
                }
            } else {
                View mainContentLayout = mainActivity.mainContentLayout;
                if (mainContentLayout != null) {
                    mainContentLayout.setPadding(0, 0, 0, 0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainContentLayout");
                    throw null;
                }
            }
        } else {
            View mainContentLayout = mainActivity.mainContentLayout;
            if (mainContentLayout != null) {
                mainContentLayout.setPadding(0, 0, 0, 0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mainContentLayout");
                throw null;
            }
        }
        return windowInsetsCompat;
    }
}
