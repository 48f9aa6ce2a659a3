/*
 * Lets the user report a message. Tapping one of four option views highlights it and sets the
 * reason text. The confirm view then sends the message id, that reason and the stored user id to
 * ComplaintPresenter. The presenter reports back through showLoadDialog, showMsg and, on success,
 * MessageReportAddReQ, which closes the screen.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComplaintMsgInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.WeChatComplaintBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.ComplaintPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;

public class ComplaintActivity extends BKMVPActivity<ComplaintPresenter> {

    @BindView(R.id.tv_1)
    TextView      tv1;
    @BindView(R.id.tv_2)
    TextView      tv2;
    @BindView(R.id.tv_3)
    TextView      tv3;
    @BindView(R.id.tv_4)
    TextView      tv4;

    /**
     * Message id taken from the launching intent. getStringExtra yields null when the extra is
     * absent, and the empty check on confirm catches that case.
     */
    private String msgID            = "";
    /**
     * Reason text sent with the report. Its default equals the tv_1 option, so submitting without
     * tapping any option reports the first reason.
     */
    private String ComplaintContent = "发布不适当内容";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
    }

    @Override
    public ComplaintPresenter initPresenter(Context context) {
        return new ComplaintPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("投诉");
        // Read once when the view is set up; the confirm branch relies on this value.
        msgID = getIntent().getStringExtra("msgID");

    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_comf})
    public void onClick(View view) {
        // Each option case paints the tapped view blue and the other three grey, so only one
        // option looks selected, and it overwrites the reason. For example, tapping tv_3 turns
        // tv1, tv2 and tv4 grey and stores the tv_3 reason.
        switch (view.getId()) {
            case R.id.tv_1:
                tv1.setBackgroundColor(getResources().getColor(R.color
                        .schedule_blue));
                tv2.setBackgroundColor(getResources().getColor(R.color.grey));
                tv3.setBackgroundColor(getResources().getColor(R.color.grey));
                tv4.setBackgroundColor(getResources().getColor(R.color.grey));
                ComplaintContent = "发布不适当内容";
                break;
            case R.id.tv_2:
                tv1.setBackgroundColor(getResources().getColor(R.color.grey));
                tv2.setBackgroundColor(getResources().getColor(R.color
                        .schedule_blue));
                tv3.setBackgroundColor(getResources().getColor(R.color.grey));
                tv4.setBackgroundColor(getResources().getColor(R.color.grey));
                ComplaintContent = "存在欺诈行为";
                break;
            case R.id.tv_3:
                tv1.setBackgroundColor(getResources().getColor(R.color.grey));
                tv2.setBackgroundColor(getResources().getColor(R.color.grey));
                tv3.setBackgroundColor(getResources().getColor(R.color
                        .schedule_blue));
                tv4.setBackgroundColor(getResources().getColor(R.color.grey));
                ComplaintContent = "存在侵权行为";
                break;

            case R.id.tv_4:
                tv1.setBackgroundColor(getResources().getColor(R.color.grey));
                tv2.setBackgroundColor(getResources().getColor(R.color.grey));
                tv3.setBackgroundColor(getResources().getColor(R.color.grey));
                tv4.setBackgroundColor(getResources().getColor(R.color
                        .schedule_blue));
                ComplaintContent = "其他";
                break;
            // The report carries an empty first field, the message id paired with the chosen
            // reason, and the user id read from shared preferences with the userid_wechat and
            // KEY_USERID_WECHAT arguments.
            case R.id.tv_comf:
                // TextUtils.isEmpty is true for both null and an empty string, so a missing intent
                // extra stops the submit with a toast before any request is built.
                if (TextUtils.isEmpty(msgID)) {
                    toast("消息iD不能为空");
                    return;
                }
                // 提交
                getPresenter().messageReportAdd(new WeChatComplaintBean("",
                        new ComplaintMsgInfo(msgID, ComplaintContent),
                        ToolsSharedPrefer.getStringSharedPreferences
                                ("userid_wechat", "KEY_USERID_WECHAT")));
                break;
        }
    }

    public void showLoadDialog() {
        showCustomLoading("正在加载");
    }

    /**
     * Shows the text and then dismisses the progress dialog, so the screen does not stay in a
     * loading state after a message.
     */
    public void showMsg(String msg) {
        toast(msg);
        dismissProgressDialog();

    }

    /**
     * Success path: the dialog is dismissed before the toast, and back() then leaves the screen.
     */
    public void MessageReportAddReQ(ComplaintMsgInfo bean) {
        dismissProgressDialog();
        toast("提交成功，相关工作人员会尽快处理");
        back();
    }

}
