/*
 * Shows a bottom sheet that asks the user to turn on push notifications and offers two choices:
 * every notification, or only one business category. onCreate reads the caller's Intent extras and
 * may close at once when the request is stale or no notice status callback is registered.
 * Otherwise it builds two GuideOptionItem entries from remote text config layered over built-in
 * JSON defaults, wires the views and starts the entry animation. onResume then posts a
 * NotificationStateTask once. Taps on the two rows move the selection between allOption and
 * bizOption, while turn-on, not-now, close and back report through GuideHelper and run the exit
 * animation. Each method, and the constructor after super(), first offers the call to PatchProxy
 * whenever redirectTarget is set, and skips its own body when the proxy reports it as supported.
 */
package com.alipay.mobile.rome.pushservice.integration;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import ap.ps.notification.NotificationStateTask;
import ap.ps.notification.GuideAnimationListener;
import ap.ps.notification.GuideLogListener;
import ap.ps.notification.GuideOptionItem;
import ap.ps.notification2.GuideHelper;
import ap.ps.notification2.BehaviorMonitor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilesdk.dynamiclanguage.DynamicLanguage;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onRestoreInstanceState_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUButton;
import com.alipay.mobile.antui.basic.AUCircleImageView;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AURelativeLayout;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.common.AUCheckIcon;
import com.alipay.mobile.antui.screenadpt.AUDevicesUtils;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.common.compat.DisplayMetricsCompat;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.rome.pushservice.PushSettingService;
import com.alipay.pushsdk.util.PushAppUtils;
import com.alipay.pushsdk.util.PushConfigUtils;
import com.alipay.pushsdk.util.PushLogUtils;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import java.util.HashMap;

/**
 * Each lifecycle and click callback has three layers: the overridden Activity or listener method,
 * a public __..._stub method from the implemented stub interfaces, and a private
 * __..._stub_private method that holds the real work.
 */
@MpaasClassInfo(
        ExportJarName = "api",
        BundleName = "android-phone-wallet-pushservice",
        Level = "base-component",
        Product = "PUSH"
)
public class PushOpenGuideActivity extends BaseActivity implements View.OnClickListener, Activity_onBackPressed__stub, Activity_onCreate_androidosBundle_stub, Activity_onRestoreInstanceState_androidosBundle_stub, Activity_onResume__stub, View$OnClickListener_onClick_androidviewView_stub {
    public static final int defaultZero = 0;
    /**
     * Shared by all instances. While it is null, every PatchProxy check is bypassed and the normal
     * body runs.
     */
    public static ChangeQuickRedirect redirectTarget;
    public AURelativeLayout rootLayout;
    public AURoundImageView bannerImage;
    public AULinearLayout firstOptionLayout;
    public AUCheckIcon firstOptionCheck;
    public AUTextView firstOptionText;
    public AULinearLayout secondOptionLayout;
    public AUCheckIcon secondOptionCheck;
    public AUTextView secondOptionText;
    public AURelativeLayout systemPermissionLayout;
    public AUCircleImageView iconImage;
    public AUTextView titleText;
    public AUTextView descText;
    public AUButton notNowButton;
    public AUButton turnOnButton;
    /**
     * Both values come from Intent extras. bizType is the key into the text configs, and bizSource
     * is checked against the allow list and sent with tracking parameters.
     */
    public String bizType;
    public String bizSource;
    /**
     * Read from remote config in onCreate. Any value other than "N", including the empty default,
     * turns on the stale-request check and the close-on-restore behaviour.
     */
    public String guideFixSwitch; //引导页修复开关
    /**
     * Defaults to true when the extra is absent. False shows the system-permission layout and
     * switches the biz row text to the Push_only_type template.
     */
    public boolean hasSysPermission; // 是否有系统权限
    /**
     * Compared by reference with allOption when turn-on is pressed, so a null selection counts as
     * the biz choice.
     */
    public GuideOptionItem selectedOption; // 当前选中的选项
    public GuideOptionItem bizOption; // 当前的biz选项
    public GuideOptionItem allOption; // all选项
    /**
     * Decides which physical row carries which option. onCreate overwrites this default, and the
     * check-icon binding, the row texts and the click mapping all read it, so they stay consistent
     * only while each of them reads this one flag.
     */
    public boolean allOptionIsFirstItem = true;
    /**
     * Cached by getImageService; null until its first call finds the service.
     */
    public MultimediaImageService imageService;
    public GuideHelper guideHelper;
    /**
     * Makes onResume post the NotificationStateTask at most once per activity instance, even when
     * the activity is resumed again later.
     */
    public boolean resumeTaskPosted = false;

