/*
 * Drives the tab switcher sheet's three controls through an action code: 0 and 1 switch the
 * activity to normal or private mode, and any other value closes every tab in the current mode.
 * Each path ends by calling MainActivity.populateTabSwitcher with both mode labels, the list and
 * the dialog, so the open sheet redraws in place. The listener holds only these views; the tab
 * lists and the mode flag live in MainActivity.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import online.telronix.blackout.MainActivity;

public final class ClearDialogListener implements View.OnClickListener {

    public final int action;

    public final MainActivity activity;

    public final TextView tabsLabel;

    public final TextView privateTabsLabel;

    public final RecyclerView recyclerView;

    public final BottomSheetDialog dialog;

    public ClearDialogListener(MainActivity mainActivity, TextView textView, TextView textView2, RecyclerView recyclerView, BottomSheetDialog bottomSheetDialog, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.tabsLabel = textView;
        this.privateTabsLabel = textView2;
        this.recyclerView = recyclerView;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        TextView tabsLabel = this.tabsLabel;
        RecyclerView recyclerView = this.recyclerView;
        TextView privateTabsLabel = this.privateTabsLabel;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        MainActivity mainActivity = this.activity;
        // Codes 0 and 1 differ only in the flag passed to setPrivateMode. The sheet stays open and
        // is refilled for the chosen mode.
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                mainActivity.setPrivateMode(false);
                MainActivity.populateTabSwitcher(tabsLabel, mainActivity, privateTabsLabel, recyclerView, bottomSheetDialog);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                mainActivity.setPrivateMode(true);
                MainActivity.populateTabSwitcher(tabsLabel, mainActivity, privateTabsLabel, recyclerView, bottomSheetDialog);
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                // The flag is read once, so the same value picks the list to empty and the mode of
                // the replacement tab.
                boolean privateMode = mainActivity.isPrivateMode;
                Iterator it = (privateMode ? mainActivity.privateTabs : mainActivity.tabs).iterator();
                while (it.hasNext()) {
                    Tab nextTab = (Tab) it.next();
                    WebView webView = nextTab.webView;
                    if (webView != null) {
                        // Private tabs also drop their cache, back/forward history and form data
                        // before the WebView is destroyed. Normal tabs are only destroyed.
                        if (nextTab.isPrivate) {
                            webView.clearCache(true);
                            webView.clearHistory();
                            webView.clearFormData();
                        }
                        webView.destroy();
                        // Nulling the reference keeps later code from reaching a destroyed WebView
                        // through this Tab.
                        nextTab.webView = null;
                    }
                    // Removing through the iterator empties the list while it is being walked,
                    // with no ConcurrentModificationException.
                    it.remove();
                }
                // A fresh home-page tab is opened in the same mode, so the mode is left with
                // exactly one tab after Close All.
                mainActivity.openTab(mainActivity.homeUrl, privateMode);
                MainActivity.populateTabSwitcher(tabsLabel, mainActivity, privateTabsLabel, recyclerView, bottomSheetDialog);
                return;
        }
    }
}
