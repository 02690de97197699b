package com.melralix.server;

/**
 * Marks the splash panel's own constructor.
 */
class AccessMarker {
}
