package com.melralix.server.swing.theme;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class ComboArrowPainter extends BasePainter implements Painter {

    private JButton arrowButton;
    private LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
    private JComboBox comboBox;

    public ComboArrowPainter() {
        arrowButton = findArrowButton();
    }

    @Override
    protected Painter createPainter() {
        return new ComboArrowPainter();
    }

    private JButton findArrowButton() {
        JButton newArrowButton = null;
        comboBox = new JComboBox();
        Component[] children = comboBox.getComponents();
        for (int i = 0; i < children.length; ++i) {
            if (children[i] instanceof JButton) {
                newArrowButton = (JButton) children[i];
            }
        }
        /*
         * Special case: for a matching look and feel and system property, the arrow
         * button's margin is cleared.
         */
        if (lookAndFeel.getName().equals("")
            && System.getProperty("").startsWith("")) {
            if (newArrowButton != null) {
                newArrowButton.setMargin(new Insets(0, 0, 0, 0));
            }
        }
        return newArrowButton;
    }

    public void paint(Graphics2D graphics, ButtonDrawInfo drawInfo) {
        if (!lookAndFeel.equals(UIManager.getLookAndFeel())) {
            lookAndFeel = UIManager.getLookAndFeel();
            arrowButton = findArrowButton();
        }
        arrowButton.setVisible(true);
        arrowButton.setSize(drawInfo.getWidth(), drawInfo.getHeight());
        arrowButton.paint(graphics);
    }
}
