package com.melralix.server.find;

/**
 * Hands each search a controller that stays active until the searches are cancelled.
 */
class HeartbeatService {

    private final HeartbeatCounter counter = new HeartbeatCounter(null);

    public SearchController newController() {
        return new SearchController(this.counter, this.counter.getCount());
    }

    public void cancelAll() {
        this.counter.increment();
    }
}
