/*
 * Calls the shown tab's DownloadListener directly. It then reads the DownloadManager shadow for
 * the queued request and the latest toast for the message.
 */
package online.telronix.blackout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;

public class DownloadTest extends BrowserTestBase {
    @Test
    public void aPagesDownloadGoesToTheDownloadManagerUnderItsFileName() {
        shownPage().getDownloadListener().onDownloadStart("https://example.org/files/get?id=7", "Mozilla/5.0",
                "attachment; filename=\"report.pdf\"", "application/pdf", 1024);
        ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("https://example.org/files/get?id=7", request.getUri().toString());
        assertEquals("report.pdf", request.getTitle().toString());
        assertTrue(request.getDestination().toString().endsWith("/Download/report.pdf"));
        assertEquals("Downloading report.pdf", toast());
    }
}
