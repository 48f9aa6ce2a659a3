/*
 * Builds the picture-source menu inside initDialog, which BaseDialog's constructor calls, and
 * reports the camera or album choice through onWhichOneClick; cancelling reports nothing.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.content.Context;
import android.view.View;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

/**
 * Bottom menu for getting a picture: 拍照 (reported as WHICH_CAMERA), 从相册选择 (WHICH_ALBUM) and
 * 取消. Every button closes the menu first.
 */
public class PhotoMenuDialog extends BaseDialog {
    public static final int WHICH_CAMERA = 2;
    public static final int WHICH_ALBUM = 3;

    public PhotoMenuDialog(Context context) {
        super(context, R.style.CommonBottomDialogStyle);
    }

    @Override
    protected void initDialog() {
        // Must run before setContentView, because the no-title request in BaseDialog has to come
        // before any content is added to the window.
        super.initDialog();
        setContentView(R.layout.dialog_photo_menu);
        findViewById(R.id.tv_photo_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener can open the camera or gallery with the menu
                // already gone.
                dismiss();
                onWhichOneClick(WHICH_CAMERA);
            }
        });
        findViewById(R.id.tv_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onWhichOneClick(WHICH_ALBUM);
            }
        });
        findViewById(R.id.tv_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
