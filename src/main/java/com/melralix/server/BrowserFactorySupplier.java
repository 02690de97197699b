package com.melralix.server;

import com.melralix.server.util.BrowserAction;

/**
 * Returns an object created by the browser factory.
 */
final class BrowserFactorySupplier implements BrowserAction {
    public Object execute() {
        return BrowserFactory.createInstance();
    }
}
