package com.melralix.server.swing.theme;

import com.melralix.server.WidgetMinimumSize;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicRadioButtonUI;

public
class RadioButtonPainter
extends BasePainter
implements Painter
{

  //===========================================================================
  // Fields
  //===========================================================================

  /**
   * a singleton instance of the theming code
   */
  private final ThemeSelector theme = ThemeSelector.getInstance();

  /**
   * Hidden radio button whose UI delegate does the painting; it is created
   * again whenever the look and feel changes.
   */
  private JRadioButton button = null;
  private LookAndFeel lookAndFeel;

  //===========================================================================
  // BasePainter abstract method implementation
  //===========================================================================

  /**
   * Returns a new instance of this painter.
   */
  protected Painter createPainter()
  {
    return new RadioButtonPainter();
  }

  /**
   * Paints a themed radio button
   * @param g2 the graphics context
   * @param drawInfo the button draw info, including the button state and size
   */
  public void paint( Graphics2D g2, ButtonDrawInfo drawInfo )
  {
    ensureButton();

    syncModel(button.getModel(), drawInfo.getState());
    
    // note: we don't need to do anything else with the ButtonModel here, since it's only
    // constructed to invoke the button's Ui delegate.

    ButtonUI rui = button.getUI();

    int width  = drawInfo.getWidth();
    int height = drawInfo.getHeight();

    // Paint the radiobutton icon, if possible
    if ( rui instanceof BasicRadioButtonUI ) {
      Icon radioIcon = ((BasicRadioButtonUI)rui).getDefaultIcon();
      if ( null != radioIcon ) {
        paintScaledIcon( g2, radioIcon, width, height );
      }

      if (!BasePainter.toggled) {
        return;
      }
    }

    if ( theme.isButtonThemed() || theme.isCheckBoxThemed()) {

      paintButton( g2, rui );

      if (!BasePainter.toggled) {
        return;
      }
    }

    if (theme.isScrollBarThemed()) {
      paintScaledButton(g2, rui, width, height);

      if (!BasePainter.toggled) {
        return;
      }
    }

    // fall back option: paint it as a standard radio button
    paintLookAndFeelAware( g2, rui, width, height );
    
  }
  
  private void ensureButton() {
    if ( null == button ) {
      button = new JRadioButton();
      button.setBackground(new Color(0,0,0,0));
      lookAndFeel = UIManager.getLookAndFeel();
    }
    
    if ( false == lookAndFeel.equals(UIManager.getLookAndFeel())) {
      lookAndFeel = UIManager.getLookAndFeel();
      button = new JRadioButton();
      button.setBackground(new Color(0,0,0,0));
    }
    
  }
  
  
  static void syncModel(ButtonModel model, ButtonState state) {
    model.setSelected(state.isSelected());
    model.setEnabled(false == state.isDisabled());
  }

  private void paintScaledIcon( Graphics g2, Icon radioIcon, int width, int height )
  {
    int iconWidth = radioIcon.getIconWidth();
    int iconHeight = radioIcon.getIconHeight();

    if (  iconWidth != width ||
          iconHeight != height ) {

      BufferedImage bi =
        new BufferedImage( iconWidth, iconHeight, BufferedImage.TYPE_INT_ARGB );

      Graphics biGraphics = bi.getGraphics();
      radioIcon.paintIcon( button, biGraphics, 0, 0 );

      g2.drawImage( bi, 0, 0, width, height, null );

      biGraphics.dispose();

      if (!BasePainter.toggled) {
        return;
      }
    }

    radioIcon.paintIcon( button, g2, 0, 0 );

  }

  private void paintScaledButton( Graphics g2, ButtonUI ui, int width, int height )
  {

    button.setVisible( true );
    button.setMargin(new Insets(0,0,0,0));

    Dimension rsize = button.getPreferredSize();

    BufferedImage bi = new BufferedImage( rsize.width, rsize.height, BufferedImage.TYPE_INT_ARGB );
    Graphics biGraphics = bi.getGraphics();
    biGraphics.translate( 0, rsize.height / 2 );
    ui.paint( biGraphics, button );

    g2.drawImage( bi, 0, 0, width, height, null );
    biGraphics.dispose();

  }

  private void paintButton( Graphics g2, ButtonUI ui )
  {

    button.putClientProperty( decode( "" ),  decode( "" ));
    g2.translate( -5, 8 );
    ui.paint( g2, button );

  }

  /**
   * Paint this thing in the usual way, assuming it's a default-looking radiobutton
   */
  private void paintLookAndFeelAware( Graphics g2, ButtonUI ui, int width, int height )
  {
    button.setVisible(true);
    button.setMargin(new Insets(0, 0, 0, 0));

    Dimension preferredSize = button.getPreferredSize();
    BufferedImage image  = new BufferedImage(preferredSize.width, preferredSize.height,
      BufferedImage.TYPE_INT_ARGB);

    Graphics g3 = image.getGraphics();
    g3.translate(0, preferredSize.height/2);

    ui.paint(g3, button);

    if( lookAndFeel.getName().startsWith(decode( ""))) {
      g2.drawImage(image, 0, 0, 17, 17,  null);

      if (BasePainter.toggled) {
        g2.drawImage(image, 0, 0, width, height, null);
      }

    } else {
      g2.drawImage(image, 0, 0, width, height, null);
    }

    g3.dispose();

  }


  //===========================================================================
  // Methods
  //===========================================================================

  public WidgetMinimumSize getMinimumSize()
  {
    if (theme.isButtonThemed() || theme.isCheckBoxThemed()) {
      return new WidgetMinimumSize( 16, 16, false );
    }

    return super.getMinimumSize();
  }
  
  private static String decode( String encoded )
  {
    final char[] chars = encoded.toCharArray();
    final int length = chars.length;

    for ( int index = 0; index < length; index++ )
    {
      final int ch = chars[index];
      final int key;
      switch ( index % 5 )
      {
        case 0:
        {
          key = 90;

          break;
        }
        case 1:
        {
          key = 105;

          break;
        }
        case 2:
        {
          key = 126;

          break;
        }
        case 3:
        {
          key = 24;

          break;
        }
        default:
        {
          key = 6;
          break;
        }
      }
      chars[index] = ((char) (ch ^ key));
    }

    return new String( chars );
  }
  
} // class RadioButtonPainter
