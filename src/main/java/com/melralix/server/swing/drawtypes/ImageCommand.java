package com.melralix.server.swing.drawtypes;

import com.melralix.server.draw.DrawContext;
import com.melralix.server.draw.shape.Vector2;

import java.awt.image.BufferedImage;

public class ImageCommand
    extends DrawAction
{
    private final BufferedImage image;
    private final Vector2 position;

    public ImageCommand(BufferedImage image, Vector2 position) {
        this.image = image;
        this.position = position;
    }

    public void draw(DrawContext context) {
        context.drawImage(this.image, this.position);
    }
}
