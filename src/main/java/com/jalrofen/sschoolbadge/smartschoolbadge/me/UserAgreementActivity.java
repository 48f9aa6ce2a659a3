/*
 * Shows the user agreement page in a WebView under a title bar, with an accept row that is visible
 * when the "Type" extra is 1 or absent. Tapping the accept button stores true under "uxer_xy" and
 * leaves the screen. onCreate sets the layout and binds the views. initView and initData are
 * overrides of BKMVPActivity hooks and use those bound fields and mTitleBar.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.valrerel.common.mvp.PresenterImpl;

public class UserAgreementActivity extends BKMVPActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.user_look_lin)
    LinearLayout userLookLin;
    WebSettings mWebSettings;
    /**
     * Holds 1 until initView overwrites it with the intent extra.
     */
    private int Type=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText(getResources().getString(R.string.please_user_a));
        // A missing extra yields 1, so the accept row shows by default, and any other value, for
        // example 2, hides it.
        Type = getIntent().getIntExtra("Type", 1);
        if(Type==1){
            userLookLin.setVisibility(View.VISIBLE);
        }else{
            userLookLin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The page load is started before the settings and client below are applied.
        webview.loadUrl("http://www.badge-vendor.example/useragreement.html");
        mWebSettings = webview.getSettings();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        // Returning true for every URL stops the WebView from following links tapped inside the
        // page, so only the agreement page is shown.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        // No presenter is supplied, and nothing in this class makes requests through one.
        return null;
    }


    @OnClick(R.id.user_look_in)
    public void onViewClicked(View view) {
        // Only user_look_in is bound to this method, so the switch needs just that one case.
        switch (view.getId()){
            case R.id.user_look_in:
                // The flag is written before back(), so it is saved as the screen closes.
                SharedPreferencesManager.putBoolean("uxer_xy",true);
                back();
                break;
        }
    }
}
