package com.peltavio.android.app.yesno.common;

/**
 * Build settings read across the app. The API address comes from the system property
 * yesno.api.url, so runs and tests point the app at a server on this machine.
 */
public class Config {
    public static final String API_URL = System.getProperty("yesno.api.url", "http://127.0.0.1:8080/");

    /** Uploaded files are served back under this address, followed by their object key. */
    public static final String cdnBaseUrl = API_URL + "files/";

    public static final String imageBucket = "yesno-images";

    /** Facebook Open Graph namespace of the "ask" action. */
    public static final String facebookNamespace = "yesno";

    /** Threads last-fetch time before the first sync, in the API's date format. */
    public static final String defaultDate = "1970-01-01 00:00:00";

    /** Page size of the inbox feeds. */
    public static final int pageSize = 20;

    /** Location reporting intervals in milliseconds, while the app is in front and in the background. */
    public static final long activeInterval = 60 * 1000L;
    public static final long idleInterval = 15 * 60 * 1000L;

    public static final boolean loggingEnabled = true;
}
