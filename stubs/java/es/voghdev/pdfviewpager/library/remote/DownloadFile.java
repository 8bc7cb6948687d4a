package es.voghdev.pdfviewpager.library.remote;

/** Stand-in for PDFViewPager (es.voghdev.pdfviewpager): written from the app's calls; the download callbacks. */
public interface DownloadFile {
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
