/*
 * An AbstractDrawType subtype adding nothing; subclasses still implement paint(Graphics2D).
 */
package com.melralix.server.swing.drawtypes;

public abstract class DrawCommand extends AbstractDrawType {
}
