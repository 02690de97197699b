/*
 * A style rule exposing its selector, CSS text, and named properties to read or set.
 */
package com.melralix.swing.dom;

public interface IStyleRule
{
    public String getSelectorText();

    public String getCSSText();

    public String getProperty(String name);

    public void setProperty(String name, String value);
}
