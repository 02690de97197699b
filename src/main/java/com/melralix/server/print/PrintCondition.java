package com.melralix.server.print;

/**
 * How a print is started: 0 asks the user with the print dialog first, other values print at once.
 */
public class PrintCondition {
    private final int condition;

    public PrintCondition(int condition) {
        this.condition = condition;
    }

    public boolean isMet() {
        return condition == 0;
    }
}
