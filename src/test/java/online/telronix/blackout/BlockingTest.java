/*
 * Checks the shown tab's WebViewClient: which requests it answers in place of the network, and
 * which links it takes over from WebView. request wraps a URL in a minimal non-main-frame GET with
 * no headers.
 */
package online.telronix.blackout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class BlockingTest extends BrowserTestBase {
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private WebViewClient client() {
        return shownPage().getWebViewClient();
    }

    private void assertBlocked(String url) {
        WebResourceResponse response = client().shouldInterceptRequest(webView(), request(url));
        // A blocked request gets a response with status 204. A null from shouldInterceptRequest
        // lets WebView load the resource normally.
        assertEquals(url, 204, response.getStatusCode());
    }

    @Test
    public void listedHostsTheirSubdomainsAndYoutubeAdEndpointsGetAnEmpty204() {
        assertBlocked("https://doubleclick.net/x.js");
        // Subdomains of a listed host match too, so stats.g.doubleclick.net is blocked.
        assertBlocked("https://stats.g.doubleclick.net/collect");
        // On YouTube hosts only ad paths such as /api/stats/ads and /pagead are blocked, and a
        // watch page still passes.
        assertBlocked("https://www.youtube.com/api/stats/ads?ver=2");
        assertBlocked("https://m.youtube.com/pagead/adview");
        assertNull(client().shouldInterceptRequest(webView(), request("https://www.youtube.com/watch?v=1")));
        // notdoubleclick.net ends with the same text but is not a subdomain of doubleclick.net, so
        // it is not blocked.
        assertNull(client().shouldInterceptRequest(webView(), request("https://notdoubleclick.net/a.js")));
    }

    @Test
    public void blackoutLinksGoHomeAndOtherSchemesOpenOutside() {
        assertTrue(client().shouldOverrideUrlLoading(webView(), request("blackout://newtab")));
        assertEquals(activity.homeUrl, shownPage().getLastLoadedUrl());

        assertTrue(client().shouldOverrideUrlLoading(webView(), request("mailto:someone@example.org")));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("mailto:someone@example.org", outside.getDataString());

        // false leaves an ordinary https link for WebView to load.
        assertFalse(client().shouldOverrideUrlLoading(webView(), request("https://example.org/")));
    }
}
