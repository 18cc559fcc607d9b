/*
 * Connects one tab's WebView chrome events to the activity. A fullscreen video request moves the
 * page's custom view into the activity's fullscreen container and hides the system bars, and a
 * hide request goes back through exitFullscreenVideo. Progress and title updates drive the shared
 * progress bar, the chin and history. Each client is bound to a single Tab, and it touches shared
 * UI only when that tab's id matches the activity's current tab. BackPressHandler checks the
 * customView field set here to tell whether fullscreen video is up.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import online.telronix.blackout.MainActivity;

public final class BrowserChromeClient extends WebChromeClient {
    public final MainActivity activity;
    public final Tab tab;

    public BrowserChromeClient(MainActivity activity, Tab tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        // Nothing happens unless both the view and its callback are given.
        if (view == null || callback == null) return;
        MainActivity mainActivity = this.activity;
        // A show request that arrives while a video is already fullscreen ends the current one and
        // returns without showing the new view.
        if (mainActivity.customView != null) {
            mainActivity.exitFullscreenVideo();
            return;
        }
        // These are stored on the activity so that exitFullscreenVideo and the back handler can
        // find and end the session later.
        mainActivity.customView = view;
        mainActivity.customViewCallback = callback;
        View view2 = mainActivity.persistentChin;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("persistentChin");
            throw null;
        }
        // The chin and progress bar are hidden so nothing draws over the video.
        view2.setVisibility(View.GONE);
        View view3 = mainActivity.progressBar;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        view3.setVisibility(View.GONE);
        View view4 = mainActivity.fullscreenCustomViewContainer;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fullscreenCustomViewContainer");
            throw null;
        }
        view4.setVisibility(View.VISIBLE);
        View view5 = mainActivity.fullscreenCustomViewContainer;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fullscreenCustomViewContainer");
            throw null;
        }
        // The container is raised above its sibling views so the web content does not draw over
        // it.
        view5.bringToFront();
        ViewGroup viewGroup = mainActivity.fullscreenCustomViewContainer;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fullscreenCustomViewContainer");
            throw null;
        }
        // The container is cleared first so a view left from an earlier session cannot stay
        // underneath the new one.
        viewGroup.removeAllViews();
        ViewGroup viewGroup2 = mainActivity.fullscreenCustomViewContainer;
        if (viewGroup2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fullscreenCustomViewContainer");
            throw null;
        }
        // The video fills the container.
        viewGroup2.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Window window = mainActivity.getWindow();
        View decorView = mainActivity.getWindow().getDecorView();
        // The compat controller drives the window's own insets controller on API 30 and newer,
        // and the window flags on older releases.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        controller.hide(WindowInsetsCompat.Type.systemBars());
        // Hidden bars come back briefly on a swipe from the screen edge and then hide again.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        try {
            // A refused orientation request is ignored so the video still shows.
            mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } catch (Exception unused) {
        }
        mainActivity.updatePictureInPictureParams(true);
    }

    @Override
    public final void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored, so every video goes through the two-argument path
        // and asks for sensor landscape.
        onShowCustomView(view, callback);
    }

    @Override
    public final void onHideCustomView() {
        this.activity.exitFullscreenVideo();
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        MainActivity mainActivity = this.activity;
        Tab currentTab = mainActivity.getCurrentTab();
        // Only the current tab, matched by id, moves the shared bar, so loading in a background
        // tab leaves it alone.
        if (Intrinsics.areEqual(currentTab != null ? currentTab.id : null, this.tab.id)) {
            // Values under 1 or at 100 hide the bar: 0 and 100 hide it, while 45 shows it filled
            // to 45.
            if (newProgress < 1 || newProgress >= 100) {
                View view = mainActivity.progressBar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
            }
            View view2 = mainActivity.progressBar;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            view2.setVisibility(View.VISIBLE);
            ProgressBar progressBar = mainActivity.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        // Null or blank titles are ignored, so the tab keeps its previous title and no history
        // entry is made.
        if (title == null || StringsKt.isBlank(title)) {
            return;
        }
        this.tab.title = title;
        MainActivity mainActivity = this.activity;
        Tab currentTab = mainActivity.getCurrentTab();
        if (Intrinsics.areEqual(currentTab != null ? currentTab.id : null, this.tab.id)) {
            mainActivity.updateChinUi(this.tab);
        }
        if (this.tab.isPrivate || Intrinsics.areEqual(this.tab.url, mainActivity.homeUrl) || StringsKt.startsWith(this.tab.url, "file://", false)) {
            return;
        }
        BrowserStore browserStore = mainActivity.historyManager;
        if (browserStore != null) {
            browserStore.addHistory(title, this.tab.url);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("historyManager");
            throw null;
        }
    }
}
