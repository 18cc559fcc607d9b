/*
 * Picks what a system back press does, trying each step in turn and stopping at the first that
 * applies. It leaves fullscreen video, goes back in the current tab's page history, sends a tab
 * that is off the home URL to home, closes the current tab when the active list (private or
 * normal) holds two or more tabs, and otherwise finishes the activity.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

import android.webkit.WebView;

import java.util.List;

import androidx.activity.OnBackPressedCallback;
import online.telronix.blackout.MainActivity;

/**
 * Routes a system back press to the browser activity.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public MainActivity activity;

    @Override
    public final void handleOnBackPressed() {
        MainActivity mainActivity = this.activity;
        if (mainActivity.customView != null) {
            mainActivity.exitFullscreenVideo();
            return;
        }
        Tab currentTab = mainActivity.getCurrentTab();
        WebView webView;
        if (currentTab != null && (webView = currentTab.webView) != null && webView.canGoBack()) {
            WebView webView2 = currentTab.webView;
            if (webView2 != null) {
                webView2.goBack();
                return;
            }
            return;
        }
        if (currentTab != null && !Intrinsics.areEqual(currentTab.url, mainActivity.homeUrl)) {
            mainActivity.navigateCurrentTab(mainActivity.homeUrl);
            return;
        }
        List<Tab> list = mainActivity.isPrivateMode ? mainActivity.privateTabs : mainActivity.tabs;
        if (list.size() <= 1 || currentTab == null) {
            mainActivity.finish();
            return;
        } else {
            mainActivity.closeTab(currentTab);
            return;
        }
    }

    public BackPressHandler(MainActivity mainActivity) {
        // Passing true makes the callback enabled from the start, so it receives every back press.
        super(true);
        this.activity = mainActivity;
    }
}
