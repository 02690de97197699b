package com.melralix.server.swing.theme;

import java.awt.Dimension;
import javax.swing.JComboBox;

/**
 * Resizes a combo box for one paint and lays it out; release() gives it its size back.
 */
class ComboBoxSizer {
    private JComboBox comboBox;
    private Dimension size;

    public void apply(JComboBox comboBox, int width, int height) {
        this.comboBox = comboBox;
        this.size = comboBox.getSize();
        comboBox.setSize(width, height);
        comboBox.doLayout();
    }

    public void release() {
        if (comboBox != null) {
            comboBox.setSize(size);
            comboBox.doLayout();
            comboBox = null;
        }
    }
}
