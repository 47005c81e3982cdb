/*
 * Holds a copied list of tags plus two position sets shared with its TagFlowLayout. The layout
 * toggles the selected set directly and never toggles positions in the fixed set. Once a layout is
 * attached, the setters rebuild it through notifyDataChanged.
 */
package com.nd.hilauncherdev.framework.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags a TagFlowLayout shows, which of them are chosen, and which stay chosen for good.
 */
public abstract class TagAdapter<T> {

    private List<T> datas;
    private final Set<Integer> selected = new HashSet<Integer>();
    private final Set<Integer> fixed = new HashSet<Integer>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        // The list is copied, so later changes to the caller's list are not seen until setDatas.
        this.datas = new ArrayList<T>(datas);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Neither redraws nor prunes the selected positions; call notifyDataChanged afterwards.
     */
    public void setDatas(List<T> datas) {
        this.datas = new ArrayList<T>(datas);
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.onDataChanged();
        }
    }

    /** Positions outside the data are left out. */
    public void setSelectedList(Set<Integer> positions) {
        selected.clear();
        for (Integer pos : positions) {
            if (pos >= 0 && pos < datas.size()) {
                selected.add(pos);
            }
        }
        notifyDataChanged();
    }

    /**
     * Fixed positions are also added to selected; only negative ones are dropped, not ones past
     * the end of the data.
     */
    public void setFixedList(int... positions) {
        fixed.clear();
        for (int pos : positions) {
            if (pos >= 0) {
                fixed.add(pos);
                selected.add(pos);
            }
        }
        notifyDataChanged();
    }

    /** The tag's position, -1 where it is not there. */
    public int getPosition(T t) {
        return datas.indexOf(t);
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Returns the live set, not a copy; TagFlowLayout changes it in place.
     */
    Set<Integer> getSelected() {
        return selected;
    }

    boolean isFixed(int position) {
        return fixed.contains(position);
    }

    void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }
}
