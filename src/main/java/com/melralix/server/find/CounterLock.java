/*
 * A LockHolder subtype built for a HeartbeatCounter, adding no state of its own.
 */
package com.melralix.server.find;

import com.melralix.server.util.LockHolder;

class CounterLock
extends LockHolder {

    CounterLock(HeartbeatCounter counter) {
    }
}
