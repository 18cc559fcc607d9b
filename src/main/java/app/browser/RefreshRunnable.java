/*
 * Runnable that calls MainActivity.resumePlaybackInPip when run. All three cases of the action
 * switch, including the default, make that same call, so the code given at construction does not
 * change the outcome. It holds only the activity and the code.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

import online.telronix.blackout.MainActivity;

public final class RefreshRunnable implements Runnable {

    public final int action;
    public final MainActivity activity;

    public RefreshRunnable(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.resumePlaybackInPip();
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                mainActivity2.resumePlaybackInPip();
                return;
            default:
                MainActivity mainActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                mainActivity3.resumePlaybackInPip();
                return;
        }
    }
}
