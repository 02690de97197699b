package com.melralix.server.find;

class SearchController {

    private final HeartbeatCounter counter;
    private final int generation;

    SearchController(HeartbeatCounter counter, int generation) {
        this.counter = counter;
        this.generation = generation;
    }

    /** False once the searches of its generation were cancelled. */
    public boolean isActive() {
        return this.counter.hasCount(this.generation);
    }
}
