package com.melralix.server.util;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Graphics helpers: the copies may be changed without changing the original.
 */
public final class GraphicsUtil
{
  private GraphicsUtil()
  {
  }

  public static Graphics2D toGraphics2D( Graphics g )
  {
    return (Graphics2D) g;
  }

  public static Graphics2D copy( Graphics2D g )
  {
    return (Graphics2D) g.create();
  }

  public static Graphics2D copyGraphics( Graphics2D g )
  {
    return copy( g );
  }

  public static Graphics2D wrapGraphics( Graphics2D g )
  {
    return copy( g );
  }
}
