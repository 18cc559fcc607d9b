/*
 * Starts MainActivity without an intent and with VIEW intents, then checks what the first tab
 * loads and what the address bar shows.
 */
package online.telronix.blackout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheHomeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored engine, the hint names DuckDuckGo. One tab is counted, and it has loaded
        // the home page.
        assertEquals("Search DuckDuckGo or URL", activity.chinUrlInput.getHint().toString());
        assertEquals("1", activity.tvChinTabCount.getText().toString());
        assertEquals(activity.homeUrl, shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
    }

    @Test
    public void opensTheUrlOfItsIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("https://example.org/page", shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
        // An https intent URL loads exactly as given, and the field shows only its host.
        assertEquals("example.org", activity.chinUrlInput.getText().toString());

        Intent local = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///data/data/online.telronix.blackout/shared_prefs/prefs.xml"));
        activity = Robolectric.buildActivity(MainActivity.class, local).setup().get();
        assertEquals(activity.homeUrl, shadowOf(activity.getCurrentTab().webView).getLastLoadedUrl());
    }
}
