/*
 * Handles JPush broadcasts: it logs registration and connection changes, and turns each received
 * notification's JSON extra into per-device counters and flags in shared preferences plus a
 * SystemInfoEvent on the EventBus. When a notification is opened, it starts HomeActivity with the
 * matching device's details. For one SOS case it also shows an overlay dialog and starts alarm
 * audio through MusicControl. The static dialog, builder and MusicControl fields carry state
 * between broadcasts, so a later open or the dialog's button can pause audio that an earlier
 * notification started. Flags are keyed by device id (did), and counters by the stored phone
 * string plus did.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.push;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.media.MusicControl;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfoEvent;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsTimer;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.DeviceUtils;
import com.valrerel.common.logger.Logger;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Static so the alert raised by one broadcast can still be found and dismissed by the next
     * one; close() resets both this builder and the dialog before each new alert.
     */
    private static AlertDialog.Builder builders;
    private static AlertDialog dialogs;
    /**
     * Static so NOTIFICATION_OPENED, which arrives in a separate broadcast, can pause alarm audio
     * started when an SOS notification arrived; it stays null until the first such notification.
     */
    private static MusicControl musicControl;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = null;
            Logger.d(TAG, "----[MyReceiver]------当前是否在主线程:"+(Looper.myLooper() == Looper.getMainLooper()));
            bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            ToolsLog.LogE("MyReceiver===","[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            // Dispatch is on the action string, and each branch reads only the extras that its
            // action carries.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            }else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + message);
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                try {
                String contentMsg = "";

                String contentMsg1 = bundle.getString("cn.jpush.android.ALERT");
                String contentMSg2 = "";
                String msg = bundle.getString("cn.jpush.android.EXTRA");



                String did = "";
                // These defaults match none of the type branches below, so a notification without
                // an EXTRA payload changes no counters but still posts an event with an empty did.
                String type = "--1";
                String chidrenType = "--1";

                contentMsg = contentMsg1;
                contentMSg2 = msg;


                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + contentMsg);
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                if (!TextUtils.isEmpty(contentMSg2)) {
                    // getString throws JSONException if did, type or chidrenType is missing. That
                    // jumps straight to the catch below, so nothing is counted and no event is
                    // posted for that notification.
                    JSONObject jsonObject = new JSONObject(contentMSg2);
                    did = jsonObject.getString("did");
                    type = jsonObject.getString("type");
                    chidrenType = jsonObject.getString("chidrenType");

                }
                // Counters follow one pattern: read the int under stored phone + tag + did
                // (default 0), add one and write it back. For phone "P", did "D" and tag SOSBatt
                // the key is "PSOSBattD", and the first such notification stores 1.
                if (TextUtils.equals(type, "1")) {
                    SharedPreferencesManager.putBoolean("hmsgsystem" +did, true);
                    // Child types 1 and 2 both increment the same InOutShool counter; any other
                    // child type only sets the hmsgsystem flag.
                    if (chidrenType.equals("2")) {
                        ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "InOutShool" + did, ToolsSharedPrefer.getIntSharedPreferences(context, SharedPreferencesManager.getString("phone") + "InOutShool" + did, 0) + 1);

                    } else if (chidrenType.equals("1")) {
                        ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "InOutShool" + did, ToolsSharedPrefer.getIntSharedPreferences(context, SharedPreferencesManager.getString("phone") + "InOutShool" + did, 0) + 1);

                    }
                } else if (TextUtils.equals(type, "2")) {
                    SharedPreferencesManager.putBoolean("hmsgsystem" +did, true);
                    ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "SOSBatt" + did, ToolsSharedPrefer.getIntSharedPreferences(context, SharedPreferencesManager.getString("phone") + "SOSBatt" + did, 0) + 1);

                } else if (TextUtils.equals(type, "3")) {
                    // Only child type 3 triggers the dialog, the audio and the SOSBatt counter,
                    // while the ZongAlert total after this block is incremented for every type 3
                    // notification.
                    if (TextUtils.equals(chidrenType, "3")) {
                        //SOS
                        SharedPreferencesManager.putBoolean("hmsgsystem" +did, true);
                        //报警通知数据
                        ToolsLog.LogE("MyReceiver=SOS警报提醒=="," contentMsg ===="+contentMsg+" did ===="+ did+" type ===="+ type+" chidrenType ===="+ chidrenType);
                        // The dialog is shown before the audio starts, so its button can pause
                        // whatever MusicControl then plays.
                        ShowAdminAlert("SOS警报提醒", contentMsg, context);
                        musicControl = MusicControl.getIntance(context);
                        // Audio plays only when an alarm asset name is returned and prepare()
                        // reports success; otherwise the dialog appears without sound.
                        if (!TextUtils.isEmpty(musicControl.getAlarmAssets(context))) {
                            if (musicControl.prepare(musicControl.getAlarmAssets(context))) {
                                musicControl.play();
                            }
                        }
                        ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "SOSBatt" + did, ToolsSharedPrefer.getIntSharedPreferences(context, SharedPreferencesManager.getString("phone") + "SOSBatt" + did, 0) + 1);

                    }
                    //报警总数量
                    ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "ZongAlert", ToolsSharedPrefer.getIntSharedPreferences(context, SharedPreferencesManager.getString("phone") + "ZongAlert", 0) + 1);

                } else if (TextUtils.equals(type, "6")) {
                    // This type sets the hmsgdynamic flag instead of the hmsgsystem flag used by
                    // types 1 to 3.
                    SharedPreferencesManager.putBoolean("hmsgdynamic" +did, true);
                    ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "DYing" + did, ToolsSharedPrefer.getIntSharedPreferences(context, SharedPreferencesManager.getString("phone") + "DYing" + did, 0) + 1);

                }
                else if (TextUtils.equals(type, "2")){
                    ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "HomeHea" + did, 1);
                    SharedPreferencesManager.putBoolean("hmsgschool" +did, true);
                    if (TextUtils.equals(chidrenType, "1")) {
                        SharedPreferencesManager.putBoolean("hmhomework" +did, true);

                    } else if (TextUtils.equals(chidrenType, "2")) {
                        SharedPreferencesManager.putBoolean("hmgrade" +did, true);

                    } else if (TextUtils.equals(chidrenType, "3")) {
                        //校务日程通知数据
                        SharedPreferencesManager.putBoolean("hmschedule" +did, true);

                    } else if (TextUtils.equals(chidrenType, "4")) {
                        //校园公告通知数据
                        SharedPreferencesManager.putBoolean("hmnotice" +did, true);

                    }
                } else if (TextUtils.equals(type, "5")) {
                    // Type 5 sets both the school flag and the grade flag and keeps no counter.
                    SharedPreferencesManager.putBoolean("hmsgschool" +did, true);
                    SharedPreferencesManager.putBoolean("hmgrade" +did, true);

                }else if (TextUtils.equals(type,"7")) {
                    // Type 7 stores a fixed 1 rather than a running count, under a key chosen by
                    // child type 1 to 6. Other child types write no key, but the hmsgschool flag
                    // below is still set.
                    if (TextUtils.equals(chidrenType, "1")) {
                        ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "OneHomeHea" + did, 1);

                    } else if (TextUtils.equals(chidrenType, "2")) {
                        ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "TwoHomeHea" + did, 1);
                    } else if (TextUtils.equals(chidrenType, "3")) {
                        ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "ThreeHomeHea" + did, 1);

                    } else if (TextUtils.equals(chidrenType, "4")) {
                        ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "FourHomeHea" + did, 1);
                    } else if (TextUtils.equals(chidrenType, "5")) {
                        ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "FiveHomeHea" + did, 1);
                    } else if (TextUtils.equals(chidrenType, "6")) {
                        ToolsSharedPrefer.setSharedPreferencesAll(context, SharedPreferencesManager.getString("phone") + "SixHomeHea" + did, 1);
                    }
                    SharedPreferencesManager.putBoolean("hmsgschool" +did, true);

                }
                // Keeps at most the first 15 characters for the event, so a 20-character alert
                // loses its last 5; the SOS dialog has already received the full text. A null
                // alert throws here and ends in the catch.
                if (contentMsg.length()>15){
                    contentMsg=contentMsg.substring(0,15);
                }
                SystemInfoEvent model = new SystemInfoEvent();
                model.setContent(contentMsg);
                model.setDid(did);
                model.setType(type);
                model.setChildType(chidrenType);
                // Posted after the type branches have run, carrying the shortened text together
                // with did, type and chidrenType to any EventBus subscribers.
                EventBus.getDefault().post(model);
                ToolsLog.LogE("MyReceiver===", " contentMsg ===="+contentMsg+" did ===="+ did+" type ===="+ type+" chidrenType ===="+ chidrenType);


                } catch (Exception e) {
                    e.printStackTrace();

                }


            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                // Opening any notification stops alarm audio left playing by an earlier SOS
                // notification.
                if (musicControl != null) {
                    //关闭音频播放
                    musicControl.pause();
                }

                String contentMsg1 = bundle.getString("cn.jpush.android.ALERT");
                String contentMSg2 = bundle.getString("cn.jpush.android.EXTRA");

                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + contentMsg1);
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                List<MdlGetDevice> list = DeviceHelper.instance().getDevices();
                Bundle bundles = new Bundle();
                String s1 = "";
                // type defaults to "1" and did to empty when the extra is absent. Only did and
                // type are read here, and a missing key throws to the outer catch, so no activity
                // starts.
                String r = "1";
                if (!TextUtils.isEmpty(contentMSg2)) {
                    JSONObject jsonObject = new JSONObject(contentMSg2);
                    s1 = jsonObject.getString("did");
                    r = jsonObject.getString("type");
                }
                //判断当前手表是哪一只
                String studentId = "";
                String schoolName = "";
                String className = "";
                int position = 0;
                // Scans every device without breaking, so if several share the did the last one
                // wins; with no match the extras carry empty strings and position 0.
                if (list != null) {
                    for (int j = 0; j < list.size(); j++) {
                        if (TextUtils.equals(list.get(j).getDid(), s1)) {
                            studentId = list.get(j).getStudentId() + "";
                            schoolName = list.get(j).getSchoolName();
                            className = list.get(j).getClassName();
                            // position is j * 3 + 1, so the device at index 2 gives 7; it is
                            // passed to HomeActivity as a string.
                            position = j * 3 + 1;


                        }
                    }
                }

                bundles.putString("did", s1);
                bundles.putString("studentId", studentId);
                bundles.putString("schoolName", schoolName);
                bundles.putString("className", className);
                bundles.putString("position", position + "");


                Intent it = null;
                // Every type, unknown ones included, opens HomeActivity with the same extras.
                if (TextUtils.equals(r, "1")) {
                    it = new Intent(context, HomeActivity.class);
                } else if (TextUtils.equals(r, "2")) {
                    it = new Intent(context, HomeActivity.class);
                } else if (TextUtils.equals(r, "3")) {
                    it = new Intent(context, HomeActivity.class);
                } else if (TextUtils.equals(r, "5")) {
                    it = new Intent(context, HomeActivity.class);
                } else {
                    it = new Intent(context, HomeActivity.class);
                }
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知：");

                //打开自定义的Activity
                it.putExtras(bundles);
                // Needed because the receiver's context is not an Activity, so the activity must
                // start in a new task.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Writes each extra on its own line. Known keys are read with their typed getters, and the
        // JSON extra is expanded into one line per JSON member.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA is skipped with an info log instead of being parsed.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each line repeats the outer key with one JSON member, so {"did":"7"}
                        // gives key:cn.jpush.android.EXTRA, value: [did - 7].
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed payload is logged, and the remaining extras are still printed.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }

        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    /**
     * Always builds a fresh dialog: close() dismisses any open alert and nulls both statics, so
     * the null checks below always create new objects. The application context is used because a
     * receiver has no Activity to host the dialog, which is why the window needs an overlay type.
     */
    private synchronized void ShowAdminAlert(String title, String contentMsg, Context context) {
        close();
        if (builders == null) {
            builders = new AlertDialog.Builder(context.getApplicationContext());
        }

        View laryout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.alert_view, null);

        if (dialogs == null) {
            dialogs = builders.setView(laryout).create();
        }
        // API 26 (Android 8.0) and up expect TYPE_APPLICATION_OVERLAY for app overlay windows, and
        // older versions use TYPE_SYSTEM_ALERT; either way the dialog is drawn over other apps.
        if (Build.VERSION.SDK_INT > 25) {//Android 8.0 及以上
            dialogs.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialogs.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        // Neither back nor outside touches close it, so only the button or the next alert's
        // close() removes the dialog.
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setCancelable(false);
        if (!dialogs.isShowing()) {
            dialogs.show();
        }

        // Sized after show() to 4/5 of screen width and 3/5 of height, so a 1080 x 1920 pixel
        // screen gives 864 x 1152.
        dialogs.getWindow().setLayout(DeviceUtils.getScreenWidth(context) * 4 / 5, DeviceUtils.getHeightPixels(context) * 3 / 5);

        TextView tvTitle = (TextView) laryout.findViewById(R.id.tvTitle);
        TextView tvMessage = (TextView) laryout.findViewById(R.id.tvMessage);
        TextView tvClear = (TextView) laryout.findViewById(R.id.tvBtnClean);

        tvTitle.setText(title);
        // The message text is prefixed with the string returned by ToolsTimer.getTime4().
        tvMessage.setText(ToolsTimer.getTime4() + contentMsg);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses audio before dismissing, so clearing the alert also silences the alarm.
                if (musicControl != null) {
                    //关闭音频播放
                    musicControl.pause();
                }
                dialogs.dismiss();
            }

        });
    }

    //关闭已显示的弹窗
    private void close() {
        // Dropping the builder makes ShowAdminAlert build a new one from the current context.
        if (builders != null) {
            builders = null;

        }
        if (dialogs != null) {
            // Dismissed before nulling, so an alert still on screen is removed rather than left
            // without a reference.
            dialogs.dismiss();
            dialogs = null;
        }
    }
}
