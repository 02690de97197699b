package com.melralix.server.swing.drawtypes;

import com.melralix.server.draw.DrawContext;
import com.melralix.server.draw.DrawNode;
import com.melralix.server.draw.shape.Vector2;
import com.melralix.server.util.ToStringBuilder;

public class NodeCommand
    extends DrawAction
{
    private final DrawNode node;
    private final Vector2 offset;

    public NodeCommand(DrawNode node, Vector2 offset) {
        this.node = node;
        this.offset = offset;
    }

    public void draw(DrawContext context) {
        context.drawNode(this.node, this.offset);
    }

    public String toString() {
        return new ToStringBuilder(this).append(this.offset).append(this.node).build();
    }
}
