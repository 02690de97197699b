/*
 * Runnable that clears find highlights in the service's browser, looking up the native calls and
 * browser from the FindService only when it runs.
 */
package com.melralix.server.find;

class ClearMatchesTask
implements Runnable {

    private final FindService service;

    ClearMatchesTask(FindService service) {
        this.service = service;
    }

    public void run() {
        FindService.nativeMethodsOf(this.service).clearMatches(FindService.browserOf(this.service).getPointer());
    }
}
