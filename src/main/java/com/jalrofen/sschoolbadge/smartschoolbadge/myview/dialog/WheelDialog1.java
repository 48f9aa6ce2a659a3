/*
 * Wraps a WheelPicker with sure and cancel buttons. result holds the data of the last selected
 * item. The constructor builds the views, so setData can be called right after construction. Sure
 * passes result to the ResultCallback and dismisses; cancel only dismisses.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;

import java.util.List;

public class WheelDialog1 extends BaseDialog1 {
    /**
     * An empty result means nothing was chosen, and the sure button then leaves the dialog open.
     */
    private String result = "";

    TextView sure;
    TextView cancel;
    WheelPicker wheelPicker;

    private void initView() {
        //填充布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dl_wheel, null);
        setContentView(view);
        sure = (TextView) view.findViewById(R.id.dl_btn_sure);
        cancel = (TextView) view.findViewById(R.id.dl_btn_cancel);
        wheelPicker = (WheelPicker) view.findViewById(R.id.wheelPicker);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.result(result);
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The cast needs every picker entry to be a String, which setData's List<String>
                // gives.
                result = (String) data;
            }
        });
    }

    public WheelDialog1(Context context) {
        super(context);
        initView();
    }

    /**
     * position must be a valid index into data, or data.get throws. Setting result here lets sure
     * return the preset entry without any scrolling.
     */
    public void setData(List<String> data, int position) {
        wheelPicker.setData(data);
        wheelPicker.setSelectedItemPosition(position);
        result = data.get(position);
    }

    /**
     * This may stay null, and then sure only dismisses the dialog.
     */
    ResultCallback resultCallback;

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public interface ResultCallback {
        void result(String result);
    }

}
