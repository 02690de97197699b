package com.melralix.server;

import java.awt.image.BufferedImage;

/**
 * Hands an image to the browser under its id
 */
class RegisterImageTask extends CanvasAction {

  private final int id;

  private final BufferedImage image;

  public RegisterImageTask(int id, BufferedImage image) {
    super(null);
    this.id= id;
    this.image= image;
  }

  public boolean execute() {
    NativeMozillaLibrary.registerImage(id, image);
    return false;
  }
}
