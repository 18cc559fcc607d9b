package app.browser;

import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.fragment.app.G_2;
import online.telronix.blackout.MainActivity;

/**
 * Routes a back press either to the browser activity (kind 0) or to the fragment host (kind 1),
 * chosen by the constructor.
 */
public final class BackPressHandler {
    /**
     * Copy-on-write lets callbacks be added or removed while the list is being iterated.
     */
    public final CopyOnWriteArrayList _onBackPressedCallbacks = new CopyOnWriteArrayList();
    public Object host;
    public boolean isRoot;
    public int kind;
    public L0.a_2 loader;

    public BackPressHandler(boolean isRoot) {
        this.isRoot = isRoot;
    }

    public final void handleBack() {
        switch (this.kind) {
            case 0:
                // Priority order: leave fullscreen video, go back in the page, return home, close
                // the tab, then finish the activity.
                MainActivity mainActivity = (MainActivity) this.host;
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
                // A tab with no back history that is not on the home page goes home before it can
                // be closed.
                if (currentTab != null && !M0.c.a(currentTab.url, mainActivity.homeUrl)) {
                    mainActivity.navigateCurrentTab(mainActivity.homeUrl);
                    return;
                }
                List<Tab> list = mainActivity.privateMode ? mainActivity.privateTabs : mainActivity.tabs;
                // The last remaining tab of the active mode, private or normal, is never closed;
                // back leaves the app instead.
                if (list.size() <= 1 || currentTab == null) {
                    mainActivity.finish();
                    return;
                } else {
                    mainActivity.closeTab(currentTab);
                    return;
                }
            default:
                G_2 g = (G_2) this.host;
                g.y(true);
                if (g.h.a) {
                    g.M();
                    return;
                } else {
                    g.g.c();
                    return;
                }
        }
    }

    public BackPressHandler(G_2 g) {
        this(false);
        this.kind = 1;
        this.host = g;
    }

    public BackPressHandler(MainActivity mainActivity) {
        this(true);
        this.kind = 0;
        this.host = mainActivity;
    }
}
