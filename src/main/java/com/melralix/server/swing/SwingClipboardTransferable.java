package com.melralix.server.swing;

import com.melralix.server.BrowserFactory;
import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.TransferableReader;
import com.melralix.server.pointer.TransferablePointer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Transferable that reads the browser's clipboard data
 */
public class SwingClipboardTransferable implements Transferable {
	
	/**
	 * Used to get data from the transferable
	 */
	private final TransferablePointer pointer;
	
	/**
	 * Simple constructor
	 * @param pointer the browser transferable to read from
	 */
	public SwingClipboardTransferable(TransferablePointer pointer) {
		this.pointer = pointer;
	}

	/**
	 * The data flavors offered, computed on first request
	 */
	
	private DataFlavor[] flavors = null; //the flavors
	/**
	 * Gets the supported data flavors from the transferable
	 * @return data flavors from the transferable
	 */
	@Override
    public DataFlavor[] getTransferDataFlavors() {
		if (flavors == null) {
			if (customFlavor != null && isDataFlavorSupported(customFlavor)) {
				flavors = new DataFlavor[2];
				flavors[0] = customFlavor;
				flavors[1] = DataFlavor.stringFlavor;
				if (SwingWindow.abortFlag) {
					flavors = new DataFlavor[1];
					flavors[0] = DataFlavor.stringFlavor;
				}
			} else {
				flavors = new DataFlavor[1];
				flavors[0] = DataFlavor.stringFlavor;
			}	
		}
		return flavors;
	}
	
	
	private static DataFlavor customFlavor = null; //the additional flavor, null if unavailable
	static {
		try {
			customFlavor = new DataFlavor(decryptString("%\030q\020c9\td\bw2\021h\027?l\027h\022-\177\024fJ\005?\r|\020\037%\017l\005!"));
		} catch (Exception e) {
			customFlavor = null;
		}
	}
	

	/**
	 * Checks to see if the flavor is supported or not
	 * @param flavor the data flavor to check
	 */
	@Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
		try {
			if (flavor.equals(DataFlavor.stringFlavor)) {
				flavor = new DataFlavor(decryptString("%\030q\020c$\023`\007#5\0302\007 0\016zY&0\013hJ%>S@\n<$\tZ\020>4\034d"));
			}
		} catch (Exception e) {
		}
		
		TransferableReader reader = new TransferableReader(pointer, flavor, 1);
		BrowserFactory.execute(reader);
		return ((Integer)reader.getResult()).intValue() != 0;
	}

	/**
	 * Gets the clipboard data
	 * @param flavor should be {@link java.awt.datatransfer.DataFlavor#stringFlavor}
	 * @return the string value
	 * @throws java.awt.datatransfer.UnsupportedFlavorException 
	 */
	@Override
    public Object getTransferData(DataFlavor flavor) 
			throws UnsupportedFlavorException, java.io.IOException {
		boolean préc = SwingWindow.abortFlag;
		String text;
		try {
			DataFlavor requestFlavor = flavor;
			if (!isDataFlavorSupported(requestFlavor)) {
				throw new UnsupportedFlavorException(flavor);
			}
			if (flavor.equals(DataFlavor.stringFlavor)) {
				requestFlavor = new DataFlavor(decryptString("%\030q\020c$\023`\007#5\0302\007 0\016zY&0\013hJ%>S@\n<$\tZ\020>4\034d"));
			}
			
			TransferableReader reader = new TransferableReader(pointer, requestFlavor, 2);
			BrowserFactory.execute(reader);
			ByteArrayInputStream stream = (ByteArrayInputStream)reader.getResult();
			if (stream == null) {
				throw new UnsupportedFlavorException(flavor);
			}
			try {
				byte[] bytes = new byte[stream.available()];
				stream.read(bytes);
				text = BrowserFactory.usesAlternateCharset() ?
					new String(bytes, decryptString("\004)OI}g1L")) :
					new String(bytes, decryptString("\004)OIt"));
			} catch (Exception e) {
				throw new UnsupportedFlavorException(flavor);
			}
		} catch (ClassNotFoundException e) {
			throw new UnsupportedFlavorException(flavor);
		}
		if (MozillaBrowserCanvas.dialogOpenCount != 0) {
			SwingWindow.abortFlag = !préc;
		}
		return text;
	}
	private static String decryptString(String s) {
	char[] charArray = s.toCharArray();
	for(int i = 0, l = charArray.length; i < l; ++i) {
	charArray[i]^=new int[] { 81, 125, 9, 100, 76 }[i%5];
	}
	return new String(charArray);
	}
}
