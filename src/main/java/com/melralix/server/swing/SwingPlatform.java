package com.melralix.server.swing;

import com.melralix.server.swing.theme.BasePainter;
import com.melralix.server.swing.theme.ButtonPainter;
import com.melralix.server.swing.theme.ComboArrowPainter;
import com.melralix.server.swing.theme.ComboBoxPainter;
import com.melralix.server.swing.theme.Margins;
import com.melralix.server.swing.theme.Painter;
import com.melralix.server.swing.theme.CheckBoxPainter;
import com.melralix.server.swing.theme.RadioButtonPainter;
import com.melralix.server.swing.theme.ScrollbarPainter;

/**
 * The engine's native theme: the painters of the form widgets, by widget type, and their borders.
 */
public class SwingPlatform {
    /**
     * Widget type codes index the painters array, so their values must match its order.
     */
    public static final int BUTTON = 0;
    public static final int CHECKBOX = 1;
    public static final int RADIO = 2;
    public static final int COMBOBOX = 3;
    public static final int COMBOBOX_ARROW = 4;
    public static final int SCROLLBAR = 5;

    private static Painter[] painters;

    /**
     * The painter the engine draws a widget of this type with (in a ThemeDrawable), or null.
     */
    public static synchronized Painter getPainter(int widgetType) {
        // The painters are created once, lazily, under the class lock.
        if (painters == null) {
            painters = new Painter[] { new ButtonPainter(), new CheckBoxPainter(), new RadioButtonPainter(),
                new ComboBoxPainter(), new ComboArrowPainter(), new ScrollbarPainter() };
        }
        // Types below zero or past the end of the table get null.
        return widgetType >= 0 && widgetType < painters.length ? painters[widgetType] : null;
    }

    private static Margins marginsOf(int widgetType) {
        Painter painter = getPainter(widgetType);
        // Unknown types and painters that are not BasePainters have zero margins.
        return painter instanceof BasePainter ? ((BasePainter) painter).getMargins() : Margins.ZERO;
    }

    /**
     * Fills the widget's border sizes: top, right, bottom, left.
     */
    public static void getWidgetBorder(int widgetType, int[] borderSizes) {
        // borderSizes receives the four sizes in the order top, right, bottom, left.
        marginsOf(widgetType).copyTo(borderSizes);
    }

    /**
     * Whether the widget's own border replaces the page's padding.
     */
    public static boolean shouldOverrideWidgetPadding(int widgetType) {
        // True when any margin is nonzero.
        return !Margins.ZERO.equals(marginsOf(widgetType));
    }

    /**
     * Whether the engine draws the drop marker of combo boxes (their themed look has none).
     */
    public static boolean needsComboBoxDropMarker() {
        // Relies on the combo box painter being a BasePainter.
        return ((BasePainter) getPainter(COMBOBOX)).isPlain();
    }
}
