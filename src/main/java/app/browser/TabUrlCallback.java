/*
 * Kotlin Function1 adapter that receives a URL string for one tab and passes the work to the UI
 * thread. It wraps the activity, tab and URL in a MultiTaskRunnable with code 0, posts it with
 * runOnUiThread and returns Unit at once, before the runnable has run.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import online.telronix.blackout.MainActivity;

public final class TabUrlCallback implements Function1 {

    public final MainActivity activity;

    public final Tab tab;

    public TabUrlCallback(MainActivity mainActivity, Tab tab) {
        this.activity = mainActivity;
        this.tab = tab;
    }

    @Override
    public final Object invoke(Object obj) {
        String url = (String) obj;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Tab tab = this.tab;
        Intrinsics.checkNotNullParameter(tab, "$tab");
        mainActivity.runOnUiThread(new MultiTaskRunnable(mainActivity, tab, url, 0));
        return Unit.INSTANCE;
    }
}
