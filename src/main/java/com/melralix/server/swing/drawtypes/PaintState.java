package com.melralix.server.swing.drawtypes;

/**
 * The engine's pattern state handed along with a texture; the texture does not read it.
 */
public class PaintState {
}
