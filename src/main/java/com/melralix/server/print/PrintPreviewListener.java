/*
 * A PrintListener subtype that adds no methods of its own.
 */
package com.melralix.server.print;

public interface PrintPreviewListener extends PrintListener {
}
