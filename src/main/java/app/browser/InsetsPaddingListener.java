package app.browser;

import I.w0_2;

import android.view.View;

import online.telronix.blackout.MainActivity;

/**
 * Applies system bar insets as top and bottom padding, but removes padding while a fullscreen
 * custom view or picture-in-picture is active.
 */
public final class InsetsPaddingListener implements I.s_2 {
    public final MainActivity activity;

    public InsetsPaddingListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final w0_2 x(View view, w0_2 windowInsetsCompat) {
        int i = MainActivity.NO_FLAGS;
        MainActivity mainActivity = this.activity;
        M0.c.e(mainActivity, "this$0");
        M0.c.e(view, "<unused var>");
        // 7 combines the status bar, navigation bar and caption bar inset types.
        A.d_2 insets = windowInsetsCompat.a.f(7);
        M0.c.d(insets, "getInsets(...)");
        if (mainActivity.customView == null) {
            if (!mainActivity.isInPictureInPictureMode()) {
                View view2 = mainActivity.mainContentLayout;
                if (view2 != null) {
                    view2.setPadding(0, insets.b, 0, insets.d);
                } else {
                    M0.c.g("mainContentLayout");
                    throw null;
                }
            } else {
                View view3 = mainActivity.mainContentLayout;
                if (view3 != null) {
                    view3.setPadding(0, 0, 0, 0);
                } else {
                    M0.c.g("mainContentLayout");
                    throw null;
                }
            }
        } else {
            View view4 = mainActivity.mainContentLayout;
            if (view4 != null) {
                view4.setPadding(0, 0, 0, 0);
            } else {
                M0.c.g("mainContentLayout");
                throw null;
            }
        }
        // Returns the insets unconsumed so child views still receive them.
        return windowInsetsCompat;
    }
}
