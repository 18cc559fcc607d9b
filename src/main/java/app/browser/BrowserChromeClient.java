package app.browser;

import A.h;
import I.x0_2;
import I.z0_2;
import V0.b_2;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import online.telronix.blackout.MainActivity;

/**
 * Connects one WebView tab to the main activity: fullscreen video, load progress, and title
 * updates for history and the chin UI.
 */
public final class BrowserChromeClient extends WebChromeClient {
    public final MainActivity activity;
    public final Tab tab;

    public BrowserChromeClient(MainActivity activity, Tab tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        // A null view or callback is ignored, since neither could be hosted or released later.
        if (view == null || callback == null) return;
        MainActivity mainActivity = this.activity;
        // A second fullscreen request while one is already showing closes the current one and does
        // not replace it.
        if (mainActivity.customView != null) {
            mainActivity.exitFullscreenVideo();
            return;
        }
        // Both are stored before the layout changes so exitFullscreenVideo can undo this state if
        // a later step throws.
        mainActivity.customView = view;
        mainActivity.customViewCallback = callback;
        View view2 = mainActivity.persistentChin;
        if (view2 == null) {
            M0.c.g("persistentChin");
            throw null;
        }
        // 8 is View.GONE; the chin and progress bar are hidden so nothing draws over the video.
        view2.setVisibility(8);
        View view3 = mainActivity.progressBar;
        if (view3 == null) {
            M0.c.g("progressBar");
            throw null;
        }
        view3.setVisibility(8);
        View view4 = mainActivity.fullscreenContainer;
        if (view4 == null) {
            M0.c.g("fullscreenCustomViewContainer");
            throw null;
        }
        view4.setVisibility(0);
        View view5 = mainActivity.fullscreenContainer;
        if (view5 == null) {
            M0.c.g("fullscreenCustomViewContainer");
            throw null;
        }
        // bringToFront keeps the container above the WebView content in the same parent.
        view5.bringToFront();
        ViewGroup viewGroup = mainActivity.fullscreenContainer;
        if (viewGroup == null) {
            M0.c.g("fullscreenCustomViewContainer");
            throw null;
        }
        // The container holds only the current video view, so leftovers from an earlier session
        // are cleared first.
        viewGroup.removeAllViews();
        ViewGroup viewGroup2 = mainActivity.fullscreenContainer;
        if (viewGroup2 == null) {
            M0.c.g("fullscreenCustomViewContainer");
            throw null;
        }
        // -1 is MATCH_PARENT for both width and height, so the video fills the container.
        viewGroup2.addView(view, new FrameLayout.LayoutParams(-1, -1));
        Window window = mainActivity.getWindow();
        View decorView = mainActivity.getWindow().getDecorView();
        h keyboardController = new h(decorView);
        b_2 windowInsetsHelper;
        // API 30 and newer drive the window's own insets controller; older releases take the
        // window-based helper.
        if (Build.VERSION.SDK_INT >= 30) {
            z0_2 insetsController30 = new z0_2(window.getInsetsController(), keyboardController);
            windowInsetsHelper = insetsController30;
            insetsController30.g = window;
        } else {
            windowInsetsHelper = new x0_2(window, keyboardController);
        }
        windowInsetsHelper.v0();
        windowInsetsHelper.T();
        try {
            // 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE. A refused orientation request is ignored
            // so the video still shows.
            mainActivity.setRequestedOrientation(6);
        } catch (Exception unused) {
        }
        mainActivity.updatePictureInPictureParams(true);
    }

    @Override
    public final void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        onShowCustomView(view, callback);
    }

    @Override
    public final void onHideCustomView() {
        this.activity.exitFullscreenVideo();
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        // Progress from background tabs is dropped, so only the visible tab moves the shared
        // progress bar.
        MainActivity mainActivity = this.activity;
        Tab currentTab = mainActivity.getCurrentTab();
        if (M0.c.a(currentTab != null ? currentTab.id : null, this.tab.id)) {
            // Values below 1 or at 100 hide the bar: 0 means not started and 100 means done, so
            // only 1..99 show it.
            if (newProgress < 1 || newProgress >= 100) {
                View view = mainActivity.progressBar;
                if (view != null) {
                    view.setVisibility(8);
                    return;
                } else {
                    M0.c.g("progressBar");
                    throw null;
                }
            }
            View view2 = mainActivity.progressBar;
            if (view2 == null) {
                M0.c.g("progressBar");
                throw null;
            }
            view2.setVisibility(0);
            ProgressBar progressBar = mainActivity.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            } else {
                M0.c.g("progressBar");
                throw null;
            }
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        // Null or blank titles keep the tab's previous title.
        if (title == null || T0.j_2.I0(title)) {
            return;
        }
        Tab tab = this.tab;
        tab.getClass();
        tab.title = title;
        MainActivity mainActivity = this.activity;
        Tab currentTab = mainActivity.getCurrentTab();
        // The chin is redrawn only when this tab is the one on screen, but the title is stored on
        // every tab.
        if (M0.c.a(currentTab != null ? currentTab.id : null, this.tab.id)) {
            mainActivity.updateChinUi(this.tab);
        }
        // Private tabs, the home page and local file pages are never added to history.
        if (this.tab.isPrivate || M0.c.a(this.tab.url, mainActivity.homeUrl) || T0.j_2.L0(this.tab.url, "file://")) {
            return;
        }
        BrowserStore browserStore = mainActivity.historyManager;
        if (browserStore != null) {
            browserStore.addHistory(title, this.tab.url);
        } else {
            M0.c.g("historyManager");
            throw null;
        }
    }
}
