package com.melralix.server;

/**
 * Tag type of the canvas' package constructors; always passed <code>null</code>.
 */
final class CanvasAccess {
}
