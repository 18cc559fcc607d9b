/*
 * Mutable record of one browser tab: a random UUID id fixed at construction, the current URL and
 * title, a private flag, and the WebView that renders it. The WebView starts null, and
 * ClearDialogListener destroys it and nulls it when closing tabs. equals, hashCode and toString
 * cover all five fields.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;

import android.webkit.WebView;

import java.util.UUID;

public final class Tab {
    /**
     * The only field stable for a tab's life. MultiTaskRunnable matches the current tab by it,
     * while url is rewritten as pages load.
     */
    public final String id;
    public String url;
    public String title;
    public final boolean isPrivate;
    public WebView webView;

    public Tab(String url, String title, boolean isPrivate) {
        // Every Tab gets a new random UUID, so two tabs with the same URL and title still differ
        // in id and under equals.
        String randomUUID = UUID.randomUUID().toString();
        Intrinsics.checkNotNullParameter(randomUUID, "id");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = randomUUID;
        this.url = url;
        this.title = title;
        this.isPrivate = isPrivate;
        this.webView = null;
    }

    /**
     * Because url, title and webView are included, the same Tab's equality and hash change as
     * those fields change.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tab)) {
            return false;
        }
        Tab tab = (Tab) obj;
        if (!Intrinsics.areEqual(this.id, tab.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, tab.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, tab.title)) {
            return false;
        }
        if (this.isPrivate != tab.isPrivate) {
            return false;
        }
        return Intrinsics.areEqual(this.webView, tab.webView);
    }

    @Override
    public final int hashCode() {
        int hashCode = (Boolean.hashCode(this.isPrivate) + ((this.title.hashCode() + ((this.url.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31)) * 31;
        WebView webView = this.webView;
        return hashCode + (webView == null ? 0 : webView.hashCode());
    }

    @Override
    public final String toString() {
        String url = this.url;
        String title = this.title;
        boolean isPrivate = this.isPrivate;
        WebView webView = this.webView;
        return "Tab(id=" + this.id + ", url=" + url + ", title=" + title + ", isPrivate=" + isPrivate + ", webView=" + webView + ")";
    }
}
