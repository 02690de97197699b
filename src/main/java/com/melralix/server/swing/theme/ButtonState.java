/*
 * Immutable snapshot of the five widget state flags the engine passes to painters.
 */
package com.melralix.server.swing.theme;

/**
 * The state the engine gives a widget to paint.
 */
public class ButtonState {
    private final boolean disabled;
    private final boolean hovered;
    private final boolean active;
    private final boolean focused;
    private final boolean selected;

    /**
     * All five parameters are booleans in a fixed order, so swapped arguments still compile; the
     * flags are not checked against each other, e.g. disabled and hovered may both be true.
     */
    public ButtonState(boolean disabled, boolean hovered, boolean active, boolean focused, boolean selected) {
        this.disabled = disabled;
        this.hovered = hovered;
        this.active = active;
        this.focused = focused;
        this.selected = selected;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isHovered() {
        return hovered;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isSelected() {
        return selected;
    }
}
