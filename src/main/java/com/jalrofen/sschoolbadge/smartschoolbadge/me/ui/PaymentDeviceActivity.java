/*
 * Shows a payment screen for the current device: it asks the presenter for the device's electric
 * quantity and for the school's list of payment options, shows those options in a grid, and lets
 * the user pick one. Tapping the next button sends the chosen total to the presenter. An order
 * string passed back through alipay is then paid with the Alipay PayTask on a worker thread. The
 * result returns to the main thread through mHandler, which shows a success or failure dialog. The
 * list field, mPosition and totalMoney link the grid selection to the payment request, so next
 * does nothing until a total has been picked.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.UserAgreementActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.ElectricQuantityInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.PayMentIn;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.PaymentDeviPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.ProvinceAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.PaymentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.pay.AuthResult;
import com.jalrofen.sschoolbadge.smartschoolbadge.pay.PayResult;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.valrerel.common.activity.view.BaseTitleBar;
import com.valrerel.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the title bar listener only so the left icon can close the screen.
 */
public class PaymentDeviceActivity extends BKMVPActivity<PaymentDeviPresenter> implements BaseTitleBar.TitleBarOnClickListener {


    /**
     * Grid of payment options; it gets a new adapter each time a new option list arrives.
     */
    @BindView(R.id.gv_tv_t)
    GridView gv_tv_t;
    /**
     * Created in initView over the empty list and replaced in getwechatpayschoollevel; setData
     * tells it which position was tapped.
     */
    private ProvinceAdapter mProvinceAdapter;
    protected int mSelectCount = 1;
    protected String mSchoolID = "";


