/*
 * Reads routeType, subTitle and biz_scene from the launching Intent and uses routeType to choose
 * which fragment fills the fl_login_input_container area. The types bind_phone and change_phone
 * open InputPhoneFragment, bind_alipay opens ModifyTipFragment, and either fragment gets the same
 * three values as arguments. The other lifecycle overrides only call through to the superclass,
 * and returned results are ignored.
 */
package com.evdetra.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.utils.ThemeUtils;
import com.evdetra.account.login.InputPhoneFragment;
import com.evdetra.account.login.ModifyTipFragment;
import com.evdetra.account.manager.SmartAssistantUserManager;
import com.evdetra.account.util.ViewUtil;

/**
 * 变更手机号
 * 绑定支付宝
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "登录", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class AccountModifyActivity extends BaseFragmentActivity {
    private static final String TAG = "AccountModifyActivity";

    /**
     * Overwritten in onCreate by the Intent extra, so it becomes null when the launcher omits
     * subTitle; it is then passed on to the fragment unchanged.
     */
    private String subTitle = "";

    //展示页面枚举(path参数)  bind_alipay:绑定支付宝   bind_phone  change_phone
    private String routeType = "";

    //biz_scene需要业务传递进来
    private String sceneType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before toInputPhone, because the fragment container id belongs to this layout.
        setContentView(R.layout.activity_account_modify);
        // The bars are made transparent first, and the theme status bar color is applied
        // afterwards.
        initStatusAndNavigationBar();
        ThemeUtils.INSTANCE.changeActivityStatusBarColor(getWindow(), this.getApplication());

        //接收传递信息
        routeType = getIntent().getStringExtra("routeType");
        subTitle = getIntent().getStringExtra("subTitle");
        sceneType = getIntent().getStringExtra("biz_scene");
        // With an empty or missing routeType no fragment is added, so the screen stays blank apart
        // from the log entry.
        if (!TextUtils.isEmpty(routeType)) {
            SmartAssistantUserLog.i(TAG, "type is change phone routeType:" + routeType);
            toInputPhone(routeType);
        } else {
            SmartAssistantUserLog.i(TAG, "route type is empty");
        }
        // Passing zero for both animations turns off the opening transition.
        overridePendingTransition(0, 0);
        // Sets the shared static flag on each creation, whichever route was chosen.
        SmartAssistantUserManager.isLoginBegin = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // results are not handled here
    }

    /**
     * 初始化系统状态栏和导航栏
     */
    private void initStatusAndNavigationBar() {
        ViewUtil.setTransparentStatusBar(this);
        ViewUtil.updateStatusTextColor(this);
        ViewUtil.setTransparentNavigationBar(this);
    }

    /**
     * 展示输入手机号，包含变更手机号、绑定手机号等场景
     */
    public void toInputPhone(String type) {
        SmartAssistantUserLog.i(TAG, "change phone to InputPhone type:" + type);
        //传递相关信息
        Bundle bundle = new Bundle();
        // The keys match the Intent extras read in onCreate, so the fragment sees the same names.
        bundle.putString("routeType", type);
        bundle.putString("subTitle", subTitle);
        bundle.putString("biz_scene", sceneType);

        // For example, "change_phone" takes this branch, while any unknown type matches neither
        // branch and adds nothing.
        if (!TextUtils.isEmpty(type) && (TextUtils.equals(type, "bind_phone") || TextUtils.equals(type, "change_phone"))) {
            //输入手机号码进行绑定以及修改手机号码
            InputPhoneFragment phoneFragment = new InputPhoneFragment();
            phoneFragment.setArguments(bundle);
            // replace removes whatever fragment the container already held, and
            // commitAllowingStateLoss lets the commit go through even after the activity state is
            // saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_login_input_container, phoneFragment)
                    .commitAllowingStateLoss();
        } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "bind_alipay")) {
            //绑定支付宝
            ModifyTipFragment modifyTipFragment = new ModifyTipFragment();
            modifyTipFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_login_input_container, modifyTipFragment)
                    .commitAllowingStateLoss();
        }
    }
}
