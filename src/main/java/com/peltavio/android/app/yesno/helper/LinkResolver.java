/*
 * Fetches a web page in the background and extracts link preview data: the page title, the
 * og:image URL and the apple-touch-icon URL. It hands them to a weakly held listener on the main
 * thread. The result travels as a five-slot array of url, title, image, icon and error marker,
 * which onPostExecute unpacks into onResolved.
 */
package com.peltavio.android.app.yesno.helper;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class LinkResolver extends AsyncTask<String, Void, String[]> {

    /**
     * Weak so a pending task does not keep its listener alive; results are dropped if the listener
     * is gone, and it must be set before execute for onResolveStarted to fire.
     */
    private WeakReference<Callbacks> callbacksRef;
    private int timeoutMillis = 5000;


    protected String[] fetchLinkInfo(String... params) {
        String url = params[0];
        String[] linkInfo = new String[5];

        try {
            Document doc = Jsoup.parse(new URL(url), timeoutMillis);

            Elements titles = doc.select("title");
            // Each value takes only the first match and stays null when the page has none; image
            // and icon URLs are returned as written in the page.
            String title = !titles.isEmpty() ? titles.get(0).text() : null;
            Elements metaImages = doc.select("meta[property=og:image]");
            Elements touchIcons = doc.select("link[rel=apple-touch-icon]");
            String imageUrl = !metaImages.isEmpty() ? metaImages.get(0).attr("content") : null;
            String faviconUrl = !touchIcons.isEmpty() ? touchIcons.get(0).attr("href") : null;

            linkInfo[0] = url;
            linkInfo[1] = title;
            linkInfo[2] = imageUrl;
            linkInfo[3] = faviconUrl;
            linkInfo[4] = null; // no error
        } catch (Exception e) {
            linkInfo[0] = url;
            linkInfo[4] = "error";
        }

        return linkInfo;
    }

    protected void handleResult(String[] result) {
        super.onPostExecute(result);
        // Success is reported exactly when the error slot is null.
        if (callbacksRef != null && callbacksRef.get() != null)
            callbacksRef.get().onResolved(result[0], result[1], result[2], result[3], result[4] != null ? false : true);
    }

    // region AsyncTask callbacks

    @Override
    protected String[] doInBackground(String... params) {
        return fetchLinkInfo(params);
    }

    @Override
    protected void onPostExecute(String[] result) {
        handleResult(result);
    }

    // endregion


    // region Callbacks

    public LinkResolver setCallbacks(Callbacks callbacks) {
        this.callbacksRef = new WeakReference<>(callbacks);
        return this;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callbacksRef != null && callbacksRef.get() != null)
            callbacksRef.get().onResolveStarted();
    }

    public interface Callbacks {

        void onResolveStarted();

        void onResolved(String url, String title, String linkImageUrl, String faviconUrl, boolean isSuccessful);
    }

    // endregion

}
