package app.browser;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatDialog;

import android.view.View;

import online.telronix.blackout.MainActivity;

/**
 * Every action value does the same thing, dismissing the dialog, so one instance type can serve
 * any close control.
 */
public final class DismissListener implements View.OnClickListener {

    public final int action;

    public final BottomSheetDialog dialog;

    public DismissListener(BottomSheetDialog bottomSheetDialog, int i) {
        this.action = i;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog appCompatDialog = this.dialog;
        switch (this.action) {
            case 0:
                int i = MainActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(appCompatDialog, "$dialog");
                appCompatDialog.dismiss();
                return;
            case 1:
                int i2 = MainActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(appCompatDialog, "$dialog");
                appCompatDialog.dismiss();
                return;
            case 2:
                int i3 = MainActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(appCompatDialog, "$dialog");
                appCompatDialog.dismiss();
                return;
            case 3:
                int i4 = MainActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(appCompatDialog, "$dialog");
                appCompatDialog.dismiss();
                return;
            default:
                int i5 = MainActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(appCompatDialog, "$dialog");
                appCompatDialog.dismiss();
                return;
        }
    }
}
