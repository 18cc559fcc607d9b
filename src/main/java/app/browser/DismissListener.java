/*
 * Click listener that only dismisses the bottom sheet it was built with. The action code is stored
 * and switched on, but every case, including the default, performs the same dismiss, and the
 * clicked view is ignored.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;

public final class DismissListener implements View.OnClickListener {

    /**
     * Any int is accepted, and no value changes the outcome of a click.
     */
    public final int action;

    public final BottomSheetDialog dialog;

    public DismissListener(BottomSheetDialog bottomSheetDialog, int i) {
        this.action = i;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
