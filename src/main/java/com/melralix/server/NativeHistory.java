package com.melralix.server;

import com.melralix.server.pointer.HistoryPointer;
import com.melralix.swing.IHistory;
import com.melralix.swing.IHistoryPage;

import javax.swing.SwingUtilities;

public class NativeHistory
  implements IHistory
{
  private final HistoryPointer pointer;
  private final Object owner;
  
  NativeHistory(HistoryPointer pointer, Object owner)
  {
    this.pointer = pointer;
    this.owner = owner;
  }
  
  protected void finalize() throws Throwable {
    NativeMozillaLibrary.releaseHistory(this.pointer);
  }
  
  public void clearHistory(int count)
  {
    NativeMozillaLibrary.historyClearEntries(this.pointer, count);
  }
  
  public int getCount()
  {
    return NativeMozillaLibrary.historyGetCount(this.pointer, this.owner, 
      SwingUtilities.isEventDispatchThread());
  }
  
  public int getIndex()
  {
    return NativeMozillaLibrary.historyGetIndex(this.pointer, this.owner, 
      SwingUtilities.isEventDispatchThread());
  }
  
  public int getMaxLength()
  {
    return NativeMozillaLibrary.historyGetMaxLength(this.pointer, this.owner, 
      SwingUtilities.isEventDispatchThread());
  }
  
  public IHistoryPage getPageAtIndex(int index, boolean modifyIndex)
  {
    return NativeMozillaLibrary.historyGetPageAtIndex(this.pointer, index, modifyIndex, 
      this.owner, SwingUtilities.isEventDispatchThread());
  }
  
  public void setMaxLength(int maxLength)
  {
    NativeMozillaLibrary.historySetMaxLength(this.pointer, maxLength);
  }
}
