package com.melralix.server;

import com.melralix.server.util.LockHolder;

class PendingRequest {

    private final LockHolder h =
        new PendingRequestLock(this);

    private static final int MAX_ATTEMPTS = 2;

    /**
     * Holds the next request.
     */
    private RequestEntry r = null;

    /**
     * The number of times the pending
     * request has been handed out.
     */
    private int attempts = 0;

    /**
     * Set the pending request with the given parameters.
     */
    public void setRequest(String url, String name) {

        // set the request attributes
        synchronized (h) {
            r = new RequestEntry(url, name);
            attempts = 0;
        }
    }

    /**
     * Fetch a pending request if there is one.
     */
    public RequestEntry nextRequest() {
        synchronized (h) {

            // return null if we have no request,
            // or it has been handed out too
            // many times already
            if ((r == null) || (attempts >= MAX_ATTEMPTS)) {
                return null;
            }

            // increase the attempt count
            // and return the request
            attempts++;
            return r;
        }
    }
}