    /**
     * Starts the payment; the grid click listener enables it once an option has been tapped.
     */
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_imei)
    TextView tv_imei;
    @BindView(R.id.tv_user)
    TextView tv_user;
    /**
     * Index of the last tapped grid item in list; stays 0 until a tap.
     */
    private int mPosition = 0;
    /**
     * Payment options behind the grid. The click listener reads this field at click time, so after
     * getwechatpayschoollevel replaces it, taps index the new list.
     */
    private List<PaymentInfo> list = new ArrayList<>();

    /**
     * 用于支付宝支付业务的入参 app_id。
     */
    public static final String APPID = "YOUR_APP_ID";

    /**
     * 用于支付宝账户登录授权业务的入参 pid。
     */
    public static final String PID = "";

    /**
     * 用于支付宝账户登录授权业务的入参 target_id。
     */
    public static final String TARGET_ID = "";

    /**
     * pkcs8 格式的商户私钥。
     */
    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";

    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    /**
     * Codes that mHandler's switch uses to tell a payment result from an authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Both are set from the PayMentIn passed to alipay; the order string is what payV2 hands to
     * PayTask.
     */
    String out_trade_no;
    String getOrderString;
    /**
     * Total of the selected option as text; it stays null until a grid item is tapped, and while
     * it is empty the next button does nothing.
     */
    private String totalMoney;
    private String df = "alipay_sdk=alipay-sdk-java-3.3.87.ALL&app_id=YOUR_APP_ID&biz_content=%7B%22time_expire%22%3A%2230m%22%2C%22out_trade_no%22%3A%22163919482286678029%22%2C%22total_amount%22%3A1.0%2C%22subject%22%3A%22%B2%E2%CA%D4%C9%CC%C6%B7%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%7D&charset=GBK&format=json&method=alipay.trade.app.pay&notify_url=https%3A%2F%2Fpay.example%2FpayApi%2FpaycallBack&sign=HRms2N0ecMV2pSX49tdP1Jrl%2F64dWM8jDCQxHJxn83UskODMLAzllffiUiOc3JHuLMylMkBH8gkvRPFQzKGdfBmFF4jNp5NwoTjnTEMgihj%2FIwHLtSgEyjvty%2FXWbvh7EUysKcoaOJvBUoReCPGScyzvkbJMLRb1wG7yw9089rBcaljJ%2Bj3q8FEZSowmKUqjNxyWimNR4FScCZlnFpTzzsjOr5be0YV4jYSz%2BbbbagK%2Bu7fxvdU%2F7DRKYrdqO3yohADZ%2BtMhSDFx%2BFMEozm6y22dAjihLyJ7gCouDhnCtLPiln%2FLB8DxX7IuE%2Fp7xGy4UTePY%2B0JhKRD1pQcv%2FQrqg%3D%3D&sign_type=RSA2&timestamp=2021-12-11+11%3A53%3A42&version=1.0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_device);
        // Binding must come after setContentView, because ButterKnife looks up the views in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public PaymentDeviPresenter initPresenter(Context context) {
        return new PaymentDeviPresenter(context);
    }

    @Override
    protected void initData() {


    }

    /**
     * Without a current device that has a non-empty id, this shows a toast and returns before the
     * grid gets an adapter or a click listener, so no options can be chosen.
     */
    @Override
    protected void initView() {
        mTitleBar.setTitleText("缴费");
        if (DeviceHelper.instance().getCurrentDev() == null || TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
            ToastUtils.showToast(this, getResources().getString(R.string.adddevicefirst));
            return;
        }

        // Requests the electric quantity by device id; showData displays the device id from an
        // ElectricQuantityInfo.
        getPresenter().getElectricQuantity(DeviceHelper.instance().getCurrentDev().getDid());

        if (DeviceHelper.instance().getCurrentDev() != null) {
            tv_name.setText(DeviceHelper.instance().getCurrentDev().getStudentName());
            tv_user.setText(SharedPreferencesManager.getString("phone"));
            // The school id becomes a string by concatenation; getwechatpayschoollevel(List)
            // displays the returned options.
            getPresenter().getwechatpayschoollevel(DeviceHelper.instance().getCurrentDev().getSchoolId() + "");
        }


        // Starts with the empty list so the grid has an adapter before any options load.
        mProvinceAdapter = new ProvinceAdapter(this, list);
        gv_tv_t.setAdapter(mProvinceAdapter);


        gv_tv_t.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition = position;
                // Only the tapped item keeps isshow true. For example, with three options and a
                // tap on position 1, items 0 and 2 get false, item 1 gets true, and totalMoney
                // becomes item 1's total.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setIsshow(true);

                    } else {
                        list.get(i).setIsshow(false);

                    }
                }
                totalMoney = list.get(mPosition).getTotal();
                mProvinceAdapter.setData(position);
                tv_next.setEnabled(true);
            }
        });
    }

    /**
     * The remaining title bar callbacks are left empty; only the left icon has an action.
     */
    @Override
    public void onTimeSelectClick(View v) {
    }

    @Override
    public void onLeftIconClick(View v) {
        finish();
    }

    @Override
    public void onLeftTextClick(View v) {

    }

    @Override
    public void onRightIconClick(View v) {

    }

    @Override
    public void onRightTextClick(View v) {

    }

    /**
     * Handles the three views hooked up by the binding class: tv_relat does nothing, tv_rel opens
     * the user agreement with Type 1, and tv_next starts a payment.
     */
    @OnClick({R.id.tv_relat, R.id.tv_rel, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_relat:
                break;
            case R.id.tv_rel:
                Bundle bundle = new Bundle();
                bundle.putSerializable("Type", 1);

                openActivity(UserAgreementActivity.class, bundle);
                break;
            case R.id.tv_next:
                // An empty total skips the payment. A total that is not a number makes parseDouble
                // throw, and the exception text is shown in a toast instead.
                if (!TextUtils.isEmpty(totalMoney)) {
                    try {
                        getPresenter().alipay(Double.parseDouble(totalMoney));
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast("" + e.toString());

                    }


                }


                break;
        }
    }

    /**
     * Updates the IMEI text only when the device id is non-empty, so an empty id leaves the
     * earlier text in place.
     */
    public void showData(ElectricQuantityInfo electricQuantityInfo) {

        if (!TextUtils.isEmpty(electricQuantityInfo.getDeviceId())) {
            tv_imei.setText(electricQuantityInfo.getDeviceId());
        }

    }


    /**
     * Replaces the list field, so the grid click listener indexes this list from now on, and
     * builds a new adapter over it rather than updating the old one.
     */
    public void getwechatpayschoollevel(List<PaymentInfo> list) {
        dismissDialog();
        this.list = list;
        mProvinceAdapter = new ProvinceAdapter(this, this.list);
        gv_tv_t.setAdapter(mProvinceAdapter);

    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    public void showAddLoading() {
        showCustomLoading("正在加载");
    }

    /**
     * Stores the trade number and order string from the given order and starts the payment; a null
     * order only closes the loading dialog.
     */
    public void alipay(PayMentIn payMentIn) {
        dismissDialog();

        if (payMentIn != null) {
            out_trade_no = payMentIn.getOut_trade_no();
            getOrderString = payMentIn.getOrderString();

            payV2(getOrderString);
        }

    }

    public void showMsg(String msg) {
        dismissDialog();

        toast(msg);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Shows an alert and stops when APPID is empty. Otherwise it runs PayTask.payV2 on a new
     * thread, because that call blocks until the Alipay flow ends. The result map is then posted
     * to mHandler as SDK_PAY_FLAG.
     */
    public void payV2(final String orderInfo) {
        if (TextUtils.isEmpty(APPID)) {
            showAlert(PaymentDeviceActivity.this, getString(R.string.error_missing_appid_rsa_private));
            return;
        }


        final String orderInfo1 = orderInfo;   // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentDeviceActivity.this);
                // The true argument lets the SDK show its own loading view while it works.
                Map<String, String> result = alipay.payV2(orderInfo1, true);
                Log.e("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Created without a looper argument while the activity is constructed, so it runs
     * handleMessage on the main thread, where dialogs can be shown.
     */
    private Handler mHandler = new Handler() {

        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Casts msg.obj back to the map that payV2 posted.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("SDK_PAY_FLAG", "resultInfo====" + resultInfo);
                    Log.e("SDK_PAY_FLAG", "resultStatus====" + resultStatus);
                    // Only status 9000 counts as success and gives blue text; any other status
                    // shows the failure text in red.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        PaymentDialog(0, "支付成功");
                    } else {
                        //支付失败
                        PaymentDialog(1, "支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Authorization counts as successful only when the status is 9000 and the
                    // result code is 200; in both cases the alert appends the AuthResult's string
                    // form.
                    String resultStatus = authResult.getResultStatus();
                    Log.e("SDK_PAY_FLAG2", "resultStatus====" + resultStatus);
                    Log.e("SDK_PAY_FLAG2", "resultStatus====" + authResult);


                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showAlert(PaymentDeviceActivity.this, getString(R.string.auth_success) + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(PaymentDeviceActivity.this, getString(R.string.auth_failed) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Shows a message with a confirm button and no dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        // A positive button with a null listener just closes the alert.
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss).show();
    }


    /**
     * Payment result dialog; it is reused while it exists, and dismisDialog sets it to null so the
     * next result builds a new one.
     */
    private Dialog dialog;

    /**
     * onclick 0 means success and colors the text blue; any other value colors it red. A new
     * content view is inflated on each call, so the text and the button listener are fresh even
     * when the Dialog is reused.
     */
    private void PaymentDialog(int onclick, String text) {

        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.dialog);

        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_payment, null);
        TextView tv = (TextView) view.findViewById(R.id.view_dialog_content);// 文本
        Button btn = (Button) view.findViewById(R.id.view_dialog_yes);

        // 确定后关闭对话框
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismisDialog();
            }
        });
        tv.setText(text);

        if (onclick == 0) {
            tv.setTextColor(getResources().getColor(R.color.style_blue));
        } else {
            tv.setTextColor(getResources().getColor(R.color.red));

        }

        dialog.setContentView(view);
        dialog.show();// 显示dialog

    }

    /**
     * Does nothing unless the dialog is showing; clearing the field afterwards makes PaymentDialog
     * create a new Dialog next time.
     */
    private void dismisDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

}
