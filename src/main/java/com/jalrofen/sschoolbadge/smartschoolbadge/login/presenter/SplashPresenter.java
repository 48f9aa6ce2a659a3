/*
 * Decides where the splash screen goes next by combining a fixed delay with a silent auto-login.
 * Both paths read the stored password and open the home screen when one exists, or the guide
 * screen when it is empty. The two flags record which of the timer and the login has finished.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.SplashModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.model.bean.MdlUser;
import com.jalrofen.sschoolbadge.smartschoolbadge.login.ui.SplashActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class SplashPresenter extends PresenterImpl<SplashActivity, SplashModel> {
    /**
     * Delay in milliseconds before the check in waitSpalish runs.
     */
    private final long SPALISH_WAIT_TIME = 500;
    /**
     * Set only when the timer fires with no stored phone while isLoginEnd is still false.
     */
    private boolean isWaitEnd;
    private boolean isLoginEnd;

    public SplashPresenter(Context context) {
        super(context);
    }

    @Override
    public SplashModel initModel() {
        return new SplashModel();
    }

    /**
     * With a stored phone the timer routes straight from the stored password; without one it
     * routes only if isLoginEnd is already true.
     */
    public void waitSpalish(){
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {


                if ( getModel().hasLogined()) {
                    String passwd = SharedPreferencesManager.getString("passwd");
                    if (TextUtils.isEmpty(passwd)){
                        getView().goGuideActivity();
                    }else {
                        getView().goHomeActivity();
                    }
                } else {
                    if ( isLoginEnd) {
                        String passwd = SharedPreferencesManager.getString("passwd");
                        if (TextUtils.isEmpty(passwd)){
                            getView().goGuideActivity();
                        }else {
                            getView().goHomeActivity();
                        }
                    } else {
                        isWaitEnd = true;
                    }

                }
            }
        }, SPALISH_WAIT_TIME);
    }

    public void autoLogin(){
        // The flag is set before the request starts, so a timer firing while the request is still
        // in flight takes the routing branch instead of setting isWaitEnd.
        isLoginEnd = true;
        getModel().autoLogin(new BaseResponseListener<MdlUser>() {
            @Override
            public void onResponse(MdlUser mdlUser) {
                super.onResponse(mdlUser);
                isLoginEnd = true;
                if ( mdlUser == null) {       //没有登陆信息，跳转引导页
                    getView().goGuideActivity();
                } else {
                    // The user id is also saved through ToolsSharedPrefer, in addition to the
                    // userid_wechat value that SplashModel writes through
                    // SharedPreferencesManager.
                    ToolsSharedPrefer.setSharedPreferencesAll("userid_wechat", "" + mdlUser.getId());
                    String passwd1 = SharedPreferencesManager.getString("passwd");
                    if (TextUtils.isEmpty(passwd1)){
                        getView().goGuideActivity();
                    }else {
                        getView().goHomeActivity();
                    }
                }
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                isLoginEnd = true;
                getView().goGuideActivity();
            }
        });
    }
}