    /**
     * When a redirect target is set, the proxy may return a ConstructorCode whose afterSuper runs
     * extra initialisation on this instance after super() has returned.
     */
    public PushOpenGuideActivity() {
        super();
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }


    /**
     * Closes the activity, notifies guideHelper, then passes 0, 0 to overridePendingTransition so
     * no window transition animation plays. This requires guideHelper to be set; onCreate creates
     * it before its own early finish() call.
     */
    @Override
    public final void finish() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "14", void.class).isSupported) {
            super.finish();
            this.guideHelper.onGuideFinish(this);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Static lazy accessor. The first call looks the service up by interface name from the micro
     * application context and stores it on the given activity; later calls return the stored
     * field. If the lookup yields null, the field stays null and the lookup repeats on the next
     * call.
     */
    public static MultimediaImageService getImageService(PushOpenGuideActivity pushOpenGuideActivity) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(pushOpenGuideActivity, null, redirectTarget, "11", PushOpenGuideActivity.class, MultimediaImageService.class);
            if (proxy.isSupported) {
                return (MultimediaImageService) proxy.result;
            }
        }
        if (pushOpenGuideActivity.imageService == null) {
            pushOpenGuideActivity.imageService = (MultimediaImageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaImageService.class.getName());
        }
        return pushOpenGuideActivity.imageService;
    }


    /**
     * Back press does not finish directly; its body reports the cancel result and starts the exit
     * animation.
     */
    @Override
    public final void onBackPressed() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "15", void.class).isSupported) {
            // A subclass instance calls the private body directly. Only an exact
            // PushOpenGuideActivity instance is handed to DexAOPEntry, with the class and this
            // instance.
            if (getClass() != PushOpenGuideActivity.class) {
                __onBackPressed_stub_private();
            } else {
                DexAOPEntry.android_app_Activity_onBackPressed_proxy(PushOpenGuideActivity.class, this);
            }
        }
    }

    /**
     * Same dispatch as onBackPressed; the id-based handling is in __onClick_stub_private.
     */
    @Override
    public void onClick(View view) {
        if (redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "16", View.class, void.class).isSupported) {
            if (getClass() != PushOpenGuideActivity.class) {
                __onClick_stub_private(view);
            } else {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PushOpenGuideActivity.class, this, view);
            }
        }
    }

    /**
     * Same dispatch; all setup happens in __onCreate_stub_private.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        if (redirectTarget == null || !PatchProxy.proxy(bundle, this, redirectTarget, "17", Bundle.class, void.class).isSupported) {
            if (getClass() != PushOpenGuideActivity.class) {
                __onCreate_stub_private(bundle);
            } else {
                DexAOPEntry.android_app_Activity_onCreate_proxy(PushOpenGuideActivity.class, this, bundle);
            }
        }
    }

    /**
     * Same dispatch; the private body decides whether to restore or to close.
     */
    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        if (redirectTarget == null || !PatchProxy.proxy(bundle, this, redirectTarget, "18", Bundle.class, void.class).isSupported) {
            if (getClass() != PushOpenGuideActivity.class) {
                __onRestoreInstanceState_stub_private(bundle);
            } else {
                DexAOPEntry.android_app_Activity_onRestoreInstanceState_proxy(PushOpenGuideActivity.class, this, bundle);
            }
        }
    }

    /**
     * Same dispatch; the private body posts the one-time state task.
     */
    @Override
    public final void onResume() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "19", void.class).isSupported) {
            if (getClass() != PushOpenGuideActivity.class) {
                __onResume_stub_private();
            } else {
                DexAOPEntry.android_app_Activity_onResume_proxy(PushOpenGuideActivity.class, this);
            }
        }
    }

    /**
     * The stub-interface entry points run their own PatchProxy check and then call the matching
     * private body, without the class check used by the Activity overrides.
     */
    @Override
    public final void __onBackPressed_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __onBackPressed_stub_private();
        }
    }

    @Override
    public void __onClick_stub(View view) {
        if (redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "3", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void __onCreate_stub(Bundle bundle) {
        if (redirectTarget == null || !PatchProxy.proxy(bundle, this, redirectTarget, "5", Bundle.class, void.class).isSupported) {
            __onCreate_stub_private(bundle);
        }
    }

    @Override
    public final void __onRestoreInstanceState_stub(Bundle bundle) {
        if (redirectTarget == null || !PatchProxy.proxy(bundle, this, redirectTarget, "7", Bundle.class, void.class).isSupported) {
            __onRestoreInstanceState_stub_private(bundle);
        }
    }

    @Override
    public final void __onResume_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "9", void.class).isSupported) {
            __onResume_stub_private();
        }
    }

    /**
     * Sends status 200 with the cancel message, the same report the not-now and close buttons
     * send, then starts the exit animation.
     */
    private final void __onBackPressed_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            GuideHelper.reportResult("调用成功。弹起来了通知弹窗，之后用户点击取消按钮", 200);
            startExitAnim();
        }
    }

    /**
     * Dispatches on the clicked view id. Each option row picks its GuideOptionItem from
     * allOptionIsFirstItem, matching the check-icon binding in onCreate. The previous selection is
     * cleared before the new one is marked, so this handler leaves only one item selected.
     */
    private void __onClick_stub_private(View view) {
        if (redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "4", View.class, void.class).isSupported) {
            GuideOptionItem guideOptionItem;
            if (view.getId() == R.id.option_first_layout) {
                //选中第一个 Item
                if (selectedOption != null) {
                    selectedOption.setSelected(false);
                }
                // Example: with allOptionIsFirstItem false, tapping the first row selects
                // bizOption, whose check icon onCreate bound to firstOptionCheck.
                if (allOptionIsFirstItem) {
                    guideOptionItem = allOption;
                } else {
                    guideOptionItem = bizOption;
                }
                selectedOption = guideOptionItem;
                guideOptionItem.setSelected(true);
            } else if (view.getId() == R.id.option_second_layout) {
                //选中第二个 Item
                if (selectedOption != null) {
                    selectedOption.setSelected(false);
                }
                if (allOptionIsFirstItem) {
                    guideOptionItem = bizOption;
                } else {
                    guideOptionItem = allOption;
                }
                selectedOption = guideOptionItem;
                guideOptionItem.setSelected(true);
            } else if (view.getId() == R.id.not_now_btn || view.getId() == R.id.close_icon_image_view) {
                // 取消按钮
                GuideHelper.reportResult("调用成功。弹起来了通知弹窗，之后用户点击取消按钮", 200);
                // Not-now and the close icon end exactly like a back press.
                this.startExitAnim();
            } else if (view.getId() == R.id.turn_on_btn) {
                // The second argument is true only when the all option is the current selection;
                // the third is always false here.
                this.guideHelper.turnOnNotification(this, this.selectedOption == this.allOption, false);
                // (selectedOption != allOption) ^ true equals selectedOption == allOption, so
                // reportTurnOn gets the same flag as turnOnNotification.
                this.guideHelper.reportTurnOn(null, this.selectedOption != this.allOption ^ true);
                this.startExitAnim();
            }
        }
    }

    /**
     * The steps run in this order after super.onCreate: window styling, reading extras, creating
     * guideHelper, the stale-request check that may return early, row order, option texts, view
     * lookup and binding, and the entry animation. guideHelper must exist before the early
     * finish(), and allOption and bizOption must exist before the views are bound to them.
     */
    private final void __onCreate_stub_private(Bundle bundle) {
        if (redirectTarget == null || !PatchProxy.proxy(bundle, this, redirectTarget, "6", Bundle.class, void.class).isSupported) {
            super.onCreate(bundle);
            // Window styling is applied only when isDeviceMoreThan35 holds and the
            // Push_rb_10_7_90_edge_to_edge flag is off (default false). Any failure is logged and
            // setup continues.
            if (PushAppUtils.isDeviceMoreThan35() && !PushConfigUtils.getBoolConf(PushAppUtils.getContext(), "Push_rb_10_7_90_edge_to_edge", false)) {
                try {
                    PushAppUtils.setSystemBarsWithColor(getWindow(), 0);
                } catch (Throwable th) {
                    PushLogUtils.w("PushOpenGuideActivity", "apply edgeToEdge error", th);
                }
            }
            setContentView(1380188160);
            getWindow().getDecorView().setSystemUiVisibility(1024);
            // A colour int of 0 is fully transparent in Android's ARGB format.
            getWindow().setStatusBarColor(0);
            // bizTitle and bizDesc may later be blanked by the allow-list check, and
            // firstItemOption chooses the row order.
            this.bizType = getIntent().getStringExtra("bizType");
            this.bizSource = getIntent().getStringExtra("bizSource");
            String stringExtra = getIntent().getStringExtra("bizTitle");
            String stringExtra2 = getIntent().getStringExtra("bizDesc");
            String stringExtra3 = getIntent().getStringExtra("firstItemOption");
            this.hasSysPermission = getIntent().getBooleanExtra("hasSysPermission", true);
            LoggerFactory.getTraceLogger().info("PushOpenGuideActivity", "type=" + this.bizType + "; source=" + this.bizSource + "; hasSysPermission=" + this.hasSysPermission);
            this.guideHelper = new GuideHelper(this.bizType, this.bizSource, this.hasSysPermission);
            // biz title, only taken when the allow list contains the source
            String bizTitle = "";
            this.guideFixSwitch = TianyanLoggingStatus.getConfigValueByKey("push_notification_guide_fix", "");
            if (!TextUtils.equals(this.guideFixSwitch, "N")) {
                // Reads startTimeMillis (default 0) and looks up PushSettingService to learn
                // whether a notice status callback is registered. Both feed the close test below.
                long longExtra = getIntent().getLongExtra("startTimeMillis", 0L);
                long currentTimeMillis = System.currentTimeMillis();
                PushSettingService pushSettingService = (PushSettingService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(PushSettingService.class.getName());
                boolean z = false;
                if (pushSettingService != null && pushSettingService.getNoticeStatusCallback() != null) {
                    z = true;
                } //是否有callback，如果没有，不能触发打开页.
                LoggerFactory.getTraceLogger().info("PushOpenGuideActivity", "curr=" + currentTimeMillis + "; callbackExist=" + z);
                // A missing start time is replaced by the current time, which makes the age 0, so
                // only the callback test can close the page. Example: start 1000000 and now
                // 1061000 gives an age of 61000, which is over 60000, so finish() runs and
                // onCreate returns before any view is set up.
                if (!z || currentTimeMillis - (longExtra == 0L ? currentTimeMillis : longExtra) > 60000L) {
                    LoggerFactory.getTraceLogger().info("PushOpenGuideActivity", "finish() by onCreate");
                    finish();
                    return;
                }
            }
            // bizType is the key into both the remote and the built-in text configs.
            String str = this.bizType;
            // "all" puts the all option on the first row and "sub" puts the biz option there. A
            // missing, empty or other value leaves the choice to
            // BehaviorMonitor.isAllOptionFirstItem.
            if (!TextUtils.isEmpty(stringExtra3)) {
                if (TextUtils.equals(stringExtra3, "all")) {
                    this.allOptionIsFirstItem = true;
                } else if (TextUtils.equals(stringExtra3, "sub")) {
                    this.allOptionIsFirstItem = false;
                } else {
                    this.allOptionIsFirstItem = BehaviorMonitor.isAllOptionFirstItem();
                }
            } else {
                this.allOptionIsFirstItem = BehaviorMonitor.isAllOptionFirstItem();
            }
            LoggerFactory.getTraceLogger().info("PushOpenGuideActivity", "sPush_allOptionIsFirstItem " + this.allOptionIsFirstItem);
            // Allow-list gate for the caller's own title and description. A non-empty list that
            // contains bizSource keeps both and copies the title into bizTitle, and a list without
            // it blanks both. An empty list or a parse error blanks the description and leaves
            // bizTitle empty, so config text supplies both.
            try {
                String configValueByKey = TianyanLoggingStatus.getConfigValueByKey("sPush_pushGuideAllowList", "");
                LoggerFactory.getTraceLogger().info("PushOpenGuideActivity", "sPush_pushGuideAllowList " + configValueByKey);
                if (!TextUtils.isEmpty(configValueByKey)) {
                    JSONArray parseArray = JSON.parseArray(configValueByKey);
                    // Example: allow list ["a","b"] with bizSource "a" keeps both extras;
                    // bizSource "c" clears them.
                    if (!parseArray.contains(this.bizSource)) {
                        stringExtra = "";
                        stringExtra2 = "";
                    }
                    bizTitle = stringExtra;
                } else {
                    stringExtra2 = "";
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("PushOpenGuideActivity", "showPushOpenGuide sourceAllowList error:", e);
                stringExtra2 = "";
            }
            try {
                // The built-in JSON is also the default value, so an absent remote key returns
                // that same text. It has entries keyed "0" to "3" and "all", each with an image
                // plus title, desc and optionTip objects that carry a multilingualKey and a
                // defaultText.
                String configValueByKey2 = TianyanLoggingStatus.getConfigValueByKey("sPush_pushBizTextConfigs_10_5_86", "{\"0\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_zero\",\"defaultText\":\"交易提醒\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_zero\",\"defaultText\":\"你有一笔支付，点击查看>\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_zero\",\"defaultText\":\"交易与帐号安全通知\"}},\"1\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_one\",\"defaultText\":\"我的订阅\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_one\",\"defaultText\":\"发来了一条消息\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_one\",\"defaultText\":\"服务通知\"}},\"2\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_two\",\"defaultText\":\"示例钱包\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_two\",\"defaultText\":\"优惠消息、热门活动来啦>\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_two\",\"defaultText\":\"活动通知\"}},\"3\":{\"image\":\"A*g3x3SbVy4GkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_three\",\"defaultText\":\"我的好友\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_three\",\"defaultText\":\"发来的私信、转账等消息\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_three\",\"defaultText\":\"朋友消息提醒\"}},\"all\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_all\",\"defaultText\":\"示例钱包\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_all\",\"defaultText\":\"交易提醒、服务通知等消息\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_all\",\"defaultText\":\"全部（包含交易提醒、朋友消息提醒等）\"}}}");
                LoggerFactory.getTraceLogger().info("PushOpenGuideActivity", "sPush_pushBizTextConfigs_10_5_8=" + configValueByKey2);
                // When the config returned is exactly the built-in text, no remote layer is parsed
                // and parseObject stays null, so only the defaults below are used.
                JSONObject parseObject = TextUtils.equals(configValueByKey2, "{\"0\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_zero\",\"defaultText\":\"交易提醒\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_zero\",\"defaultText\":\"你有一笔支付，点击查看>\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_zero\",\"defaultText\":\"交易与帐号安全通知\"}},\"1\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_one\",\"defaultText\":\"我的订阅\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_one\",\"defaultText\":\"发来了一条消息\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_one\",\"defaultText\":\"服务通知\"}},\"2\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_two\",\"defaultText\":\"示例钱包\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_two\",\"defaultText\":\"优惠消息、热门活动来啦>\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_two\",\"defaultText\":\"活动通知\"}},\"3\":{\"image\":\"A*g3x3SbVy4GkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_three\",\"defaultText\":\"我的好友\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_three\",\"defaultText\":\"发来的私信、转账等消息\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_three\",\"defaultText\":\"朋友消息提醒\"}},\"all\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_all\",\"defaultText\":\"示例钱包\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_all\",\"defaultText\":\"交易提醒、服务通知等消息\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_all\",\"defaultText\":\"全部（包含交易提醒、朋友消息提醒等）\"}}}") ? null : JSON.parseObject(configValueByKey2);
                // The built-in defaults are always parsed as the fallback layer, and the bizType
                // entry is taken from them.
                JSONObject parseObject2 = JSON.parseObject("{\"0\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_zero\",\"defaultText\":\"交易提醒\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_zero\",\"defaultText\":\"你有一笔支付，点击查看>\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_zero\",\"defaultText\":\"交易与帐号安全通知\"}},\"1\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_one\",\"defaultText\":\"我的订阅\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_one\",\"defaultText\":\"发来了一条消息\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_one\",\"defaultText\":\"服务通知\"}},\"2\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_two\",\"defaultText\":\"示例钱包\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_two\",\"defaultText\":\"优惠消息、热门活动来啦>\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_two\",\"defaultText\":\"活动通知\"}},\"3\":{\"image\":\"A*g3x3SbVy4GkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_three\",\"defaultText\":\"我的好友\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_three\",\"defaultText\":\"发来的私信、转账等消息\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_three\",\"defaultText\":\"朋友消息提醒\"}},\"all\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_all\",\"defaultText\":\"示例钱包\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_all\",\"defaultText\":\"交易提醒、服务通知等消息\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_all\",\"defaultText\":\"全部（包含交易提醒、朋友消息提醒等）\"}}}");
                // Remote layer: the bizType entry and the all entry, each null when there is no
                // remote override or the key is missing.
                JSONObject jSONObject2 = parseObject == null ? null : parseObject.getJSONObject(str);
                JSONObject jSONObject3 = parseObject == null ? null : parseObject.getJSONObject("all");
                JSONObject jSONObject4 = parseObject2.getJSONObject(str);
                this.bizOption = new GuideOptionItem(this);
                String bizImage;
                // The remote image is used only when the remote entry exists and its image is
                // non-empty; otherwise the built-in entry's image is used.
                if (jSONObject2 == null || TextUtils.isEmpty(bizImage = jSONObject2.getString("image"))) {
                    bizImage = jSONObject4.getString("image");
                }
                this.bizOption.imageUrl = bizImage;
                // A non-empty title that passed the allow list takes precedence over config;
                // otherwise GuideHelper.resolveText gets the remote and the built-in entry for the
                // title key. The subtitle follows the same rule with the description extra.
                this.bizOption.title = TextUtils.isEmpty(bizTitle) ? GuideHelper.resolveText("title", jSONObject2, jSONObject4) : bizTitle;
                this.bizOption.subtitle = TextUtils.isEmpty(stringExtra2) ? GuideHelper.resolveText("desc", jSONObject2, jSONObject4) : stringExtra2;
                this.bizOption.tag = GuideHelper.resolveText("optionTip", jSONObject2, jSONObject4);
                // The all option is built the same way from the two all entries, but never takes
                // text from the extras.
                JSONObject jSONObject5 = parseObject2.getJSONObject("all");
                this.allOption = new GuideOptionItem(this);
                String allImage;
                if (jSONObject3 == null || TextUtils.isEmpty(allImage = jSONObject3.getString("image"))) {
                    allImage = jSONObject5.getString("image");
                }
                this.allOption.imageUrl = allImage;
                this.allOption.title = GuideHelper.resolveText("title", jSONObject3, jSONObject5);
                this.allOption.subtitle = GuideHelper.resolveText("desc", jSONObject3, jSONObject5);
                this.allOption.tag = GuideHelper.resolveText("optionTip", jSONObject3, jSONObject5);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("PushOpenGuideActivity", "showPushOpenGuide error:", e);
                JSONObject jSONObject6 = JSON.parseObject("{\"0\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_zero\",\"defaultText\":\"交易提醒\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_zero\",\"defaultText\":\"你有一笔支付，点击查看>\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_zero\",\"defaultText\":\"交易与帐号安全通知\"}},\"1\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_one\",\"defaultText\":\"我的订阅\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_one\",\"defaultText\":\"发来了一条消息\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_one\",\"defaultText\":\"服务通知\"}},\"2\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_two\",\"defaultText\":\"示例钱包\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_two\",\"defaultText\":\"优惠消息、热门活动来啦>\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_two\",\"defaultText\":\"活动通知\"}},\"3\":{\"image\":\"A*g3x3SbVy4GkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_three\",\"defaultText\":\"我的好友\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_three\",\"defaultText\":\"发来的私信、转账等消息\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_three\",\"defaultText\":\"朋友消息提醒\"}},\"all\":{\"image\":\"A*PxFgSJ2w3kkAAAAAAAAAAAAAAQAAAQ\",\"title\":{\"multilingualKey\":\"Push_guide_title_all\",\"defaultText\":\"示例钱包\"},\"desc\":{\"multilingualKey\":\"Push_guide_desc_all\",\"defaultText\":\"交易提醒、服务通知等消息\"},\"optionTip\":{\"multilingualKey\":\"Push_guide_option_tip_all\",\"defaultText\":\"全部（包含交易提醒、朋友消息提醒等）\"}}}");
                JSONObject jSONObject7 = jSONObject6.getJSONObject(str);
                JSONObject jSONObject8 = jSONObject6.getJSONObject("all");
                this.bizOption = new GuideOptionItem(this);
                this.bizOption.imageUrl = jSONObject7.getString("image");
                this.bizOption.title = GuideHelper.resolveText("title", null, jSONObject7);
                this.bizOption.subtitle = GuideHelper.resolveText("desc", null, jSONObject7);
                this.bizOption.tag = GuideHelper.resolveText("optionTip", null, jSONObject7);
                this.allOption = new GuideOptionItem(this);
                this.allOption.imageUrl = jSONObject8.getString("image");
                this.allOption.title = GuideHelper.resolveText("title", null, jSONObject8);
                this.allOption.subtitle = GuideHelper.resolveText("desc", null, jSONObject8);
                this.allOption.tag = GuideHelper.resolveText("optionTip", null, jSONObject8);
            }
            this.rootLayout = (AURelativeLayout) findViewById(R.id.root_layout);
            // On a fold device whose second/first size ratio is below 1.5, the root width becomes
            // 1.3 times half the first value. Example: 2200 and 2480 give a ratio of about 1.13,
            // so the width is (2200 / 2) * 1.3 = 1430. The halving uses integer division before
            // the multiply, and a zero or negative size skips the change.
            if (AUDevicesUtils.isFoldDevice()) {
                Pair<Integer, Integer> screenWidthAndHeight = DisplayMetricsCompat.getScreenWidthAndHeight(this);
                int intValue = screenWidthAndHeight.first.intValue();
                int intValue2 = screenWidthAndHeight.second.intValue();
                if (intValue > 0 && intValue2 > 0 && (float) intValue2 / intValue < 1.5) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rootLayout.getLayoutParams();
                    layoutParams.width = (int) ((intValue / 2) * 1.3d);
                    this.rootLayout.setLayoutParams(layoutParams);
                }
            }
            this.bannerImage = (AURoundImageView) findViewById(R.id.banner_image_view);
            AUTextView aUTextView = (AUTextView) findViewById(R.id.title_text_view);
            this.firstOptionLayout = (AULinearLayout) findViewById(R.id.option_first_layout);
            this.firstOptionCheck = (AUCheckIcon) findViewById(R.id.first_option_check_icon);
            this.firstOptionText = (AUTextView) findViewById(R.id.first_option_text_view);
            this.secondOptionLayout = (AULinearLayout) findViewById(R.id.option_second_layout);
            this.secondOptionCheck = (AUCheckIcon) findViewById(R.id.second_option_check_icon);
            this.secondOptionText = (AUTextView) findViewById(R.id.second_option_text_view);
            this.systemPermissionLayout = (AURelativeLayout) findViewById(R.id.system_permission_off_layout);
            this.iconImage = (AUCircleImageView) findViewById(R.id.icon_image_view);
            this.titleText = (AUTextView) findViewById(R.id.system_permission_title_text_view);
            this.descText = (AUTextView) findViewById(R.id.desc_text_view);
            this.notNowButton = (AUButton) findViewById(R.id.not_now_btn);
            this.turnOnButton = (AUButton) findViewById(R.id.turn_on_btn);
            // The close icon is not kept in a field. It is used below for navigation bar styling,
            // and its clicks take the not-now branch.
            View closeView = findViewById(R.id.close_icon_image_view);
            closeView.setOnClickListener(this);
            this.firstOptionLayout.setOnClickListener(this);
            this.secondOptionLayout.setOnClickListener(this);
            // Button labels come from DynamicLanguage by key, with the string resource id passed
            // alongside.
            this.notNowButton.setText(DynamicLanguage.getInstance().localizedStringForKey("Push_not_now", R.string.Push_not_now, new Object[0]));
            this.notNowButton.setOnClickListener(this);
            this.turnOnButton.setText(DynamicLanguage.getInstance().localizedStringForKey("Push_turn_on_now", R.string.Push_turn_on_now, new Object[0]));
            this.turnOnButton.setOnClickListener(this);
            // Only the banner's top two corners are rounded, 16 dp each.
            this.bannerImage.setRadiusTopLeft(BehaviorMonitor.dpToPx(16.0f));
            this.bannerImage.setRadiusTopRight(BehaviorMonitor.dpToPx(16.0f));
            // Binds each option to the check icon of the row it occupies. This must match the
            // row-to-option mapping in the click handler, or tapping a row would mark the other
            // row's icon.
            if (this.allOptionIsFirstItem) {
                this.allOption.checkIcon = this.firstOptionCheck;
                this.bizOption.checkIcon = this.secondOptionCheck;
            } else {
                this.allOption.checkIcon = this.secondOptionCheck;
                this.bizOption.checkIcon = this.firstOptionCheck;
            }
            // The layout is shown only when hasSysPermission
            // is false.
            if (!this.hasSysPermission) {
                this.systemPermissionLayout.setVisibility(View.VISIBLE);
            } else {
                this.systemPermissionLayout.setVisibility(View.GONE);
            }
            try {
                // Uses the same gate as the window styling above. It styles the navigation bar
                // with the background colour token, dark or normal by the current mode, using the
                // close view and the root view.
                if (PushAppUtils.isDeviceMoreThan35() && !PushConfigUtils.getBoolConf(PushAppUtils.getContext(), "Push_rb_10_7_90_edge_to_edge", false)) {
                    PushAppUtils.setNavigatorBarStyle(closeView, findViewById(R.id.root_view), AUTokenManager.isDarkMode(PushAppUtils.getContext()) ? AUTokenManager.getTokenForDark(PushAppUtils.getContext(), ColorToken.COLOR_BACKGROUND) : AUTokenManager.getTokenForNormal(PushAppUtils.getContext(), ColorToken.COLOR_BACKGROUND));
                }
            } catch (Throwable th2) {
                PushLogUtils.w("PushOpenGuideActivity", "apply edgeToEdge error", th2);
            }
            String str2;
            String str4;
            // The all row shows its tag unchanged, while the biz row wraps its tag in a localized
            // template: Push_turn_on_type when system permission is held, Push_only_type when it
            // is not. The two texts are then placed on the first and second rows in the order
            // allOptionIsFirstItem chose.
            if (this.allOptionIsFirstItem) {
                str2 = this.allOption.tag;
                String str3 = this.bizOption.tag;
                str4 = this.hasSysPermission ? DynamicLanguage.getInstance().localizedStringForKey("Push_turn_on_type", R.string.Push_turn_on_type, str3) : DynamicLanguage.getInstance().localizedStringForKey("Push_only_type", R.string.Push_only_type, str3);
            } else {
                String str5 = this.bizOption.tag;
                String str6 = this.allOption.tag;
                String localizedStringForKey = this.hasSysPermission ? DynamicLanguage.getInstance().localizedStringForKey("Push_turn_on_type", R.string.Push_turn_on_type, str5) : DynamicLanguage.getInstance().localizedStringForKey("Push_only_type", R.string.Push_only_type, str5);
                str2 = localizedStringForKey;
                str4 = str6;
            }
            this.firstOptionText.setText(str2);
            this.secondOptionText.setText(str4);
            // The entry animation starts only after every view is bound; startExitAnim plays the
            // matching push_guide_bottom_out animation.
            this.rootLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_guide_bottom_in));
        }
    }

    /**
     * Runs super.onResume, then posts a NotificationStateTask built with this activity and 0 to
     * the root layout. The task therefore runs later on the main thread, not inside onResume.
     */
    private final void __onResume_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "10", void.class).isSupported) {
            super.onResume();
            if (!this.resumeTaskPosted) {
                this.resumeTaskPosted = true;
                View rootView = this.rootLayout;
                NotificationStateTask task = new NotificationStateTask(this, 0);
                // The new Runnable is passed to DexAOPEntry before it is posted.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                rootView.post(task);
            }
        }
    }

    /**
     * When the fix switch is anything but "N", a restored instance is closed instead of rebuilt,
     * and super.onRestoreInstanceState is not called. A failure in finish() is logged, not thrown.
     * With "N", the standard restore runs.
     */
    private final void __onRestoreInstanceState_stub_private(Bundle bundle) {
        if (redirectTarget == null || !PatchProxy.proxy(bundle, this, redirectTarget, "8", Bundle.class, void.class).isSupported) {
            if (!TextUtils.equals(this.guideFixSwitch, "N")) {
                LoggerFactory.getTraceLogger().info("PushOpenGuideActivity", "finish() by onRestoreInstanceState");
                try {
                    finish();
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error("PushOpenGuideActivity", "finish() by onRestoreInstanceState error:", e);
                }
            } else {
                super.onRestoreInstanceState(bundle);
            }
        }
    }

    /**
     * Does nothing once the activity is destroyed. The exit animation carries a
     * GuideAnimationListener built on this activity. Errors while loading or starting it are
     * logged and swallowed.
     */
    public final void startExitAnim() {
        if ((redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "12", void.class).isSupported) && !isDestroyed()) {
            try {
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.push_guide_bottom_out);
                loadAnimation.setAnimationListener(new GuideAnimationListener(this));
                this.rootLayout.startAnimation(loadAnimation);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("PushOpenGuideActivity", "startExitAnim error:", e);
            }
        }
    }

    /**
     * Binds exposure tracking for the view under the given spm, with biz code MessageBox and
     * manual spm enabled. followDefaultVisible is passed to setCloseExpose.
     */
    public final void bindPopupTracking(View view, String spm, String type, boolean isTrack, boolean followDefaultVisible) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{view, spm, type, isTrack, followDefaultVisible, View.class, String.class, String.class, boolean.class, boolean.class, void.class}, this, redirectTarget, "13").isSupported) {
            TreeContext addManualSpm = Torch.forView(view).setSpm(spm).setBizCode("MessageBox").addManualSpm(true).setCloseExpose(followDefaultVisible);
            // With isTrack true, a GuideLogListener on this activity receives the log events and
            // no extra parameters are added.
            if (isTrack) {
                addManualSpm.setLogEventListener(new GuideLogListener(this));
            } else {
                // Otherwise the extra parameters are attached: popupType is "biz" when system
                // permission is held and "system" when it is not, plus bizSource and openType set
                // to type.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("popupType", hasSysPermission ? "biz" : "system");
                hashMap.put("bizSource", this.bizSource);
                hashMap.put("openType", type);
                addManualSpm.addExtParam(hashMap);
            }
            // bind() comes last, so it sees every setting made above.
            addManualSpm.bind();
        }
    }
}
