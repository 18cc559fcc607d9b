package app.browser;

import online.telronix.blackout.MainActivity;

/**
 * Receives a page URL for a tab and hands it to the UI thread, since UI updates and history writes
 * are done there.
 */
public final class TabUrlCallback implements L0.l_2 {

    public final MainActivity activity;

    public final Tab tab;

    public TabUrlCallback(MainActivity mainActivity, Tab tab) {
        this.activity = mainActivity;
        this.tab = tab;
    }

    @Override
    public final Object b(Object obj) {
        String str = (String) obj;
        int i = MainActivity.NO_FLAGS;
        MainActivity mainActivity = this.activity;
        M0.c.e(mainActivity, "this$0");
        Tab tab = this.tab;
        M0.c.e(tab, "$tab");
        // The URL is posted with action 0, which refreshes the address bar for the current tab and
        // records history.
        mainActivity.runOnUiThread(new MultiTaskRunnable(mainActivity, tab, str, 0));
        return H0.c.c;
    }
}
