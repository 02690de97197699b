package com.melralix.server.find;

/** Tag type of the package-private HeartbeatCounter constructor. */
class CounterAccessTag {
}
