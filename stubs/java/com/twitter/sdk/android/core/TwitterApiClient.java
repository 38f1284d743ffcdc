// Stand-in for Twitter Kit's TwitterApiClient: gives the statuses service of a session.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.StatusesService;

public class TwitterApiClient {

    private final StatusesService statusesService;

    public TwitterApiClient(TwitterSession session) {
        this.statusesService = new StatusesService(session);
    }

    public StatusesService getStatusesService() {
        return statusesService;
    }
}
