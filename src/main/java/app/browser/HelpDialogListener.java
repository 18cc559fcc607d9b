/*
 * Handles buttons of sheets that open or navigate content, chosen by an action code. Code 0 opens
 * a new home-page tab in the current mode, 1 and the default navigate the current tab to fixed
 * pages, and 2 starts an email prefilled with device details. Every branch dismisses the dialog
 * afterwards, including when starting the email fails.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import online.telronix.blackout.MainActivity;

public final class HelpDialogListener implements View.OnClickListener {
    public final int action;

    public final MainActivity activity;

    public final BottomSheetDialog dialog;

    public HelpDialogListener(MainActivity mainActivity, BottomSheetDialog bottomSheetDialog, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                // Passing isPrivateMode means a tab opened while the private list is active is
                // private too.
                mainActivity.openTab(mainActivity.homeUrl, mainActivity.isPrivateMode);
                bottomSheetDialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                mainActivity.navigateCurrentTab("https://vendor.example/support.html");
                bottomSheetDialog.dismiss();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                try {
                    // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle email
                    // addresses.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:support@vendor.example"));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Blackout Mobile Support & Feedback");
                    // trimIndent drops the blank first and last lines and the shared leading
                    // indent, so the body starts with the Device line. For example, release 14 on
                    // SDK 34 gives 'Android Version: 14 (API 34)'.
                    String body = StringsKt.trimIndent("\n" +
                            "                        Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n" +
                            "                        Android Version: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n" +
                            "                        Blackout Mobile: v0.2.0\n" +
                            "\n" +
                            "                        Describe your issue or feedback here:\n" +
                            "                        \n" +
                            "                        ");
                    intent.putExtra(Intent.EXTRA_TEXT, body);
                    mainActivity.startActivity(Intent.createChooser(intent, "Send Email via"));
                } catch (Exception e) {
                    Toast.makeText(mainActivity, "No email app found. Please email support@vendor.example", Toast.LENGTH_LONG).show();
                }
                bottomSheetDialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                mainActivity.navigateCurrentTab("https://vendor.example/blackout.html");
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
