/*
 * Builds the account screen. onCreate binds the views and click handlers and shows the phone
 * number from the cached user profile straight away. It then subscribes to base-info updates and
 * starts the logon-info query. initServerInformation posts the returned list through
 * runOnUiThread, so showLogonInfo updates mobile, isAlipayBind and both rows on the UI thread. The
 * static forwarders near the end let code outside this class call its private methods.
 */
package com.evdetra.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.model.LogonInfoVOPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.evdetra.account.manager.SmartAssistantUserManager;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.middleware.api.account.model.UserProfile;

import java.util.List;

/**
 * The account page (route "account"): bound phone number (bind or change), Alipay binding (a tip first, then the
 * Alipay authorisation) and account deletion. The bound identities come from the logon-info query.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class PersonalAccountActivity extends BaseFragmentActivity {
    private static final String TAG = "PersonalAccountActivity";
    View scAccountTipContainer;
    String mobile;
    boolean isAlipayBind;
    private TextView tvPhone;
    private TextView tvAlipay;
    private View alipayItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_activity_account_info);
        scAccountTipContainer = findViewById(R.id.sc_account_tip_container);
        tvPhone = (TextView) findViewById(R.id.tv_item_account_phone);
        tvAlipay = (TextView) findViewById(R.id.tv_item_account_alipay);
        alipayItem = findViewById(R.id.rl_item_account_alipay);
        findViewById(R.id.iv_account_info_back).setOnClickListener(new PersonalAccountActivity$3(this));
        findViewById(R.id.rl_item_account_phone).setOnClickListener(new PersonalAccountActivity$4(this));
        alipayItem.setOnClickListener(new PersonalAccountActivity$5(this));
        findViewById(R.id.tv_account_info_logout).setOnClickListener(new PersonalAccountActivity$6(this));
        findViewById(R.id.tip_go_next_tv).setOnClickListener(new PersonalAccountActivity$7(this));
        // Fills the phone row from the local profile before the logon-info query returns;
        // showLogonInfo may replace this value later with the server's MOBILE logonId.
        mobile = AccountManagerService.INSTANCE.getUserProfile().mobile;
        showPhone();
        AccountManagerService.INSTANCE.observeStickBaseInfo(this, new PersonalAccountActivity$1(this));
        SmartAssistantUserManager.smartAssistantQueryLogon(new PersonalAccountActivity$2(this, this));
    }

    /** Starts the Alipay authorisation for binding; the bind result arrives by broadcast. */
    void changeAlipay() {
        Bundle params = new Bundle();
        // AUTH_FOR_BIND marks this authorisation as a binding for the current account; the login
        // flow sends AUTH_FOR_LOGIN instead.
        params.putString("authSource", "AUTH_FOR_BIND");
        SmartAssistantUserManager.startClientAlipayAuth(this, params);
    }

    /** Alipay binding is offered only to mainland (+86 or unprefixed) numbers. */
    private void checkAlipayItemByRegion(UserProfile profile) {
        String number = profile == null ? null : profile.mobile;
        // A number counts as mainland when it is empty, has no plus prefix, or starts with +86. So
        // 13800000000 and +8613800000000 show the row, while +85212345678 hides it.
        boolean mainland = TextUtils.isEmpty(number) || !number.startsWith("+") || number.startsWith("+86");
        alipayItem.setVisibility(mainland ? View.VISIBLE : View.GONE);
    }

    private void initServerInformation(List<LogonInfoVOPB> logonInfoList) {
        runOnUiThread(new PersonalAccountActivity$$ExternalSyntheticLambda0(this, logonInfoList));
    }

    private void showLogonInfo(List<LogonInfoVOPB> logonInfoList) {
        // Entries are matched by logonType. Null entries are skipped and any other type is
        // ignored. If several MOBILE entries arrive, the last one wins.
        for (LogonInfoVOPB info : logonInfoList) {
            if (info == null) {
                continue;
            }
            if ("MOBILE".equals(info.logonType)) {
                mobile = info.logonId;
            } else if ("ALIPAY".equals(info.logonType)) {
                // This is the only place isAlipayBind is assigned, and only to true. A later list
                // without an ALIPAY entry therefore leaves an earlier binding shown.
                isAlipayBind = true;
            }
        }
        SmartAssistantUserLog.i(TAG, "logon info: alipay bound " + isAlipayBind);
        showPhone();
        // An unbound Alipay row reuses the same to-bind text as an empty phone row.
        tvAlipay.setText(isAlipayBind ? R.string.account_alipay_bind : R.string.account_phone_to_bind);
    }

    private void showPhone() {
        // A null or empty mobile shows the to-bind prompt instead of a number.
        if (TextUtils.isEmpty(mobile)) {
            tvPhone.setText(R.string.account_phone_to_bind);
        } else {
            tvPhone.setText(mobile);
        }
    }

    private void showTip() {
        scAccountTipContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Static forwarder that lets code outside this class call the private checkAlipayItemByRegion.
     */
    static void _$$Nest$mcheckAlipayItemByRegion(PersonalAccountActivity activity, UserProfile profile) {
        activity.checkAlipayItemByRegion(profile);
    }

    static void _$$Nest$minitServerInformation(PersonalAccountActivity activity, List list) {
        activity.initServerInformation(list);
    }

    static void _$$Nest$mshowTip(PersonalAccountActivity activity) {
        activity.showTip();
    }

    static void showLogonInfoLambda(PersonalAccountActivity activity, List logonInfoList) {
        activity.showLogonInfo(logonInfoList);
    }
}
