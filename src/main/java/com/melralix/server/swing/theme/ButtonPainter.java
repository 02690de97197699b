package com.melralix.server.swing.theme;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class ButtonPainter extends BasePainter implements Painter {

    private static final Margins MARGINS = Margins.uniform(3);
    private JButton button;
    private LookAndFeel lookAndFeel;
    private final ThemeSelector selector = ThemeSelector.getInstance();

    public ButtonPainter() {
        button = new JButton();
        lookAndFeel = UIManager.getLookAndFeel();
    }

    @Override
    protected Painter createPainter() {
        return new ButtonPainter();
    }

    public void paint(Graphics2D graphics, ButtonDrawInfo drawInfo) {
        refreshButtonIfLafChanged();
        int width = drawInfo.getWidth();
        int height = drawInfo.getHeight();
        if (selector.isButtonThemed() || selector.isCheckBoxThemed()) {
            button.putClientProperty("", "");
            button.setSize(width + 8, height + 8);
            graphics.translate(-4, -4);
            if (BasePainter.toggled) {
                button.setSize(width, height);
            }
        } else {
            button.setSize(width, height);
        }
        syncModel(button.getModel(), drawInfo.getState());
        try {
            button.paint(graphics);
        } catch (Exception e) {}
    }

    private void refreshButtonIfLafChanged() {
        if (!lookAndFeel.equals(UIManager.getLookAndFeel())) {
            lookAndFeel = UIManager.getLookAndFeel();
            button = new JButton();
            button.setBackground(new Color(0, 0, 0, 0));
        }
    }

    static void syncModel(ButtonModel model, ButtonState state) {
        model.setEnabled(!state.isDisabled());
        boolean on = state.isHovered() && state.isActive();
        model.setPressed(on);
        model.setArmed(on);
        model.setSelected(on);
        model.setRollover(state.isFocused() || state.isHovered());
    }

    public Margins getMargins() {
        return MARGINS;
    }

    public boolean isNativeStyle() {
        return true;
    }
}
