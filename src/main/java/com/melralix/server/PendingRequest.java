package com.melralix.server;

import com.melralix.server.util.LockHolder;

class PendingRequest {

    private final LockHolder lock =
        new PendingRequestLock(this);

    private static final int MAX_ATTEMPTS = 2;

    /**
     * Holds the next request.
     */
    private RequestEntry request = null;

    /**
     * The number of times the pending
     * request has been handed out.
     */
    private int attempts = 0;

    /**
     * Set the pending request with the given parameters.
     */
    public void setRequest(String userName, String password) {

        // set the request attributes
        synchronized (lock) {
            request = new RequestEntry(userName, password);
            attempts = 0;
        }
    }

    /**
     * Fetch a pending request if there is one.
     */
    public RequestEntry nextRequest() {
        synchronized (lock) {

            // return null if we have no request,
            // or it has been handed out too
            // many times already
            if ((request == null) || (attempts >= MAX_ATTEMPTS)) {
                return null;
            }

            // increase the attempt count
            // and return the request
            attempts++;
            return request;
        }
    }
}
