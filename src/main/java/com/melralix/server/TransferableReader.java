package com.melralix.server;

import com.melralix.server.pointer.TransferablePointer;

import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayInputStream;

import javax.swing.SwingUtilities;

public class TransferableReader extends AsyncCanvasTask {

  public static final int FLAVOR_HUMAN_READABLE_DATA= 1;
  public static final int FLAVOR_DATA= 2;

  private final DataFlavor flavor;
  private final int mode;
  private final TransferablePointer pointer;
  private final Object treeLock;

  /**
   * Constructor
   * @param pointer datatransfer value to access
   * @param flavor flavor of clipboard that should be retrieved
   * @param mode mode to use (FLAVOR_DATA, FLAVOR_HUMAN_READABLE_DATA)
   */
  public TransferableReader(TransferablePointer pointer, DataFlavor flavor, int mode) {
    super(null);
    this.pointer= pointer;
    this.mode= mode;
    this.flavor= flavor;
    treeLock= BrowserFactory.getDefaultComponent().getTreeLock();
  }

  /**
   * Request the data on the mozilla thread
   * @return boolean false to indicate there are no further parts to this task, true to indicate that more are added
   */
  public boolean execute() {
    if (pointer == null || !pointer.isValid()) {
      setResult(null);
      return false;
    }
    
    switch (mode) {
      case FLAVOR_HUMAN_READABLE_DATA:
        String flavorName= flavor.getHumanPresentableName();
        boolean supported= NativeMozillaLibrary.swingTransferableIsFlavourSupported(pointer, flavorName, treeLock, SwingUtilities.isEventDispatchThread());
        setResult(new Integer(supported ? 1 : 0));
        return false;
      case FLAVOR_DATA:
        // get the data from datatransferable
        flavorName= flavor.getHumanPresentableName();
        byte[] data= (byte[]) NativeMozillaLibrary.swingTransferableGetData(pointer, flavorName, treeLock, SwingUtilities.isEventDispatchThread());
        
        if (data != null)
          setResult(new ByteArrayInputStream(data));
        else
          setResult(null);
        break;
    }
    
    return false;
  }
}
