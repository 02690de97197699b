package com.melralix.server.swing.theme;

import com.melralix.server.BrowserFactory;
import com.melralix.server.util.ClassSpec;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class ThemeSelector {

    private final ClassSpec windowsLafMatcher = ClassSpec.resolveDefault("");
    private final ClassSpec metalLafMatcher = ClassSpec.resolveDefault("");
    private final ClassSpec scrollBarUiMatcher = ClassSpec.resolveDefault("");
    private final ClassSpec buttonUiMatcher = ClassSpec.resolveDefault("");
    private final ClassSpec checkBoxUiMatcher = ClassSpec.resolveDefault("");
    private static final ThemeSelector instance = new ThemeSelector();

    public static ThemeSelector getInstance() {
        return instance;
    }

    private ThemeSelector() {
    }

    public boolean isScrollBarThemed() {
        if (!isThemeActive()) {
            return false;
        }
        return scrollBarUiMatcher.accepts(getUiClass());
    }

    public boolean isButtonThemed() {
        if (!isThemeActive()) {
            return false;
        }
        return buttonUiMatcher.accepts(getUiClass());
    }

    public boolean isCheckBoxThemed() {
        if (!isThemeActive()) {
            return false;
        }
        return checkBoxUiMatcher.accepts(getUiClass());
    }

    private Class getUiClass() {
        return UIManager.getDefaults().getUIClass("");
    }

    private boolean isBrowserModeSupported() {
        return BrowserFactory.getBrowserMode() == 2;
    }

    public boolean isThemeActive() {
        if (!isBrowserModeSupported()) {
            return false;
        }
        LookAndFeel laf = UIManager.getLookAndFeel();
        return windowsLafMatcher.accepts(laf.getClass()) || metalLafMatcher.accepts(laf.getClass());
    }
}
