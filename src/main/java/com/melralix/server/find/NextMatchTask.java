/*
 * Runnable that moves the service's browser to the next match with fixed engine flag bits,
 * resolving the browser when it runs.
 */
package com.melralix.server.find;

class NextMatchTask
implements Runnable {

    private final FindService service;
    /**
     * Already converted engine bits, e.g. from NextMatchFlagMapper, where PREVIOUS gives 1.
     */
    private final int flags;

    NextMatchTask(FindService service, int flags) {
        this.service = service;
        this.flags = flags;
    }

    public void run() {
        FindService.nativeMethodsOf(this.service).nextMatch(FindService.browserOf(this.service).getPointer(), this.flags);
    }
}
