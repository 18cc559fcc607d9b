/*
 * Carries deferred work whose behaviour is picked by an action code, using three untyped slots.
 * For code 0, posted from TabUrlCallback through runOnUiThread, target is the activity, primary
 * the Tab and secondary the loaded URL. For code 1, target is a ShareContext, secondary the title
 * and primary the URL.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import online.telronix.blackout.MainActivity;

/**
 * Runnable with two behaviours chosen by action: 0 updates UI and history for a tab URL, 1
 * launches a share chooser.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int action;

    /**
     * The slots are typed as Object so one class serves both actions. Their meaning depends on
     * action, and a mismatch fails with ClassCastException in run.
     */
    public final Object target;
    public final Object secondary;
    public final Object primary;

    /**
     * Fixes action at 1 and stores the title in secondary and the URL in primary. The
     * four-argument constructor instead fills primary from its second argument and secondary from
     * its third.
     */
    public MultiTaskRunnable(ShareContext shareContext, String title, String url) {
        this.action = 1;
        this.target = shareContext;
        this.secondary = title;
        this.primary = url;
    }

    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.target = obj;
        this.primary = obj2;
        this.secondary = obj3;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Tab tab = (Tab) this.primary;
                Intrinsics.checkNotNullParameter(tab, "$tab");
                // The finished page's URL becomes the tab's, so a link followed inside a page moves
                // the address bar, favorites and share along with it.
                if (this.secondary != null) {
                    tab.url = (String) this.secondary;
                }
                Tab currentTab = mainActivity.getCurrentTab();
                // Compares ids rather than objects, so a Tab whose url or title changed still
                // matches. With no current tab, the null id never equals a Tab's UUID.
                if (Intrinsics.areEqual(currentTab != null ? currentTab.id : null, tab.id)) {
                    mainActivity.updateChinUi(tab);
                }
                if (!tab.isPrivate) {
                    String url = (String) this.secondary;
                    // A null URL, local file pages and the new-tab page are kept out of history,
                    // and so are all private tabs because of the outer check.
                    if (url != null && !url.startsWith("file://") && !url.equals("blackout://newtab")) {
                        BrowserStore historyManager = mainActivity.historyManager;
                        if (historyManager != null) {
                            // Records the tab's title as it stands when this runs, paired with the
                            // loaded URL.
                            historyManager.addHistory(tab.title, url);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("historyManager");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 1:
                ShareContext shareContext = (ShareContext) this.target;
                Intrinsics.checkNotNullParameter(shareContext, "this$0");
                String title = (String) this.secondary;
                Intrinsics.checkNotNullParameter(title, "$title");
                String url = (String) this.primary;
                Intrinsics.checkNotNullParameter(url, "$url");
                // Any exception from starting the chooser ends the run with no feedback to the
                // user.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, title);
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    shareContext.context.startActivity(Intent.createChooser(intent, "Share via"));
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
