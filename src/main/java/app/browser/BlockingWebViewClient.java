package app.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashSet;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class BlockingWebViewClient extends WebViewClient {
    public final Function1 listener;
    public final LinkedHashSet<String> blockedHosts;

    public BlockingWebViewClient(Function1 listener) {
        this.listener = listener;

        String[] tracking = {
            "doubleclick.net",
            "google-analytics.com",
            "googletagmanager.com",
            "googlesyndication.com",
            "pagead2.googlesyndication.com",
            "adservice.google.com",
            "adservice.google.ca",
            "adservice.google.co.uk",
            "googleads.g.doubleclick.net",
            "pubads.g.doubleclick.net",
            "connect.facebook.net",
            "pixel.facebook.com",
            "an.facebook.com",
            "analytics.twitter.com",
            "ads-twitter.com",
            "adnxs.com",
            "criteo.com",
            "criteo.net",
            "scorecardresearch.com",
            "quantserve.com",
            "hotjar.com",
            "segment.io",
            "amazon-adsystem.com",
            "aax.amazon-adsystem.com",
            "taboola.com",
            "outbrain.com",
            "rubiconproject.com",
            "pubmatic.com",
            "casalemedia.com",
            "openx.net",
            "moatads.com",
            "adcolony.com",
            "applovin.com",
            "unityads.unity3d.com",
            "ironsrc.com",
            "adroll.com",
            "popads.net",
            "propellerads.com",
            "inmobi.com",
            "chartboost.com",
            "vungle.com",
            "bidswitch.net",
            "media.net",
            "advertising.com",
            "smartadserver.com",
            "zedo.com",
            "adfox.ru",
            "yandex.ru/ads",
            "gemini.yahoo.com"
        };

        LinkedHashSet<String> set = new LinkedHashSet<>(MapsKt.mapCapacity(tracking.length));
        for (String str : tracking) {
            set.add(str);
        }
        this.blockedHosts = set;
    }

    // Evaluated on every page start and finish: visibility shims, PiP hooks and ad blocking
    public final String injectedScript = 
        "(function() {\n" +
        "    // 1. Shims for Page Visibility and Focus - Prevent web apps (like YouTube) from pausing video on background / PiP\n" +
        "    try {\n" +
        "        Object.defineProperty(Document.prototype, 'hidden', {\n" +
        "            get: function() { return false; },\n" +
        "            configurable: true\n" +
        "        });\n" +
        "        Object.defineProperty(Document.prototype, 'visibilityState', {\n" +
        "            get: function() { return 'visible'; },\n" +
        "            configurable: true\n" +
        "        });\n" +
        "        Object.defineProperty(Document.prototype, 'webkitVisibilityState', {\n" +
        "            get: function() { return 'visible'; },\n" +
        "            configurable: true\n" +
        "        });\n" +
        "        Document.prototype.hasFocus = function() { return true; };\n" +
        "    } catch (e) {}\n" +
        "\n" +
        "    try {\n" +
        "        Object.defineProperty(document, 'hidden', { get: () => false, configurable: true });\n" +
        "        Object.defineProperty(document, 'visibilityState', { get: () => 'visible', configurable: true });\n" +
        "        document.hasFocus = () => true;\n" +
        "    } catch (e) {}\n" +
        "\n" +
        "    // Intercept visibilitychange and blur events in capture phase\n" +
        "    const suppressEvent = function(e) {\n" +
        "        e.stopImmediatePropagation();\n" +
        "    };\n" +
        "    window.addEventListener('visibilitychange', suppressEvent, true);\n" +
        "    document.addEventListener('visibilitychange', suppressEvent, true);\n" +
        "    window.addEventListener('webkitvisibilitychange', suppressEvent, true);\n" +
        "    document.addEventListener('webkitvisibilitychange', suppressEvent, true);\n" +
        "\n" +
        "    // Hook HTMLMediaElement.prototype.pause to prevent pause while PiP is active\n" +
        "    if (!window.__blackoutMediaHooked) {\n" +
        "        window.__blackoutMediaHooked = true;\n" +
        "        const origPause = HTMLMediaElement.prototype.pause;\n" +
        "        HTMLMediaElement.prototype.pause = function() {\n" +
        "            if (window.__blackoutInPiP) {\n" +
        "                return; // Disallow background pausing while PiP is active\n" +
        "            }\n" +
        "            return origPause.apply(this, arguments);\n" +
        "        };\n" +
        "\n" +
        "        // Watchdog to immediately resume if any script forces a pause during PiP\n" +
        "        document.addEventListener('pause', function(e) {\n" +
        "            if (window.__blackoutInPiP) {\n" +
        "                const target = e.target;\n" +
        "                if (target && target.tagName === 'VIDEO') {\n" +
        "                    setTimeout(function() {\n" +
        "                        if (window.__blackoutInPiP && target.paused) {\n" +
        "                            target.play().catch(function() {});\n" +
        "                        }\n" +
        "                    }, 40);\n" +
        "                }\n" +
        "            }\n" +
        "        }, true);\n" +
        "    }\n" +
        "\n" +
        "    // 2. Fullscreen compatibility: Shim Screen Orientation API so YouTube doesn't crash\n" +
        "    if (window.screen && window.screen.orientation) {\n" +
        "        window.screen.orientation.lock = function(orientation) {\n" +
        "            try {\n" +
        "                if (window.BlackoutNative && window.BlackoutNative.lockOrientation) {\n" +
        "                    window.BlackoutNative.lockOrientation(orientation || 'landscape');\n" +
        "                }\n" +
        "            } catch (e) {}\n" +
        "            return Promise.resolve();\n" +
        "        };\n" +
        "        window.screen.orientation.unlock = function() {\n" +
        "            try {\n" +
        "                if (window.BlackoutNative && window.BlackoutNative.unlockOrientation) {\n" +
        "                    window.BlackoutNative.unlockOrientation();\n" +
        "                }\n" +
        "            } catch (e) {}\n" +
        "            return Promise.resolve();\n" +
        "        };\n" +
        "    }\n" +
        "\n" +
        "    // Fullscreen click interceptor to ensure real user gesture triggers requestFullscreen\n" +
        "    if (!window.__blackoutFsHooked) {\n" +
        "        window.__blackoutFsHooked = true;\n" +
        "        document.addEventListener('click', function(e) {\n" +
        "            const fsBtn = e.target.closest(\n" +
        "                '.fullscreen-icon, .ytm-fullscreen-button, .ytp-fullscreen-button, ' +\n" +
        "                'button[aria-label*=\"Full screen\"], button[aria-label*=\"Fullscreen\"], button[aria-label*=\"fullscreen\"], ' +\n" +
        "                '.player-control-fullscreen, .icon-fullscreen'\n" +
        "            );\n" +
        "            if (fsBtn) {\n" +
        "                const video = document.querySelector('video');\n" +
        "                if (video) {\n" +
        "                    try {\n" +
        "                        if (video.requestFullscreen) {\n" +
        "                            video.requestFullscreen().catch(function() {});\n" +
        "                        } else if (video.webkitRequestFullscreen) {\n" +
        "                            video.webkitRequestFullscreen();\n" +
        "                        }\n" +
        "                    } catch (e) {}\n" +
        "                }\n" +
        "            }\n" +
        "        }, true);\n" +
        "    }\n" +
        "\n" +
        "    // 3. Blackout Mobile PiP Engine\n" +
        "    window.__blackoutPreparePiP = function() {\n" +
        "        const videos = Array.from(document.querySelectorAll('video'));\n" +
        "        const video = videos.find(v => !v.paused && v.currentTime > 0) || videos[0];\n" +
        "        if (!video) {\n" +
        "            if (window.BlackoutNative && window.BlackoutNative.onPiPFailed) {\n" +
        "                window.BlackoutNative.onPiPFailed(\"No active video found on page\");\n" +
        "            }\n" +
        "            return;\n" +
        "        }\n" +
        "\n" +
        "        window.__blackoutEnterPiP(video);\n" +
        "\n" +
        "        let w = video.videoWidth || 16;\n" +
        "        let h = video.videoHeight || 9;\n" +
        "        if (w <= 0 || h <= 0) { w = 16; h = 9; }\n" +
        "\n" +
        "        if (window.BlackoutNative && window.BlackoutNative.onPiPReady) {\n" +
        "            window.BlackoutNative.onPiPReady(w, h);\n" +
        "        }\n" +
        "    };\n" +
        "\n" +
        "    window.__blackoutEnterPiP = function(targetVideo) {\n" +
        "        window.__blackoutInPiP = true;\n" +
        "        const video = targetVideo || Array.from(document.querySelectorAll('video')).find(v => !v.paused) || document.querySelector('video');\n" +
        "        if (!video) return;\n" +
        "\n" +
        "        window.__blackoutPipTarget = video;\n" +
        "        window.__blackoutOrigStyles = {\n" +
        "            position: video.style.position,\n" +
        "            top: video.style.top,\n" +
        "            left: video.style.left,\n" +
        "            width: video.style.width,\n" +
        "            height: video.style.height,\n" +
        "            maxWidth: video.style.maxWidth,\n" +
        "            maxHeight: video.style.maxHeight,\n" +
        "            zIndex: video.style.zIndex,\n" +
        "            objectFit: video.style.objectFit,\n" +
        "            background: video.style.background,\n" +
        "            margin: video.style.margin,\n" +
        "            padding: video.style.padding\n" +
        "        };\n" +
        "\n" +
        "        // Clear any CSS transform/filter on ancestors that would trap fixed positioning\n" +
        "        window.__blackoutTrappedAncestors = [];\n" +
        "        let el = video.parentElement;\n" +
        "        while (el && el !== document.body && el !== document.documentElement) {\n" +
        "            const cs = window.getComputedStyle(el);\n" +
        "            if (cs.transform !== 'none' || cs.filter !== 'none' || cs.perspective !== 'none') {\n" +
        "                window.__blackoutTrappedAncestors.push({\n" +
        "                    element: el,\n" +
        "                    transform: el.style.transform,\n" +
        "                    filter: el.style.filter\n" +
        "                });\n" +
        "                el.style.transform = 'none';\n" +
        "                el.style.filter = 'none';\n" +
        "            }\n" +
        "            el = el.parentElement;\n" +
        "        }\n" +
        "\n" +
        "        // Expand video to 100vw x 100vh full-bleed\n" +
        "        video.style.setProperty('position', 'fixed', 'important');\n" +
        "        video.style.setProperty('top', '0px', 'important');\n" +
        "        video.style.setProperty('left', '0px', 'important');\n" +
        "        video.style.setProperty('width', '100vw', 'important');\n" +
        "        video.style.setProperty('height', '100vh', 'important');\n" +
        "        video.style.setProperty('max-width', '100vw', 'important');\n" +
        "        video.style.setProperty('max-height', '100vh', 'important');\n" +
        "        video.style.setProperty('z-index', '2147483647', 'important');\n" +
        "        video.style.setProperty('background', '#000000', 'important');\n" +
        "        video.style.setProperty('object-fit', 'contain', 'important');\n" +
        "        video.style.setProperty('margin', '0', 'important');\n" +
        "        video.style.setProperty('padding', '0', 'important');\n" +
        "\n" +
        "        document.documentElement.style.setProperty('overflow', 'hidden', 'important');\n" +
        "        document.body.style.setProperty('overflow', 'hidden', 'important');\n" +
        "\n" +
        "        if (video.paused) {\n" +
        "            video.play().catch(function() {});\n" +
        "        }\n" +
        "    };\n" +
        "\n" +
        "    window.__blackoutExitPiP = function() {\n" +
        "        window.__blackoutInPiP = false;\n" +
        "        const video = window.__blackoutPipTarget;\n" +
        "        if (video) {\n" +
        "            const s = window.__blackoutOrigStyles || {};\n" +
        "            video.style.position = s.position || '';\n" +
        "            video.style.top = s.top || '';\n" +
        "            video.style.left = s.left || '';\n" +
        "            video.style.width = s.width || '';\n" +
        "            video.style.height = s.height || '';\n" +
        "            video.style.maxWidth = s.maxWidth || '';\n" +
        "            video.style.maxHeight = s.maxHeight || '';\n" +
        "            video.style.zIndex = s.zIndex || '';\n" +
        "            video.style.objectFit = s.objectFit || '';\n" +
        "            video.style.background = s.background || '';\n" +
        "            video.style.margin = s.margin || '';\n" +
        "            video.style.padding = s.padding || '';\n" +
        "        }\n" +
        "        if (window.__blackoutTrappedAncestors) {\n" +
        "            window.__blackoutTrappedAncestors.forEach(function(item) {\n" +
        "                item.element.style.transform = item.transform || '';\n" +
        "                item.element.style.filter = item.filter || '';\n" +
        "            });\n" +
        "            window.__blackoutTrappedAncestors = [];\n" +
        "        }\n" +
        "        document.documentElement.style.overflow = '';\n" +
        "        document.body.style.overflow = '';\n" +
        "        window.__blackoutPipTarget = null;\n" +
        "    };\n" +
        "\n" +
        "    // 4. Cosmetic Ad-Blocking CSS\n" +
        "    if (!document.getElementById('__blackout_ad_styles')) {\n" +
        "        try {\n" +
        "            const style = document.createElement('style');\n" +
        "            style.id = '__blackout_ad_styles';\n" +
        "            style.textContent = `\n" +
        "                .ytp-ad-overlay-container,\n" +
        "                .ytp-ad-message-container,\n" +
        "                .ytp-ad-preview-container,\n" +
        "                .video-ads,\n" +
        "                .ytm-promoted-sparkles-web-renderer,\n" +
        "                .ytm-companion-ad-renderer,\n" +
        "                ytd-promoted-video-renderer,\n" +
        "                ytd-compact-promoted-video-renderer,\n" +
        "                ytd-promoted-sparkles-web-renderer,\n" +
        "                ytd-in-feed-ad-layout-renderer,\n" +
        "                ytd-banner-promo-renderer,\n" +
        "                ytd-ad-slot-renderer,\n" +
        "                #player-ads,\n" +
        "                .ad-container,\n" +
        "                .ad-div,\n" +
        "                .ad-slot,\n" +
        "                ins.adsbygoogle,\n" +
        "                div[id^=\"google_ads_iframe\"],\n" +
        "                iframe[id^=\"google_ads_iframe\"],\n" +
        "                .taboola-ad,\n" +
        "                .outbrain-ad {\n" +
        "                    display: none !important;\n" +
        "                    opacity: 0 !important;\n" +
        "                    pointer-events: none !important;\n" +
        "                    height: 0 !important;\n" +
        "                    min-height: 0 !important;\n" +
        "                }\n" +
        "            `;\n" +
        "            (document.head || document.documentElement).appendChild(style);\n" +
        "        } catch (e) {}\n" +
        "    }\n" +
        "\n" +
        "    // 5. YouTube Ad Auto-Skip & Fast-Forward Engine\n" +
        "    if (!window.__blackoutAdInterval) {\n" +
        "        window.__blackoutAdInterval = setInterval(function() {\n" +
        "            try {\n" +
        "                const skipBtn = document.querySelector(\n" +
        "                    '.ytp-ad-skip-button, .ytp-ad-skip-button-modern, .videoAdUiSkipButton, .ytp-skip-ad-button, .ytp-ad-overlay-close-button'\n" +
        "                );\n" +
        "                if (skipBtn) {\n" +
        "                    skipBtn.click();\n" +
        "                }\n" +
        "\n" +
        "                const adShowing = document.querySelector('.ad-interrupting, .ad-showing');\n" +
        "                const video = document.querySelector('video');\n" +
        "                if (adShowing && video) {\n" +
        "                    video.muted = true;\n" +
        "                    video.playbackRate = 16.0;\n" +
        "                    if (!isNaN(video.duration) && video.duration > 0) {\n" +
        "                        video.currentTime = video.duration - 0.1;\n" +
        "                    }\n" +
        "                }\n" +
        "            } catch (e) {}\n" +
        "        }, 250);\n" +
        "    }\n" +
        "})();";

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view != null) {
            view.evaluateJavascript(injectedScript, null);
        }
        Function1 callback = this.listener;
        if (callback != null) {
            callback.invoke(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view != null) {
            view.evaluateJavascript(injectedScript, null);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request != null) {
            Uri url = request.getUrl();
            if (url != null) {
                String host = url.getHost();
                if (host != null) {
                    Locale locale = Locale.ROOT;
                    String lowerHost = host.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerHost, "toLowerCase(...)");
                    String path = url.getPath();
                    String lowerPath;
                    if (path != null) {
                        lowerPath = path.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerPath, "toLowerCase(...)");
                    } else {
                        lowerPath = "";
                    }

                    // YouTube ad and tracking endpoints
                    if (StringsKt.contains(lowerHost, "youtube.com", false)) {
                        if (StringsKt.contains(lowerPath, "/api/stats/ads", false) ||
                            StringsKt.contains(lowerPath, "/pagead/", false) ||
                            StringsKt.contains(lowerPath, "/ptracking", false) ||
                            StringsKt.contains(lowerPath, "/get_midroll_info", false)) {
                            
                            return new WebResourceResponse(
                                "text/plain",
                                "UTF-8",
                                204,
                                "No Content",
                                MapsKt.emptyMap(),
                                new ByteArrayInputStream(new byte[0])
                            );
                        }
                    }

                    // Host blocking: an entry with a path ("yandex.ru/ads") matches the host and that path
                    String hostPath = lowerHost + lowerPath;
                    for (String domain : blockedHosts) {
                        if (lowerHost.equals(domain) || lowerHost.endsWith("." + domain) || hostPath.equals(domain) || hostPath.startsWith(domain + "/")) {
                            return new WebResourceResponse(
                                "text/plain",
                                "UTF-8",
                                204,
                                "No Content",
                                MapsKt.emptyMap(),
                                new ByteArrayInputStream(new byte[0])
                            );
                        }
                    }
                    return super.shouldInterceptRequest(view, request);
                }
            }
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request != null) {
            Uri url = request.getUrl();
            if (url != null) {
                String scheme = url.getScheme();
                if (scheme != null) {
                    String lowerScheme = scheme.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerScheme, "toLowerCase(...)");

                    if (lowerScheme.equals("blackout")) {
                        if (view != null) {
                            view.loadUrl("file:///android_asset/ui/index.html");
                        }
                        return true;
                    }

                    if (!CollectionsKt.listOf(new String[]{"http", "https", "file", "about"}).contains(lowerScheme)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, url);
                            if (view != null) {
                                Context ctx = view.getContext();
                                if (ctx != null) {
                                    ctx.startActivity(intent);
                                }
                            }
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }
}
