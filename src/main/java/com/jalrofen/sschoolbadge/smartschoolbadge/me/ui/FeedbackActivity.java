/*
 * Lets the user write feedback and submit it through FeedbackPresenter, limited by a timestamp
 * kept in shared preferences under "NowTim". The complete button is enabled only while the text
 * field has text. A click submits only when ToolsTimer.IsDate accepts the stored time; otherwise a
 * toast says feedback is allowed once every four hours. submitSuccess stores the current time, so
 * the next check is measured from that submission.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.FeedbackPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsTimer;
import com.valrerel.common.utils.ToastUtils;

/**
 * @类描述：意见反馈
 */
public class FeedbackActivity extends BKMVPActivity<FeedbackPresenter> {
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public FeedbackPresenter initPresenter(Context mContext) {
        return new FeedbackPresenter(mContext);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("意见反馈");
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Disables the button whenever the field is emptied and enables it as soon as any
                // character is typed.
                if(TextUtils.isEmpty(s)){
                    tvComplete.setEnabled(false);
                }else {
                    tvComplete.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked(View view) {
        if(view.getId()==R.id.tv_complete){
            // When no time has been stored yet, the fallback string given here is what IsDate
            // checks.
            if(ToolsTimer.IsDate(ToolsSharedPrefer.getStringSharedPreferences(this,"NowTim","2020-09-14 09:52:14"))){
                // The user id is turned into a string by concatenating it with an empty string.
                getPresenter().submitFeedback(etFeedback.getText().toString(), UserHelper.instance().getUser().getId() + "");
            }else {
                toast("每四小时只能反馈一次");
            }
        }
    }

    public void submitSuccess() {
        ToastUtils.showToast(this, R.string.submitsuccess);
        // The timestamp is written only on success, so a failed submission does not start the
        // waiting period.
        ToolsSharedPrefer.setSharedPreferencesAll(this,"NowTim",ToolsTimer.getCTime());
    }

    public void submitFailure() {
        ToastUtils.showToast(this, R.string.submitfailure);
    }
}
