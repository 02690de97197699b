package com.melralix.server.input.keys;

import com.melralix.server.swing.SwingWindow;

import java.awt.event.KeyEvent;

public class KeyEventTranslator {
    
    private static final int PRESS_FLAGS = (1);
    private static final int RELEASE_FLAGS = (0xC0000001);
    
    private static final int TYPE_FLAGS = (1);
    
    public NativeKeyEvent translate(KeyEvent event, int type) {
        
        switch(type) {
            
            case SwingWindow.KEY_PRESSED:
                return translatePress(event);
                
            case SwingWindow.KEY_TYPED:
                return translateTyped(event);
                
            case SwingWindow.KEY_RELEASED:
                return translateRelease(event);
                
        }
        
        return NativeKeyEvent.NONE;
        
    }
    
    private NativeKeyEvent translatePress(KeyEvent event) {
        
        int vk = toVirtualKey(event.getKeyCode());
        
        if(vk == VirtualKeys.NONE) {
            return NativeKeyEvent.NONE;
        }
        
        return new NativeKeyEvent(KeyEventType.PRESSED, vk, PRESS_FLAGS);
        
    }
    
    private NativeKeyEvent translateRelease(KeyEvent event) {
        
        int vk = toVirtualKey(event.getKeyCode());
        
        if (vk == VirtualKeys.NONE) {
            return NativeKeyEvent.NONE;
        }
        
        return new NativeKeyEvent(KeyEventType.RELEASED, vk, RELEASE_FLAGS);
        
    }
    
    private NativeKeyEvent translateTyped(KeyEvent event) {
        
        char symbol = event.getKeyChar();
        
        if (isTypable(symbol)) {
            return new NativeKeyEvent(KeyEventType.TYPED, symbol, TYPE_FLAGS);
        }
        
        return NativeKeyEvent.NONE;
        
    }
    
    private int toVirtualKey(int code) {
        
        switch(code) {
            
            case java.awt.event.KeyEvent.VK_BACK_SPACE:
                return VirtualKeys.BACKSPACE;
                
            case java.awt.event.KeyEvent.VK_TAB:
                return VirtualKeys.TAB;
                
            case java.awt.event.KeyEvent.VK_ENTER:
                return VirtualKeys.ENTER;
                
            case java.awt.event.KeyEvent.VK_ESCAPE:
                return VirtualKeys.ESCAPE;
                
            case java.awt.event.KeyEvent.VK_SPACE:
                return VirtualKeys.SPACE;
                
            case java.awt.event.KeyEvent.VK_LEFT:
                return VirtualKeys.LEFT;
                
            case java.awt.event.KeyEvent.VK_UP:
                return VirtualKeys.UP;
                
            case java.awt.event.KeyEvent.VK_RIGHT:
                return VirtualKeys.RIGHT;
                
            case java.awt.event.KeyEvent.VK_DOWN:
                return VirtualKeys.DOWN;
                
            case java.awt.event.KeyEvent.VK_PAGE_UP:
                return VirtualKeys.PAGE_UP;
                
            case java.awt.event.KeyEvent.VK_PAGE_DOWN:
                return VirtualKeys.PAGE_DOWN;
                
            case java.awt.event.KeyEvent.VK_END:
                return VirtualKeys.END;
                
            case java.awt.event.KeyEvent.VK_HOME:
                return VirtualKeys.HOME;
                
            case java.awt.event.KeyEvent.VK_INSERT:
                return VirtualKeys.INSERT;
                
            case java.awt.event.KeyEvent.VK_DELETE:
                return VirtualKeys.DELETE;
                
        }
        
        return VirtualKeys.NONE;
        
    }
    
    private boolean isTypable(char symbol) {
        
        if (symbol == java.awt.event.KeyEvent.CHAR_UNDEFINED) {
            return false;
        }
        
        if (symbol > 255) {
            return true;
        }
        
        if (symbol < 0x20 || (symbol > 0x7E && symbol < 0xA0)) {
            return false;
        }
        
        return true;
        
    }
    
}
