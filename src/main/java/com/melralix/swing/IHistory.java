package com.melralix.swing;

public interface IHistory
{
    public void clearHistory(int count);

    public int getCount();

    public int getIndex();

    public int getMaxLength();

    /**
     * The modifyIndex flag selects whether the lookup also changes getIndex().
     */
    public IHistoryPage getPageAtIndex(int index, boolean modifyIndex);

    public void setMaxLength(int maxLength);
}
