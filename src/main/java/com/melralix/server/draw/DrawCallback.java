/*
 * A Drawer under the name used for callbacks, adding no methods.
 */
package com.melralix.server.draw;

public interface DrawCallback extends Drawer {
}
