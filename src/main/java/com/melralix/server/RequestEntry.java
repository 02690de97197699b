/*
 * Holds a user name and password pair that is fixed at construction and only read back through the
 * two getters.
 */
package com.melralix.server;

/**
 * Stored credentials for the next authentication request.
 */
class RequestEntry {

    private final String userName;

    private final String password;

    RequestEntry(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    String getUserName() {
        return userName;
    }

    String getPassword() {
        return password;
    }
}
