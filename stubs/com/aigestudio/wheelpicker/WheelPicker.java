// Small working replacement for aigestudio WheelPicker: a non-wrapping wheel of items that
// reports the item it settles on; it reuses the LoopView stand-in's wheel.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel over any items (shown with toString) that tells its listener the item and position it
 * settled on.
 */
public class WheelPicker extends LoopView {

    private List<?> mData = new ArrayList<>();

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNotLoop();
    }

    public void setData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        List<String> texts = new ArrayList<>();
        for (Object item : mData) {
            texts.add(String.valueOf(item));
        }
        setItems(texts);
    }

    public void setSelectedItemPosition(int position) {
        setCurrentPosition(position);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setListener(new com.weigan.loopview.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (listener != null && index < mData.size()) {
                    listener.onItemSelected(WheelPicker.this, mData.get(index), index);
                }
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
