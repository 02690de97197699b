package com.melralix.server;

class MessagePump {

    /**
     * The singleton instance.
     */
    private static final MessagePump INSTANCE =
        new MessagePump();

    /**
     * The value passed to the native message loop by pump().
     */
    private static final int DEFAULT_TIMEOUT = 50;

    // initialise object
    private MessagePump() {
    }

    /**
     * Process pending native messages with the default timeout.
     */
    public void pump() {
        processMessages(DEFAULT_TIMEOUT);
    }

    /**
     * Process pending native messages with a timeout of -1.
     */
    public void pumpNoWait() {
        processMessages(-1);
    }

    /**
     * Process native messages with the given timeout
     * when the browser factory reports engine type 0.
     */
    private static void processMessages(int timeout) {
        if (BrowserFactory.getEngineType() == 0) {
            NativeMozillaLibrary.processWindowsMessages(timeout);
        }
    }

    /**
     * Returns the singleton instance.
     */
    public static MessagePump getInstance() {
        return INSTANCE;
    }
}
