/*
 * Shows the about screen: it sets the title, fills in the app's version label and wires two
 * buttons. One button closes the screen; the other opens the privacy statement in MainActivity,
 * passing a web title and address as extras. initView must assign mContext before calling
 * getAppVersion, which reaches the package manager through it.
 */
package com.cynemex.safeschool.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynemex.safeschool.R;
import com.cynemex.safeschool.ui.MainActivity;
import com.cynemex.safeschool.ui.activity.home.BaseExtendActivity;

public class AboutActivity extends BaseExtendActivity {
    @BindView(R.id.title_name)
    TextView textTitle;
    @BindView(R.id.ll_left_btn)
    LinearLayout llBtnLeft;
    @BindView(R.id.text_app_version)
    TextView textVersion;
    @BindView(R.id.text_btn_privacy)
    TextView textPrivacy;

    /**
     * Set in initView; both the privacy listener and getAppVersion read it.
     */
    Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        super.initView();
        this.mContext = this;
        textTitle.setText("关于我们");
        // Runs after mContext is set, since getAppVersion would otherwise dereference a null
        // context.
        textVersion.setText(getAppVersion());

        llBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity receives the page to show through the WEB_TITLE and WEB_URL extras.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("WEB_TITLE", "隐私声明");
                intent.putExtra("WEB_URL", "http://www.safety-portal.example/content/mobile/mobilepage/privacy.aspx");

                startActivity(intent);
            }
        });
    }

    /**
     * Messages reaching this handler are ignored on this screen.
     */
    @Override
    protected void handler(Message msg) {

    }

    /**
     * Reads versionName from this package's PackageInfo and prefixes it with "v", so a version
     * name of 2.1.0 yields "v2.1.0". If the lookup throws or the name is null or empty, appName
     * follows the prefix instead.
     */
    private String getAppVersion() {
        String appName = "";
        String versionName = "";
        int versionCode = 0;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packInfo.versionName;
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "v"+ ((versionName != null && versionName.length() >0) ? versionName : appName);
    }
}
