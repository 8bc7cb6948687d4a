package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;

/**
 * Stand-in for PDFViewPager (es.voghdev.pdfviewpager): written from the app's calls.
 * Creating it downloads url on a background thread into the cache dir, then calls the listener on the main thread.
 */
public class RemotePDFViewPager extends ViewPager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(() -> download(app, url, listener), "RemotePDFViewPager").start();
    }

    private void download(Context context, String url, DownloadFile.Listener listener) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
            int total = connection.getContentLength();
            File dest = new File(context.getCacheDir(), fileName(url));
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is posted only when the whole percent changes. For a 1,000,000-byte
                    // file read in 8,192-byte chunks, that is once per chunk (0, then 1, then 2).
                    // An unknown length (-1) keeps percent at -1, which equals the starting
                    // lastPercent, so no progress is posted at all.
                    int percent = total > 0 ? done * 100 / total : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        int progress = done;
                        mainHandler.post(() -> listener.onProgressUpdate(progress, total));
                    }
                }
            }
            String path = dest.getAbsolutePath();
            mainHandler.post(() -> listener.onSuccess(url, path));
        } catch (Exception e) {
            mainHandler.post(() -> listener.onFailure(e));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** The last path segment of the URL, or "download.pdf". */
    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) return "download.pdf";
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
