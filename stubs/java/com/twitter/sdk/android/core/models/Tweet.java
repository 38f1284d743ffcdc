// Stand-in for Twitter Kit's Tweet model: a status posted through the StatusesService stand-in.
package com.twitter.sdk.android.core.models;

public class Tweet {

    public final long id;
    public final String text;

    public Tweet(long id, String text) {
        this.id = id;
        this.text = text;
    }
}
