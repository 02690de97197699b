package com.melralix.server.swing.drawtypes;

import com.melralix.server.draw.DrawContext;
import com.melralix.server.draw.shape.Vector2;

import java.awt.image.BufferedImage;

public class ImageCommand
    extends DrawAction
{
    private final BufferedImage image;
    private final Vector2 options;

    public ImageCommand(BufferedImage image, Vector2 options) {
        this.image = image;
        this.options = options;
    }

    public void draw(DrawContext context) {
        context.drawImage(this.image, this.options);
    }
}
