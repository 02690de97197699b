package com.melralix.support.event.dispatch;

/**
 * The Prompt listeners of a browser canvas.
 */
public class PromptListeners extends DispatchList {

    public PromptListeners() {
    }
}
