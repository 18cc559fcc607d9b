/*
 * Queues a page's download with the system DownloadManager into the public Downloads folder, named
 * by URLUtil.guessFileName, and confirms the download with a toast.
 */
package app.browser;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import online.telronix.blackout.MainActivity;

/**
 * Hands a page's download to the system DownloadManager under the file name guessed from it, and
 * tells the user.
 */
public final class TabDownloadListener implements DownloadListener {
    public final MainActivity activity;

    public TabDownloadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The name is guessed from the URL, the Content-Disposition header and the MIME type. For
        // example, DownloadTest's ".../get?id=7" with attachment filename "report.pdf" gives
        // report.pdf, which becomes both the notification title and the saved file name.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        request.setTitle(fileName);
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = this.activity.getSystemService(DownloadManager.class);
        // enqueue returns at once and the system service runs the download, so the toast only
        // reports that the download was queued.
        downloadManager.enqueue(request);
        Toast.makeText(this.activity, "Downloading " + fileName, Toast.LENGTH_SHORT).show();
    }
}
