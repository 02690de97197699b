/*
 * A style sheet: rules by index below rulesLength(), a disabled flag, and addRule returning the
 * new rule.
 */
package com.melralix.swing.dom;

public interface IStyleSheet
{
    public IStyleRule getRule(int index);

    public int rulesLength();

    public boolean isDisabled();

    public void setDisabled(boolean disabled);

    public IStyleRule addRule(String selector, String style);
}
