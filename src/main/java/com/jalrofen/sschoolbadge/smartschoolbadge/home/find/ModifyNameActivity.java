/*
 * Edits one stored name: the field is pre-filled from the "NameWechat" preference, and the title
 * bar's "完成" button writes the entered text back under that key and closes with RESULT_OK, so the
 * caller learns of the change only through the result code and the preference.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * 修改朋友圈名称（个人资料页 WecharInfoActivity 打开）：新名称存到 "NameWechat"，个人资料页
 * 返回后读取它，并在点“完成”时连同头像一起提交。
 */
public class ModifyNameActivity extends BKMVPActivity<PresenterImpl> {

    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("修改名称");
        mTitleBar.showRightTextOnClick("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = getViewText(etName);
                // An empty entry shows a toast and keeps the screen open; nothing is stored and no
                // result is set.
                if (TextUtils.isEmpty(name)) {
                    toast("请输入用户名");
                    return;
                }
                // Stored before setResult and finish, so the value is already there when the
                // caller handles the result.
                ToolsSharedPrefer.setSharedPreferencesAll("NameWechat", name);
                setResult(RESULT_OK);
                finish();
            }
        });
        etName.setText(ToolsSharedPrefer.getStringSharedPreferences("NameWechat", ""));
        etName.setSelection(etName.getText().length());
    }
}
