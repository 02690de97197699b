package com.melralix.server.find;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HeartbeatServiceTest {

    /** cancelAllSearches stops the searches running, not the ones started after it. */
    @Test
    public void cancelEndsOnlyTheSearchesStartedBefore() {
        HeartbeatService service = new HeartbeatService();
        FindBundle first = new FindBundle(service.newController());
        FindBundle second = new FindBundle(service.newController());
        assertTrue(first.isActive());

        // Both bundles were made from controllers created before cancelAll, so both become
        // inactive.
        service.cancelAll();
        assertFalse(first.isActive());
        assertFalse(second.isActive());
        // A controller created after cancelAll is not affected by it.
        assertTrue(new FindBundle(service.newController()).isActive());
    }
}
