package com.melralix.server.swing.theme;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComboBox;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class ComboBoxPainter extends BasePainter implements Painter {

    private static final Margins defaultMargins = Margins.of(3, 3, 17, 3);
    private static final Margins arrowMargins = Margins.of(3, 3, 22, 3);
    private final ThemeSelector selector = ThemeSelector.getInstance();
    private JComboBox comboBox;
    private LookAndFeel lookAndFeel;

    public ComboBoxPainter() {
        comboBox = new JComboBox();
        lookAndFeel = UIManager.getLookAndFeel();
    }

    @Override
    protected Painter createPainter() {
        return new ComboBoxPainter();
    }

    public void paint(Graphics2D graphics, ButtonDrawInfo drawInfo) {
        boolean firedChain = BasePainter.toggled;
        refreshComboBox();
        comboBox.setEnabled(!drawInfo.getState().isDisabled());
        int width = drawInfo.getWidth();
        int height = drawInfo.getHeight();
        if (selector.isButtonThemed() || selector.isCheckBoxThemed()) {
            paintWithArrow(graphics, width, height);
            if (!firedChain) {
                return;
            }
        }
        if (selector.isScrollBarThemed()) {
            paintWithButton(graphics, width, height);
            if (!firedChain) {
                return;
            }
        }
        paintPlain(graphics, width, height);
    }

    private void paintPlain(Graphics graphics, int width, int height) {
        comboBox.setSize(width, height);
        comboBox.paint(graphics);
    }

    private void paintWithButton(Graphics graphics, int width, int height) {
        ComboBoxSizer sizer = new ComboBoxSizer();
        try {
            graphics.translate(-2, 0);
            sizer.apply(comboBox, width + 4, height + 1);
            comboBox.paint(graphics);
        } finally {
            sizer.release();
        }
    }

    private void paintWithArrow(Graphics graphics, int width, int height) {
        comboBox.putClientProperty("", Boolean.TRUE);
        ComboBoxSizer sizer = new ComboBoxSizer();
        try {
            graphics.translate(-5, 0);
            sizer.apply(comboBox, width + 10, height);
            comboBox.paint(graphics);
        } finally {
            sizer.release();
        }
    }

    private void refreshComboBox() {
        if (!lookAndFeel.equals(UIManager.getLookAndFeel())) {
            lookAndFeel = UIManager.getLookAndFeel();
            comboBox = new JComboBox();
        }
    }

    @Override
    public boolean isPlain() {
        return !(
            selector.isButtonThemed()
                || selector.isCheckBoxThemed()
                || selector.isScrollBarThemed());
    }

    @Override
    public Margins getMargins() {
        if (selector.isButtonThemed() || selector.isCheckBoxThemed()) {
            return defaultMargins;
        }
        if (selector.isScrollBarThemed()) {
            return arrowMargins;
        }
        return super.getMargins();
    }
}
