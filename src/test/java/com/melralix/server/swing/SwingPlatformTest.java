package com.melralix.server.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melralix.server.draw.DrawDocumentSource;
import com.melralix.server.draw.Renderer;
import com.melralix.server.draw.gradient.GradientPaintFactory;
import com.melralix.server.draw.state.GraphicsStack;
import com.melralix.server.swing.theme.ButtonDrawInfo;
import com.melralix.server.swing.theme.ButtonState;
import com.melralix.server.swing.theme.ScrollbarDrawInfo;
import com.melralix.server.swing.theme.ThemeDrawable;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class SwingPlatformTest {
    @Test
    public void widgetBordersAndPadding() {
        // One array is reused: getWidgetBorder overwrites all four entries, as the zeros for
        // SCROLLBAR after the button's 3s show.
        int[] borders = new int[4];
        SwingPlatform.getWidgetBorder(SwingPlatform.BUTTON, borders);
        assertArrayEquals(new int[] { 3, 3, 3, 3 }, borders);
        assertTrue(SwingPlatform.shouldOverrideWidgetPadding(SwingPlatform.BUTTON));
        SwingPlatform.getWidgetBorder(SwingPlatform.SCROLLBAR, borders);
        assertArrayEquals(new int[] { 0, 0, 0, 0 }, borders);
        assertFalse(SwingPlatform.shouldOverrideWidgetPadding(SwingPlatform.RADIO));
        assertTrue(SwingPlatform.needsComboBoxDropMarker());
    }

    private static BufferedImage paint(int type, ButtonDrawInfo info) {
        // ARGB starts fully transparent, so only painted pixels have non-zero alpha.
        BufferedImage image = new BufferedImage(80, 40, BufferedImage.TYPE_INT_ARGB);
        Renderer renderer = new Renderer(new GraphicsStack(image.createGraphics()), new DrawDocumentSource(false),
            GradientPaintFactory.getInstance());
        new ThemeDrawable(SwingPlatform.getPainter(type), info).execute(renderer);
        return image;
    }

    private static int painted(BufferedImage image, int x0, int x1) {
        int count = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // Alpha is the top 8 bits; the unsigned shift keeps the result from going
                // negative.
                count += image.getRGB(x, y) >>> 24 != 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void widgetsArePaintedAtTheirPlace() {
        ButtonState state = new ButtonState(false, false, false, false, false);
        // The button spans columns 20 to 60 (x 20, width 40).
        BufferedImage button = paint(SwingPlatform.BUTTON, new ButtonDrawInfo(0, 20, 5, 40, 20, state, null));
        // Ink appears inside the button's columns and nowhere to the left or right of them.
        assertTrue(painted(button, 20, 60) > 300);
        assertTrue(painted(button, 0, 20) == 0 && painted(button, 60, 80) == 0);
        // 'V' is passed as the first argument exactly as the painter expects it.
        BufferedImage bar = paint(SwingPlatform.SCROLLBAR,
            new ButtonDrawInfo('V', 0, 0, 80, 16, state, new ScrollbarDrawInfo(10, 0, 90, 10)));
        // 80 * 16 = 1280 is the whole bar area, so every pixel of the 80 by 16 bar must be
        // painted.
        assertTrue(painted(bar, 0, 80) >= 80 * 16);
    }
}
