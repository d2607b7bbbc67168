/*
 * Holds one row of the recycle bin list: its kind, category and time, a selection flag, and either
 * a header's type bean or a deleted record's model. Every field except selected is fixed at
 * construction. The five-argument constructor leaves the model null, as for a header row.
 */
package com.calsavik.calendartime;

import com.calsavik.calendartime.ui.schedule.bean.RecycleBinTypeBean;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;

/** One row of the recycle bin list. type: 0 group header, 1 deleted record, 2 empty list (the adapter's view types: 0 record, 1 header, 2 empty); itemType: 1001 schedule, 1002 to-do, 1003/1004 their headers. */
public class RecycleBinItem {
    private final int viewType;
    private final int itemType;
    private final long time;
    private boolean selected;
    private final RecycleBinTypeBean typeBean;
    private final RecycleBinModel recycleBinModel;

    public RecycleBinItem(int viewType, int itemType, long time, boolean selected, RecycleBinTypeBean typeBean) {
        this(viewType, itemType, time, selected, typeBean, null);
    }

    public RecycleBinItem(int viewType, int itemType, long time, boolean selected, RecycleBinTypeBean typeBean, RecycleBinModel recycleBinModel) {
        this.viewType = viewType;
        this.itemType = itemType;
        this.time = time;
        this.selected = selected;
        this.typeBean = typeBean;
        this.recycleBinModel = recycleBinModel;
    }

    public int getType() { return viewType; }
    /**
     * Swaps the stored codes 0 and 1 and passes any other code through: type 1 gives view type 0,
     * type 0 gives 1, and 2 stays 2.
     */
    public int getViewType() { return viewType == 1 ? 0 : viewType == 0 ? 1 : viewType; }
    public int getItemType() { return itemType; }
    public long getTime() { return time; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public RecycleBinTypeBean getTypeBean() { return typeBean; }
    public RecycleBinModel getRecycleBinModel() { return recycleBinModel; }
}
