/*
 * Runs a tabbed web browser screen in which each tab owns a WebView. Normal and private tabs live
 * in two separate lists, and currentTabId with isPrivateMode picks the tab that is shown. onCreate
 * binds the views and helper objects and then opens a first tab. When openTab, closeTab and
 * setPrivateMode change anything they hand off to switchToTab, while navigateCurrentTab calls
 * updateChinUi directly; these put a WebView into the container and redraw the bottom bar. Typed
 * text passes through normalizeUrl, fullscreen video and picture-in-picture share customView and
 * fullscreenCustomViewContainer, and bottom-sheet dialogs show favorites, history, tabs, engines
 * and help through adapters given this activity.
 */
package online.telronix.blackout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.browser.BackPressHandler;
import app.browser.BlackoutNativeBridge;
import app.browser.BlockingWebViewClient;
import app.browser.BookmarkClickListener;
import app.browser.BrowserChromeClient;
import app.browser.BrowserStore;
import app.browser.DismissListener;
import app.browser.HelpDialogListener;
import app.browser.InsetsPaddingListener;
import app.browser.MainActionListener;
import app.browser.MixedListAdapter;
import app.browser.RefreshRunnable;
import app.browser.SearchEngine;
import app.browser.SearchEngineAdapter;
import app.browser.SearchEngineManager;
import app.browser.Tab;
import app.browser.TabDownloadListener;
import app.browser.TabListAdapter;
import app.browser.TabUrlCallback;
import app.browser.UrlEditorActionListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Lifecycle and UI events drive this activity. Every view field stays null until onCreate assigns
 * it, and the methods that read one throw UninitializedPropertyAccessException through Intrinsics
 * if it is still null.
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * Normal-mode tabs in the order they were opened. A new tab is appended, so the last element
     * is the newest one, and setPrivateMode returns to that tab.
     */
    public final ArrayList tabs;
    /**
     * Private-mode tabs, kept apart from tabs. Closing one clears its WebView cache, back history
     * and form data before the WebView is destroyed.
     */
    public final ArrayList privateTabs;
    public LinearLayout mainContentLayout;
    /**
     * Holds the page's fullscreen video view. exitFullscreenVideo empties and hides it, and its
     * on-screen bounds become the picture-in-picture source hint.
     */
    public FrameLayout fullscreenCustomViewContainer;
    public FrameLayout webViewContainer;
    public ProgressBar progressBar;
    public LinearLayout persistentChin;
    public TextView chinLock;
    public EditText chinUrlInput;
    public ImageView chinBtnClear;
    public ImageView btnChinBack;
    public ImageView btnChinForward;
    public ImageView btnChinHome;
    public FrameLayout btnChinTabs;
    public TextView tvChinTabCount;
    public ImageView btnChinMenu;
    /**
     * Both stores are built from the same class and told apart by the int given in onCreate: 1 for
     * history and 0 for favorites.
     */
    public BrowserStore historyManager;
    public BrowserStore favoritesManager;
    public SearchEngineManager searchEngineManager;
    /**
     * customView is non-null while a fullscreen video is showing. The PiP methods,
     * exitFullscreenVideo and the lifecycle callbacks all branch on it. The saved callback must be
     * told when the view is hidden.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * isPrivateMode picks which list is live, and currentTabId names the shown tab inside that
     * list. switchToTab sets both together.
     */
    public boolean isPrivateMode;
    public String currentTabId;
    public final String homeUrl;

    /**
     * Only the two lists and the start page are set here; views and stores wait for onCreate.
     */
    public MainActivity() {
        this.tabs = new ArrayList();
        this.privateTabs = new ArrayList();
        this.homeUrl = "file:///android_asset/ui/index.html";
    }

    /**
     * Static helper for the favorites sheet. It reads the saved favorites and shows either the
     * empty message or the list, never both at once.
     */
    public static final void populateFavorites(MainActivity mainActivity, TextView emptyText, RecyclerView recyclerView, BottomSheetDialog dialog) {
        MixedListAdapter adapter;
        BrowserStore browserStore = mainActivity.favoritesManager;
        if (browserStore != null) {
            List list = browserStore.getFavorites();
            if (list.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // A fresh layout manager and adapter are set on each call, so calling again rebuilds
            // the list from the store's current contents.
            recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
            // Besides the list, the adapter gets the dialog, the empty text and the list view it
            // sits in.
            adapter = new MixedListAdapter(list, mainActivity, dialog, emptyText, recyclerView, 0);
            recyclerView.setAdapter(adapter);
        } else {
            // Reached only when called before onCreate assigned the store. Intrinsics throws here,
            // so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("favoritesManager");
            throw null;
        }
    }

    /**
     * Same steps as populateFavorites, but over getHistory and with adapter kind 1.
     */
    public static final void populateHistory(MainActivity mainActivity, TextView emptyText, RecyclerView recyclerView, BottomSheetDialog dialog) {
        MixedListAdapter adapter;
        BrowserStore browserStore = mainActivity.historyManager;
        if (browserStore != null) {
            List list = browserStore.getHistory();
            if (list.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
            adapter = new MixedListAdapter(list, mainActivity, dialog, emptyText, recyclerView, 1);
            recyclerView.setAdapter(adapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("historyManager");
            throw null;
        }
    }

    /**
     * Fills the tab sheet. Both labels show their counts, the label of the current mode gets the
     * active style, and the list holds only the current mode's tabs.
     */
    public static final void populateTabSwitcher(TextView tabsLabel, MainActivity mainActivity, TextView privateTabsLabel, RecyclerView tabRecycler, BottomSheetDialog dialog) {
        ArrayList list;
        TabListAdapter adapter;
        // With three normal tabs open, this label reads Tabs (3).
        tabsLabel.setText("Tabs (" + mainActivity.tabs.size() + ")");
        ArrayList privList = mainActivity.privateTabs;
        privateTabsLabel.setText("\ud83d\udd76\ufe0f Private (" + privList.size() + ")");
        // The two labels swap active and inactive backgrounds and text colors, so exactly one of
        // them is highlighted at a time.
        if (mainActivity.isPrivateMode) {
            privateTabsLabel.setBackgroundResource(R.drawable.bg_tab_toggle_active);
            privateTabsLabel.setTextColor(mainActivity.getColor(R.color.bg_surface));
            tabsLabel.setBackgroundResource(R.drawable.bg_tab_toggle_inactive);
            tabsLabel.setTextColor(mainActivity.getColor(R.color.fg_secondary));
        } else {
            tabsLabel.setBackgroundResource(R.drawable.bg_tab_toggle_active);
            tabsLabel.setTextColor(mainActivity.getColor(R.color.bg_surface));
            privateTabsLabel.setBackgroundResource(R.drawable.bg_tab_toggle_inactive);
            privateTabsLabel.setTextColor(mainActivity.getColor(R.color.fg_secondary));
        }
        if (mainActivity.isPrivateMode) {
            list = privList;
        } else {
            list = mainActivity.tabs;
        }
        tabRecycler.setLayoutManager(new LinearLayoutManager(mainActivity));
        // The adapter also receives both labels and the list view, along with the dialog.
        adapter = new TabListAdapter(list, mainActivity, dialog, tabsLabel, privateTabsLabel, tabRecycler);
        tabRecycler.setAdapter(adapter);
    }

    /**
     * Removes a tab from its own list, chosen by the tab's isPrivate flag rather than the current
     * mode. It then shows the tab now at the same position.
     */
    public final void closeTab(Tab tab) {
        boolean is_private = tab.isPrivate;
        List list;
        if (is_private) {
            list = this.privateTabs;
        } else {
            list = this.tabs;
        }
        // The index is taken before removal so that the neighbour sliding into this slot can be
        // shown next.
        int idx = list.indexOf(tab);
        WebView webView = tab.webView;
        if (webView != null) {
            // For private tabs, the cache, back history and form data are cleared before destroy,
            // so none of them is kept once the WebView is gone.
            if (is_private) {
                webView.clearCache(true);
                webView.clearHistory();
                webView.clearFormData();
            }
            webView.destroy();
            // The field is nulled so later code sees no WebView instead of a destroyed one.
            tab.webView = null;
        }
        list.remove(tab);
        // Closing the last tab of a mode opens a fresh start page in that same mode, so a close
        // never leaves that list empty.
        if (list.isEmpty()) {
            openTab(this.homeUrl, is_private);
        } else if (idx >= list.size()) {
            if (!list.isEmpty()) {
                idx = CollectionsKt.getLastIndex(list);
            } else {
                throw new NoSuchElementException("List is empty.");
            }
            switchToTab((Tab) list.get(idx));
        } else {
            switchToTab((Tab) list.get(idx));
        }
    }

    /**
     * Builds a new tab with its own configured WebView, loads the address and makes it the shown
     * tab. Through switchToTab, the mode then follows is_private.
     */
    public final void openTab(String url, boolean is_private) {
        Intrinsics.checkNotNullParameter(url, "url");
        // The raw url is given to Tab, and the title argument is New Tab for the start page or the
        // url itself otherwise.
        Tab tab = new Tab(url, url.equals(this.homeUrl) ? "New Tab" : url, is_private);
        WebView view = new WebView(this);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(getColor(R.color.bg_primary));
        WebSettings settings = view.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Private tabs bypass the HTTP cache with LOAD_NO_CACHE; normal tabs use the default cache
        // rules.
        settings.setCacheMode(tab.isPrivate ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
        // Media may start without a tap, so scripts such as the one in resumePlaybackInPip can
        // call play() on their own.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(false);
        view.setVerticalScrollBarEnabled(false);
        view.setHorizontalScrollBarEnabled(false);
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // CookieManager is a single shared instance, so refusing cookies for a private tab turns
        // them off for every WebView, not only this one.
        CookieManager cookie = CookieManager.getInstance();
        cookie.setAcceptCookie(!tab.isPrivate);
        // Third-party cookies are refused per WebView, in both modes.
        cookie.setAcceptThirdPartyCookies(view, false);
        // The bridge is exposed to page scripts as window.BlackoutNative. The scripts in
        // requestPip check for this name before calling onPiPReady or onPiPFailed.
        view.addJavascriptInterface(new BlackoutNativeBridge(this, view), "BlackoutNative");
        // Both the view client's callback and the chrome client are bound to this tab, so page
        // events can be tied back to it.
        view.setWebViewClient(new BlockingWebViewClient(new TabUrlCallback(this, tab)));
        view.setWebChromeClient(new BrowserChromeClient(this, tab));
        view.setDownloadListener(new TabDownloadListener(this));
        tab.webView = view;
        if (url.equals(this.homeUrl)) {
            view.loadUrl(this.homeUrl);
        } else {
            view.loadUrl(normalizeUrl(url));
        }
        // The tab is added before switchToTab, so the bar's tab count already includes it.
        if (is_private) {
            this.privateTabs.add(tab);
        } else {
            this.tabs.add(tab);
        }
        switchToTab(tab);
    }

    /**
     * Puts the window into picture-in-picture, turning the given video size into a clamped aspect
     * ratio after hiding the bottom bar and progress bar. Any failure, including a field that is
     * still null or a refused PiP request, is caught and ends in a short toast.
     */
    public final void enterPip(int preferred_w, int preferred_h) {
        float clampedAr;
        Rational aspect_ratio;
        int sdk = Build.VERSION.SDK_INT;
        try {
            LinearLayout linearLayout = this.persistentChin;
            // str tracks which field is being checked, so the throw at the end names the one that
            // was null.
            String str = "persistentChin";
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
                ProgressBar progressBar = this.progressBar;
                str = "progressBar";
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    // A zero or negative size falls back to 16 by 9. This covers a video that
                    // reported no dimensions.
                    if (preferred_w <= 0 || preferred_h <= 0) {
                        preferred_w = 16;
                        preferred_h = 9;
                    }
                    float ar = ((float) preferred_w) / ((float) preferred_h);
                    // The ratio is kept between 0.42 and 2.38. For example, 100 by 10 gives 10 and
                    // is cut down to 2.38, while 9 by 16 gives 0.5625 and stays as it is.
                    if (ar < 0.42f) {
                        clampedAr = 0.42f;
                    } else {
                        clampedAr = ar;
                    }
                    if (clampedAr > 2.38f) {
                        clampedAr = 2.38f;
                    }
                    // Snap ratios close to 16:9 to exactly 16:9
                    if (Math.abs(clampedAr - 1.7777778f) < 0.25f) {
                        aspect_ratio = new Rational(16, 9);
                    } else {
                        // Other ratios become a fraction over 100, truncated. For example, 4 by 3
                        // gives 1.333, which is more than 0.25 away from 1.778, so it becomes
                        // 133/100; 9 by 16 becomes 56/100.
                        aspect_ratio = new Rational((int) (clampedAr * 100), 100);
                    }
                    PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder().setAspectRatio(aspect_ratio);
                    // When a fullscreen video is showing, its container's visible bounds are
                    // passed as the source hint. The hint is skipped if that rectangle is empty.
                    if (this.customView != null) {
                        Rect source_rect = new Rect();
                        FrameLayout frameLayout = this.fullscreenCustomViewContainer;
                        if (frameLayout != null) {
                            frameLayout.getGlobalVisibleRect(source_rect);
                            if (!source_rect.isEmpty()) {
                                builder.setSourceRectHint(source_rect);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("fullscreenCustomViewContainer");
                            throw null;
                        }
                    }
                    // On Android 12 and later, the system may also enter PiP by itself when the
                    // user leaves the app; older versions have no such setting.
                    if (sdk >= Build.VERSION_CODES.S) {
                        builder.setAutoEnterEnabled(true);
                    }
                    enterPictureInPictureMode(builder.build());
                    // Once PiP is requested, resumePlaybackInPip marks the page as being in PiP
                    // and plays any paused video.
                    resumePlaybackInPip();
                    return;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        } catch (Exception e) {
            Toast.makeText(this, "Picture-in-Picture unavailable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts PiP on the user's request. A fullscreen video goes straight in at 16:9. The start
     * page and file pages get a toast. Any other page is asked by script for its video size. With
     * no current tab, nothing happens.
     */
    public final void requestPip() {
        Tab tab;
        if (this.customView != null) {
            enterPip(16, 9);
        } else if ((tab = getCurrentTab()) != null) {
            if (Intrinsics.areEqual(tab.url, this.homeUrl) || StringsKt.startsWith(tab.url, "file://", false)) {
                Toast.makeText(this, "No video playing on homepage", Toast.LENGTH_SHORT).show();
            } else {
                WebView webView = tab.webView;
                if (webView != null) {
                    // The script first tries a page-defined window.__blackoutPreparePiP. Otherwise
                    // it takes the first video element and reports videoWidth and videoHeight to
                    // the bridge, using 16 and 9 when either is 0. With no video on the page it
                    // reports a failure message. Any answer arrives later through the bridge, not
                    // from this call.
                    webView.evaluateJavascript("(function() {\n    if (window.__blackoutPreparePiP) {\n        window.__blackoutPreparePiP();\n    } else {\n        const video = document.querySelector('video');\n        if (video) {\n            if (window.BlackoutNative && window.BlackoutNative.onPiPReady) {\n                window.BlackoutNative.onPiPReady(video.videoWidth || 16, video.videoHeight || 9);\n            }\n        } else {\n            if (window.BlackoutNative && window.BlackoutNative.onPiPFailed) {\n                window.BlackoutNative.onPiPFailed(\"No active video found on page\");\n            }\n        }\n    }\n})();", null);
                }
            }
        }
    }

    /**
     * Looks up the shown tab by id in the current mode's list. If no tab there has that id, the
     * first tab is returned, and the result is null only when that list is empty.
     */
    public final Tab getCurrentTab() {
        List list = this.isPrivateMode ? this.privateTabs : this.tabs;
        Iterator it = list.iterator();
        Tab activeTab = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Tab tab = (Tab) it.next();
            if (Intrinsics.areEqual(tab.id, this.currentTabId)) {
                activeTab = tab;
                break;
            }
        }
        if (activeTab == null) {
            if (!list.isEmpty()) {
                activeTab = (Tab) list.get(0);
            }
        }
        return activeTab;
    }

    /**
     * Returns the engine manager, throwing through Intrinsics if onCreate has not set it yet.
     * normalizeUrl, updateChinUi and showSearchEngineDialog reach the manager only through this
     * getter.
     */
    public final SearchEngineManager getSearchEngineManager() {
        SearchEngineManager manager = this.searchEngineManager;
        if (manager != null) {
            return manager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchEngineManager");
        throw null;
    }

    /**
     * Leaves fullscreen video, and does nothing unless customView is set. It shows the system
     * bars, empties and hides the fullscreen container, shows the bottom bar, and tells the chrome
     * client through the saved callback before both fields are cleared.
     */
    public final void exitFullscreenVideo() {
        if (this.customView != null) {
            Window window = getWindow();
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, getWindow().getDecorView());
            controller.show(WindowInsetsCompat.Type.systemBars());
            FrameLayout frameLayout = this.fullscreenCustomViewContainer;
            if (frameLayout != null) {
                frameLayout.removeAllViews();
                FrameLayout frameLayout2 = this.fullscreenCustomViewContainer;
                if (frameLayout2 != null) {
                    frameLayout2.setVisibility(View.GONE);
                    LinearLayout linearLayout = this.persistentChin;
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.VISIBLE);
                        WebChromeClient.CustomViewCallback customViewCallback = this.customViewCallback;
                        if (customViewCallback != null) {
                            // The callback is called before the fields are nulled, because it is
                            // the only handle back to the fullscreen request.
                            customViewCallback.onCustomViewHidden();
                        }
                        this.customView = null;
                        this.customViewCallback = null;
                        try {
                            // Orientation returns to unspecified. Any failure here is ignored, so
                            // the PiP update below still runs.
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        } catch (Exception e) {
                        }
                        // With no fullscreen video left, the PiP params go back to a plain 16:9
                        // ratio with auto-enter off.
                        updatePictureInPictureParams(false);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("persistentChin");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fullscreenCustomViewContainer");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("fullscreenCustomViewContainer");
            throw null;
        }
    }

    /**
     * Loads typed text in the shown tab. The text is normalized, stored as the tab's url, loaded
     * if the tab has a WebView, and the bar is redrawn. With no tab at all, the call does nothing.
     */
    public final void navigateCurrentTab(String rawUrl) {
        Tab tab;
        Intrinsics.checkNotNullParameter(rawUrl, "rawUrl");
        if ((tab = getCurrentTab()) != null) {
            String targetUrl = normalizeUrl(rawUrl);
            Intrinsics.checkNotNullParameter(targetUrl, "<set-?>");
            tab.url = targetUrl;
            WebView webView = tab.webView;
            if (webView != null) {
                webView.loadUrl(targetUrl);
            }
            updateChinUi(tab);
        }
    }

    /**
     * Runs a script that sets window.__blackoutInPiP and calls play() on every paused video.
     * Rejected play promises and script errors are swallowed inside the page. Nothing runs when
     * there is no current tab or WebView.
     */
    public final void resumePlaybackInPip() {
        Tab tab;
        String jsCode;
        if ((tab = getCurrentTab()) != null) {
            WebView webView = tab.webView;
            if (webView != null) {
                jsCode = "(function() {\n    try {\n        window.__blackoutInPiP = true;\n        const videos = document.querySelectorAll('video');\n        videos.forEach(v => {\n            if (v.paused) {\n                v.play().catch(() => {});\n            }\n        });\n    } catch (e) {}\n})();";
                webView.evaluateJavascript(jsCode, null);
            }
        }
    }

    public final String normalizeUrl(String url) {
        String trimmed = StringsKt.trim(url).toString();
        if (trimmed.length() == 0 || trimmed.equals("blackout://newtab")) {
            return this.homeUrl;
        }
        if (!trimmed.startsWith("http://") && !trimmed.startsWith("https://") && !trimmed.startsWith("file://")) {
            boolean hasSpace = StringsKt.contains(trimmed, " ", false);
            boolean hasDot = StringsKt.contains(trimmed, ".", false) && 
                !trimmed.endsWith(".");

            if (!hasSpace && hasDot) {
                return "https://" + trimmed;
            } else {
                SearchEngine activeEngine = getSearchEngineManager().getActiveEngine();
                // The engine's urlTemplate is used as a format pattern, with the Uri-encoded text
                // as its one argument. For example, cats and dogs is passed as cats%20and%20dogs.
                trimmed = String.format(
                        activeEngine.urlTemplate,
                        Uri.encode(trimmed)
                );
            }
        }
        return trimmed;
    }

    /**
     * Opens the search engine picker sheet, listing the engines held by SearchEngineManager.
     */
    public final void showSearchEngineDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);

        View v = inflater.inflate(R.layout.engines_layout, null);
        dialog.setContentView(v);

        ImageView btn_close = v.findViewById(R.id.engineDoneBtn);
        RecyclerView rv = v.findViewById(R.id.engineRecyclerView);

        // The result is unused. The call only throws if the manager was never set, and it runs
        // before the static engine list is read.
        getSearchEngineManager();
        List engines = SearchEngineManager.engines;

        // DismissListener gets kind 1 here; the help sheet uses 2, and the pages sheet uses kind
        // plus 3.
        btn_close.setOnClickListener(new DismissListener(dialog, 1));

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new SearchEngineAdapter(engines, this, dialog));

        dialog.show();
    }

    /**
     * Opens the help sheet. Its three topic rows share HelpDialogListener, with ids 1 to 3 and the
     * dialog passed to each.
     */
    public final void showHelpDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);

        View v = inflater.inflate(R.layout.help_layout, null);
        dialog.setContentView(v);

        ImageView btn_close = v.findViewById(R.id.helpDoneBtn);
        LinearLayout help_getting_started = v.findViewById(R.id.helpGettingStarted);
        LinearLayout help_video_pip = v.findViewById(R.id.helpVideoPiP);
        LinearLayout help_adblock = v.findViewById(R.id.helpAdblock);

        // Listeners
        help_getting_started.setOnClickListener(new HelpDialogListener(this, dialog, 1));
        help_video_pip.setOnClickListener(new HelpDialogListener(this, dialog, 2));
        help_adblock.setOnClickListener(new HelpDialogListener(this, dialog, 3));
        btn_close.setOnClickListener(new DismissListener(dialog, 2));

        dialog.show();
    }

    // Kind 0 is the favorites sheet and 1 the history sheet, as in MixedListAdapter.
    public final void showPagesDialog(int kind) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Both layouts must provide the same pages view ids, because the lookups below do not
        // depend on kind.
        View v = inflater.inflate(kind == 0 ? R.layout.favorites_layout : R.layout.history_layout, null);
        dialog.setContentView(v);

        ImageView btn_close = v.findViewById(R.id.pagesDoneBtn);
        TextView btn_action = v.findViewById(R.id.pagesActionBtn);
        TextView empty_text = v.findViewById(R.id.pagesEmptyText);
        RecyclerView rv = v.findViewById(R.id.pagesRecyclerView);

        // Favorites save the current page; history clears all.
        btn_action.setOnClickListener(new BookmarkClickListener(this, empty_text, rv, dialog, kind));
        // Favorites close with DismissListener kind 3, and history closes with kind 4.
        btn_close.setOnClickListener(new DismissListener(dialog, kind + 3));
        // The list is filled before show, so the sheet opens with its content or its empty text
        // already set.
        if (kind == 0) {
            populateFavorites(this, empty_text, rv, dialog);
        } else {
            populateHistory(this, empty_text, rv, dialog);
        }

        dialog.show();
    }

    /**
     * Makes a tab the shown one. Its id and privacy become the current state, its WebView replaces
     * whatever the container held, and the bar is redrawn. This is the place where the mode
     * actually follows the tab.
     */
    public final void switchToTab(Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        this.currentTabId = tab.id;
        this.isPrivateMode = tab.isPrivate;
        // The cookie setting is global: it follows the tab shown, so normal tabs get theirs back
        CookieManager.getInstance().setAcceptCookie(!tab.isPrivate);
        FrameLayout frameLayout = this.webViewContainer;
        if (frameLayout != null) {
            // The container is emptied first, so it never holds more than one WebView.
            frameLayout.removeAllViews();
            WebView webView = tab.webView;
            if (webView != null) {
                // A WebView that is still attached elsewhere is detached first, because addView
                // throws for a view that already has a parent.
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    if (!(parent instanceof ViewGroup)) {
                        parent = null;
                    }
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(webView);
                    }
                }
                FrameLayout frameLayout2 = this.webViewContainer;
                if (frameLayout2 != null) {
                    frameLayout2.addView(webView);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("webViewContainer");
                    throw null;
                }
            }
            // updateChinUi runs last, after isPrivateMode has changed, because it reads the mode
            // to choose the colors and the count.
            updateChinUi(tab);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webViewContainer");
        throw null;
    }

    /**
     * Switches between normal and private mode; asking for the mode already set does nothing.
     * Entering a mode shows the last tab in its list, the newest one added, or opens a start page
     * if that list is empty.
     */
    public final void setPrivateMode(boolean is_private) {
        if (this.isPrivateMode != is_private) {
            // The flag is set here and set again by switchToTab, which both paths reach.
            this.isPrivateMode = is_private;
            String homeUrl = this.homeUrl;
            if (is_private) {
                List list = this.privateTabs;
                if (list.isEmpty()) {
                    openTab(homeUrl, true);
                } else {
                    switchToTab((Tab) CollectionsKt.last(list));
                }
            } else {
                List list = this.tabs;
                if (list.isEmpty()) {
                    openTab(homeUrl, false);
                } else {
                    switchToTab((Tab) CollectionsKt.last(list));
                }
            }
        }
    }

    /**
     * Redraws the bottom bar for a tab. The count and colors follow isPrivateMode, not the tab's
     * own flag, which is why switchToTab sets the mode before calling here.
     */
    public final void updateChinUi(Tab tab) {
        boolean isPriv = this.isPrivateMode;
        List list;
        if (isPriv) {
            list = this.privateTabs;
        } else {
            list = this.tabs;
        }
        TextView textView = this.tvChinTabCount;
        if (textView != null) {
            // The count is the size of the current mode's list; with two private tabs open in
            // private mode it shows 2.
            textView.setText(String.valueOf(list.size()));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvChinTabCount");
            throw null;
        }
        if (this.isPrivateMode) {
            LinearLayout linearLayout = this.persistentChin;
            if (linearLayout != null) {
                linearLayout.setBackgroundColor(getColor(R.color.fg_private_accent));
                TextView textView2 = this.tvChinTabCount;
                if (textView2 != null) {
                    textView2.setBackgroundResource(R.drawable.browser_button_bg2);
                    TextView textView3 = this.tvChinTabCount;
                    if (textView3 != null) {
                        textView3.setTextColor(getColor(R.color.fg_private_tab_count));
                        TextView textView4 = this.chinLock;
                        if (textView4 != null) {
                            // In private mode the lock label shows a fixed symbol; in normal mode
                            // it shows the active engine's label.
                            textView4.setText("\ud83d\udd76\ufe0f");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("chinLock");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvChinTabCount");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvChinTabCount");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("persistentChin");
                throw null;
            }
        } else {
            LinearLayout linearLayout2 = this.persistentChin;
            if (linearLayout2 != null) {
                linearLayout2.setBackgroundColor(getColor(R.color.fg_accent));
                TextView textView5 = this.tvChinTabCount;
                if (textView5 != null) {
                    textView5.setBackgroundResource(R.drawable.browser_button_bg_active);
                    TextView textView6 = this.tvChinTabCount;
                    if (textView6 != null) {
                        textView6.setTextColor(getColor(R.color.fg_secondary));
                        TextView textView7 = this.chinLock;
                        if (textView7 != null) {
                            String label = getSearchEngineManager().getActiveEngine().label;
                            textView7.setText(label);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("chinLock");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvChinTabCount");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvChinTabCount");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("persistentChin");
                throw null;
            }
        }
        // Back and forward are drawn at full 1.0 when they can act and dimmed to 0.4 when they
        // cannot.
        float navOpacity = 0.4f;
        if (tab != null && !Intrinsics.areEqual(tab.url, this.homeUrl) && !StringsKt.startsWith(tab.url, "file://", false)) {
            String u;
            try {
                String host = Uri.parse(tab.url).getHost();
                if (host == null) {
                    u = tab.url;
                } else {
                    u = host;
                }
            } catch (Exception e) {
                u = tab.url;
            }

            EditText editText = this.chinUrlInput;
            if (editText != null) {
                editText.setText(u);
                ImageView imageView = this.chinBtnClear;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);

                    ImageView imageView2 = this.btnChinBack;
                    if (imageView2 != null) {
                        WebView webView = tab.webView;
                        // The arrows read canGoBack and canGoForward at the moment of this call,
                        // so they stay as drawn until updateChinUi runs again.
                        imageView2.setAlpha(webView != null && webView.canGoBack() ? 1.0f : navOpacity);

                        ImageView imageView3 = this.btnChinForward;
                        if (imageView3 != null) {
                            WebView webView2 = tab.webView;
                            imageView3.setAlpha(webView2 != null && webView2.canGoForward() ? 1.0f : navOpacity);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("btnChinForward");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("btnChinBack");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chinBtnClear");
                    throw null;
                }

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("chinUrlInput");
                throw null;
            }
        } else {
            // The start page and file pages get an empty field with a hint, a hidden clear button
            // and both arrows dimmed.
            EditText editText3 = this.chinUrlInput;
            if (editText3 != null) {
                editText3.setText("");
                EditText editText4 = this.chinUrlInput;
                if (editText4 != null) {
                    // In normal mode the hint names the active engine, as Search plus the engine
                    // name plus or URL; private mode uses a fixed hint.
                    String hint = this.isPrivateMode ? "Private search or type URL" : "Search " + getSearchEngineManager().getActiveEngine().name + " or URL";
                    editText4.setHint(hint);
                    ImageView imageView7 = this.chinBtnClear;
                    if (imageView7 != null) {
                        imageView7.setVisibility(View.GONE);

                        ImageView imageView8 = this.btnChinBack;
                        if (imageView8 != null) {
                            imageView8.setAlpha(navOpacity);

                            ImageView imageView9 = this.btnChinForward;
                            if (imageView9 != null) {
                                imageView9.setAlpha(navOpacity);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("btnChinForward");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("btnChinBack");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chinBtnClear");
                        throw null;
                    }

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chinUrlInput");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("chinUrlInput");
                throw null;
            }
        }
    }

    /**
     * Refreshes the PiP params the system keeps for this activity, always with a 16:9 ratio.
     * auto_enter only takes effect on Android 12 and later, and any error is ignored.
     */
    public final void updatePictureInPictureParams(boolean auto_enter) {
        int sdk = Build.VERSION.SDK_INT;
        try {
            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder().setAspectRatio(new Rational(16, 9));
            if (this.customView != null) {
                Rect source_rect = new Rect();
                FrameLayout frameLayout = this.fullscreenCustomViewContainer;
                if (frameLayout != null) {
                    frameLayout.getGlobalVisibleRect(source_rect);
                    if (!source_rect.isEmpty()) {
                        builder.setSourceRectHint(source_rect);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fullscreenCustomViewContainer");
                    throw null;
                }
            }
            if (sdk >= Build.VERSION_CODES.S) {
                builder.setAutoEnterEnabled(auto_enter);
            }
            setPictureInPictureParams(builder.build());
        } catch (Exception e) {
        }
    }

    /**
     * Builds the screen in order: edge-to-edge layout, the stores, every view field, the listeners
     * and back handling, then the first tab. This order matters because openTab ends in
     * updateChinUi, which needs every bar view and the engine manager already set.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Content draws behind the system bars, and the insets listener on the bottom sheet
        // supplies the padding instead.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_main);
        this.historyManager = new BrowserStore(this, 1);
        this.favoritesManager = new BrowserStore(this, 0);
        this.searchEngineManager = new SearchEngineManager(this);
        this.mainContentLayout = findViewById(R.id.rootLayout);
        this.fullscreenCustomViewContainer = findViewById(R.id.fullscreenContainer);
        this.webViewContainer = findViewById(R.id.contentContainer);
        this.progressBar = findViewById(R.id.pageProgressBar);
        this.persistentChin = findViewById(R.id.persistentChin);
        this.chinLock = findViewById(R.id.chinLock);
        this.chinUrlInput = findViewById(R.id.chinUrlInput);
        this.chinBtnClear = findViewById(R.id.chinBtnClear);
        this.btnChinBack = findViewById(R.id.btnChinBack);
        this.btnChinForward = findViewById(R.id.btnChinForward);
        this.btnChinHome = findViewById(R.id.btnChinHome);
        this.btnChinTabs = findViewById(R.id.btnChinTabs);
        this.tvChinTabCount = findViewById(R.id.tvChinTabCount);
        this.btnChinMenu = findViewById(R.id.btnChinMenu);
        View sheet = findViewById(R.id.bottomSheet);
        InsetsPaddingListener paddingListener = new InsetsPaddingListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(sheet, paddingListener);

        TextView chinLock = this.chinLock;
        if (chinLock != null) {
            // Each of the seven bar controls gets a MainActionListener with its own kind number,
            // covering 0 to 6 between them, while the address field gets an editor-action
            // listener.
            chinLock.setOnClickListener(new MainActionListener(this, 4));
            EditText chinUrlInput = this.chinUrlInput;
            if (chinUrlInput != null) {
                chinUrlInput.setOnEditorActionListener(new UrlEditorActionListener(this));
                ImageView chinBtnClear = this.chinBtnClear;
                if (chinBtnClear != null) {
                    chinBtnClear.setOnClickListener(new MainActionListener(this, 5));
                    ImageView btnChinBack = this.btnChinBack;
                    if (btnChinBack != null) {
                        btnChinBack.setOnClickListener(new MainActionListener(this, 6));
                        ImageView btnChinForward = this.btnChinForward;
                        if (btnChinForward != null) {
                            btnChinForward.setOnClickListener(new MainActionListener(this, 0));
                            ImageView btnChinHome = this.btnChinHome;
                            if (btnChinHome != null) {
                                btnChinHome.setOnClickListener(new MainActionListener(this, 1));
                                FrameLayout btnChinTabs = this.btnChinTabs;
                                if (btnChinTabs != null) {
                                    btnChinTabs.setOnClickListener(new MainActionListener(this, 2));
                                    ImageView btnChinMenu = this.btnChinMenu;
                                    if (btnChinMenu != null) {
                                        btnChinMenu.setOnClickListener(new MainActionListener(this, 3));

                                        // Back presses go to BackPressHandler, which is registered
                                        // with this activity as its lifecycle owner.
                                        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this));

                                        Intent intent = getIntent();
                                        String url = null;
                                        if (intent != null) {
                                            Uri uri = intent.getData();
                                            // Only web addresses are taken from another app's intent
                                            if (uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
                                                url = uri.toString();
                                            }
                                        }
                                        // With no web address in the intent, as on a plain launch,
                                        // the first tab is the start page, opened in normal mode.
                                        if (url == null) {
                                            url = this.homeUrl;
                                        }
                                        openTab(url, false);
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("btnChinMenu");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("btnChinTabs");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("btnChinHome");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("btnChinForward");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("btnChinBack");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chinBtnClear");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("chinUrlInput");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chinLock");
            throw null;
        }
    }

    /**
     * Leaves fullscreen first so the chrome client's callback is told, then destroys every tab's
     * WebView in both lists before the activity goes.
     */
    @Override
    public final void onDestroy() {
        if (this.customView != null) {
            exitFullscreenVideo();
        }
        Iterator it = this.tabs.iterator();
        while (it.hasNext()) {
            WebView webView = ((Tab) it.next()).webView;
            if (webView != null) {
                webView.destroy();
            }
        }
        Iterator it2 = this.privateTabs.iterator();
        while (it2.hasNext()) {
            WebView webView2 = ((Tab) it2.next()).webView;
            if (webView2 != null) {
                webView2.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * While in PiP, pausing the activity re-runs the playback script so page videos keep playing;
     * outside PiP nothing extra happens.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (isInPictureInPictureMode()) {
            resumePlaybackInPip();
        }
    }

    /**
     * Entering PiP hides the bar and progress bar, resumes videos, and queues RefreshRunnable
     * kinds 0, 1 and 2. Leaving PiP calls the page's exit hook and shows the bar again, unless a
     * fullscreen video is still up.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean is_in_pip, Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onPictureInPictureModeChanged(is_in_pip, configuration);
        if (is_in_pip) {
            LinearLayout linearLayout = this.persistentChin;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
                ProgressBar progressBar = this.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    resumePlaybackInPip();
                    FrameLayout frameLayout = this.webViewContainer;
                    if (frameLayout != null) {
                        // The three runnables are posted on the container and run on the main
                        // thread 300, 800 and 1500 ms after the change.
                        frameLayout.postDelayed(new RefreshRunnable(this, 0), 300L);
                        FrameLayout frameLayout2 = this.webViewContainer;
                        if (frameLayout2 != null) {
                            frameLayout2.postDelayed(new RefreshRunnable(this, 1), 800L);
                            FrameLayout frameLayout3 = this.webViewContainer;
                            if (frameLayout3 != null) {
                                frameLayout3.postDelayed(new RefreshRunnable(this, 2), 1500L);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("webViewContainer");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("webViewContainer");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("webViewContainer");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("persistentChin");
                throw null;
            }
        } else {
            Tab tab = getCurrentTab();
            if (tab != null) {
                WebView webView = tab.webView;
                if (webView != null) {
                    // The guard in the script means nothing happens on pages that define no exit
                    // hook.
                    webView.evaluateJavascript("window.__blackoutExitPiP && window.__blackoutExitPiP();", null);
                }
            }
            // While a fullscreen video remains, the bar stays hidden from PiP entry, and
            // exitFullscreenVideo shows it later.
            if (this.customView == null) {
                LinearLayout linearLayout2 = this.persistentChin;
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("persistentChin");
                    throw null;
                }
            }
        }
    }

    /**
     * Same check as onPause, repeated when the activity stops.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (isInPictureInPictureMode()) {
            resumePlaybackInPip();
        }
    }

    /**
     * When the user leaves, for example by pressing Home, a fullscreen video enters PiP at 16:9 at
     * once. A web page is asked for its video size through requestPip, and the start page and file
     * pages do nothing.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        Tab tab = getCurrentTab();
        if (this.customView != null) {
            enterPip(16, 9);
        } else if (tab != null && !Intrinsics.areEqual(tab.url, this.homeUrl) && !StringsKt.startsWith(tab.url, "file://", false)) {
            requestPip();
        }
    }
}
