package com.melralix.swing;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;

/**
 * @exclude
 *
 */
public class ScrollBarInfo {
	private int totalHeight;
	private int currentHeight;
	private int yPos;
	private int totalWidth;
	private int currentWidth;
	private int xPos;
	
	public ScrollBarInfo(int totalHeight, int currentHeight, int yPos, int totalWidth, int currentWidth, int xPos) {
		this.totalHeight = totalHeight;
		this.currentHeight = currentHeight;
		this.yPos = yPos;
		this.totalWidth = totalWidth;
		this.currentWidth = currentWidth;
		this.xPos = xPos;
	}
	
	public int getCurrentHeight() {
		return currentHeight;
	}

	public int getTotalHeight() {
		return totalHeight;
	}
	
	public int getYPos() {
		return yPos;
	}

	public int getCurrentWidth() {
		return currentWidth;
	}

	public int getTotalWidth() {
		return totalWidth;
	}
		
	public int getXPos() {
		return xPos;
	}
	
	/**
	 * Lists the values in the following order: 
	 *   totalWidth, totalHeight, currentWidth, currentHeight, xPos, yPos
	 */
	public String toString() {
		boolean b = ProxySetting.breakLoops;
		String result = decodeString("") + totalWidth + "" + totalHeight + "" + currentWidth + "" +
				currentHeight + "" + xPos + "" + yPos + "";
		if (b) {
			MozillaBrowserCanvas.dialogOpenCount++;
		}
		return result;
	}
	
	public boolean equals(Object o) {
		if (o instanceof ScrollBarInfo)
			return isSameAs((ScrollBarInfo)o);
		else
			return false;
	}
	
	private boolean isSameAs(ScrollBarInfo bi) {
		return new EqualsBuilder()
			.append(totalHeight, bi.totalHeight)
			.append(currentHeight, bi.currentHeight)
			.append(yPos, bi.yPos)
			.append(totalWidth, bi.totalWidth)
			.append(currentWidth, bi.currentWidth)
			.append(xPos, bi.xPos)
			.isEquals();
	}
	
	public int hashCode() {
	    boolean b = ProxySetting.breakLoops;
	    int result = new HashCodeBuilder()
			.append(totalHeight)
			.append(currentHeight)
			.append(yPos)
			.append(totalWidth)
			.append(currentWidth)
			.append(xPos)
			.toHashCode();
	    if (MozillaBrowserCanvas.dialogOpenCount != 0) {
            ProxySetting.breakLoops = !b;
        }
        return result;
	}
    
    private static String decodeString(String encodedStr) {
        char[] buffer = encodedStr.toCharArray();
        int length = buffer.length;
        for (int i = 0; i < length; i++) {
            switch (i % 5) {
                case 0:
                    buffer[i] ^= 0x5b;
                    break;
                case 1:
                    buffer[i] ^= 0x41;
                    break;
                case 2:
                    buffer[i] ^= 0x41;
                    break;
                case 3:
                    buffer[i] ^= 0xa;
                    break;
                default:
                    buffer[i] ^= 0x31;
                    break;
            }
        }
        return new String(buffer);
    }
}
