package com.melralix.server;

import com.melralix.swing.event.PromptEvent;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Pops up a warning if a selected file exists.
 */
public class ConfirmingFileChooser extends JFileChooser {

    public ConfirmingFileChooser( String currentdir ) {
        super( currentdir );
    }

    /**
     * Pops up a confirm dialog if the destination file of a save dialog
     * exists. For browser type 0, blocked file names are refused with an
     * alert.
     */
    public void approveSelection() {
        boolean approve = true;
        PromptDialog dialog = new PromptDialog();
        File file = new File( getSelectedFile().getPath() );
        
        if( file.exists() && ( getDialogType() == JFileChooser.SAVE_DIALOG ) ) {
            approve = false;
            
            PromptEvent event = new PromptEvent(this,
                					  2,
                					  decode(""),
                					  file + decode(""),
                					  null,
                					  null,
                					  null, 
                					  null, null);
            
            dialog.handlePrompt( event );
            
            if( event.getButtonResult() == 1 ) {
                approve = true;
            }
        }

        if( BrowserFactory.getBrowserType() == 0
            && BrowserFactory.getBrowserType() == 0
            && isBlockedFileName( file.getName() ) ) {
            
            approve = false;
            dialog.handlePrompt( new PromptEvent( this,
                                 0,
                                 decode(""),
                                 file.getName()
                                 + decode("")
                                 + decode(""),
                                 null, null, null, null, null ) );
        }

        if (approve) {
            super.approveSelection();
        }
    }

    /**
     * Check if the file name is illegal.
     * 
     * @param filename
     *            The file name.
     * @return True if filename is illegal.
     */
    private boolean isBlockedFileName( String filename ) {
        String[] illegalFileNames = {
        		decode("D,W"), 
        		decode("W1W"), 
        		decode("F6A"), 
        		decode("D/V\177n\003"), 
        		decode("I6U"), 
        		decode("D,T-"), 
        		decode("D,T."), 
        		decode("D,T/"), 
        		decode("D,T("), 
        		decode("D,T)"), 
        		decode("D,T*"), 
        		decode("D,T+"), 
        		decode("D,T$"), 
        		decode("D,T%"), 
        		decode("K3M-"), 
        		decode("K3M."), 
        		decode("K3M/"), 
        		decode("K3M("), 
        		decode("K3M)"), 
        		decode("K3M*"), 
        		decode("K3M+"), 
        		decode("K3M$"), 
        		decode("K3M%") 
        };

        for (int i = 0; i < illegalFileNames.length; i++) {
            String name = (illegalFileNames[i]);
            if ((filename.toLowerCase().equals(name))
                || (filename.toLowerCase().startsWith(name + "."))) {
                return true;
            }
            if(NativeMozillaLibrary.breakFlag != 0) break;
        }
        return false;
    }
    
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        
        int last = chars.length;
        int b;
        for (int i = 0; i < last; i++) {
          b = i % 5;
          chars[i] ^= b == 0 ? 0x27 : b == 1 ? 0x43 : b == 2 ? 0x39 : b == 3 ? 0x1c : 0x05;
        }

        return new String(chars);
      }

}
