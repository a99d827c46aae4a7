/*
 * Feeds a list of SchoolPlaceInfo to the pickerview wheel so each slot shows the place's getName
 * text, keeping its own list reference for item lookup and count.
 */
package com.cynemex.safeschool.ui.adapter;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.cynemex.safeschool.entity.SchoolPlaceInfo;

import java.util.List;

public class WheelAdapter extends ArrayWheelAdapter<SchoolPlaceInfo> {

    List<SchoolPlaceInfo> mData;

    public WheelAdapter(List<SchoolPlaceInfo> mData) {
        super(mData);
        this.mData = mData;
    }

    @Override
    public Object getItem(int index) {
        // Reads the held list directly, so index must be in 0..size-1.
        return mData.get(index).getName();
    }


    @Override
    public int getItemsCount() {
        return mData.size();
    }
}
