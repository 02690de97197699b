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
  
  NativeHistory(HistoryPointer paramHistoryPointer, Object paramObject)
  {
    this.pointer = paramHistoryPointer;
    this.owner = paramObject;
  }
  
  protected void finalize() throws Throwable {
    NativeMozillaLibrary.releaseHistory(this.pointer);
  }
  
  public void clearHistory(int paramInt)
  {
    NativeMozillaLibrary.historyClearEntries(this.pointer, paramInt);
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
  
  public IHistoryPage getPageAtIndex(int paramInt, boolean paramBoolean)
  {
    return NativeMozillaLibrary.historyGetPageAtIndex(this.pointer, paramInt, paramBoolean, 
      this.owner, SwingUtilities.isEventDispatchThread());
  }
  
  public void setMaxLength(int paramInt)
  {
    NativeMozillaLibrary.historySetMaxLength(this.pointer, paramInt);
  }
}
