/*
 * Activity that runs one identity verification for a target given by the caller and reports the
 * outcome through ArchivesTracker. onCreate reads verifyid, verifyBizId and target from the
 * intent. It wires the back button to VerifyAnimationActivity$1 and the animation view to
 * VerifyAnimationActivity$2. The result callback $2$1 and the refresh task $3 reach the private
 * fields through the static getters and showAnimation. A back press reports a cancel and a missing
 * verifyId reports a failure. Transitions are turned off on open and close. Most methods first
 * give changeQuickRedirect the chance to handle the call.
 */
package com.alipay.mobile.myarchivesapp.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.myarchivesapp.R;
import com.alipay.mobile.myarchivesapp.log.ArchivesLogger;
import com.alipay.mobile.myarchivesapp.verify.ArchivesTracker;
import com.alipay.mobile.myarchivesapp.view.OpenAnimationView;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class VerifyAnimationActivity extends BaseActivity implements Activity_onBackPressed__stub,
        Activity_onCreate_androidosBundle_stub {
    /**
     * 热修复补丁入口，非空时各方法先交给补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /*
     *  核身id
     */
    private String verifyId;
    /**
     * 动画view
     */
    private OpenAnimationView animationView;
    /**
     * 标题
     */
    private AUTitleBar titleBar;

    /**
     * 核身初始化业务标识
     */
    private String verifyBizId;
    /**
     * Key carried by every report to ArchivesTracker. It is read from the "target" extra, and
     * onCreate stops setup when it is empty.
     */
    private String target;
    /**
     * Instance logger. The listener classes also use it through package access.
     */
    ArchivesLogger logger = ArchivesLogger.getLogger(VerifyAnimationActivity.class);

    public VerifyAnimationActivity() {
        // proxyConstructor is the argument of this(...), so the patch lookup runs before super().
        // Java allows only an expression in that position.
        this(proxyConstructor());
    }

    /**
     * In the normal case the code is null and only super() runs. Otherwise the patch's afterSuper
     * completes construction.
     */
    private VerifyAnimationActivity(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    // 补丁须在super()之前取得构造代码
    private static ConstructorCode proxyConstructor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            return PatchProxy.proxy(redirect, "0");
        }
        return null;
    }

    private void __onBackPressed_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        super.onBackPressed();
        // The cancel is reported after the framework back handling. The target is still null here
        // if the intent had no target extra.
        ArchivesTracker.getInstance().notifyCancel(target);
    }

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "4", Bundle.class,
                void.class).isSupported) {
            return;
        }
        //禁用页面动画
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        logger.info("onCreate");
        setContentView(R.layout.verify_animation_activity);
        animationView = (OpenAnimationView) findViewById(R.id.open_animation_view);
        titleBar = (AUTitleBar) findViewById(R.id.title_bar_verify);
        titleBar.setTitleText("我的档案核身页面");
        // Routes a back tap on the title bar to onBackPressed, so it follows the same path as a
        // back press.
        titleBar.getBackButton().setOnClickListener(new VerifyAnimationActivity$1(this));

        Intent intent = getIntent();
        // Without an intent all three fields stay null, and the target check below stops setup.
        if (intent != null) {
            verifyId = intent.getStringExtra("verifyid");
            verifyBizId = intent.getStringExtra("verifyBizId");
            target = intent.getStringExtra("target");
        }
        // An empty target ends onCreate with a log entry only. No report is sent, the activity
        // stays open and the animation view gets no listener.
        if (StringUtils.isEmpty(target)) {
            logger.error("核身target不可以为空");
            return;
        }
        if (StringUtils.isEmpty(verifyId)) {
            // The target is known at this point, so a missing verifyId is reported as a failure
            // for it before the activity closes.
            ArchivesTracker.getInstance().notifyFailure(target, "Verifyid不可以为空");
            finish();
            return;

        }
        // Attached last, so the verification flow is wired only when both target and verifyId
        // passed the checks above.
        animationView.setAnimationListener(new VerifyAnimationActivity$2(this));
    }

    /**
     * Static getters that take the activity as an argument let the listener classes read private
     * fields. Each returns the patch's result when it is supported. Otherwise it returns the field
     * as stored, which may be null.
     */
    public static String getVerifyId(VerifyAnimationActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(activity, null, redirect, "5", VerifyAnimationActivity.class,
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return activity.verifyId;
    }

    public static AUTitleBar getTitleBar(VerifyAnimationActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(activity, null, redirect, "6", VerifyAnimationActivity.class,
                    AUTitleBar.class);
            if (result.isSupported) {
                return (AUTitleBar) result.result;
            }
        }
        return activity.titleBar;
    }

    public static OpenAnimationView getAnimationView(VerifyAnimationActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(activity, null, redirect, "7", VerifyAnimationActivity.class,
                    OpenAnimationView.class);
            if (result.isSupported) {
                return (OpenAnimationView) result.result;
            }
        }
        return activity.animationView;
    }

    public static String getTarget(VerifyAnimationActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(activity, null, redirect, "8", VerifyAnimationActivity.class,
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return activity.target;
    }

    /**
     * Posts VerifyAnimationActivity$3 through runOnUiThread, so the caller may be on any thread.
     * On the UI thread, Android runs the task immediately.
     */
    public static void showAnimation(VerifyAnimationActivity activity) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(activity, null, redirect, "9", VerifyAnimationActivity.class,
                    void.class).isSupported) {
                return;
            }
            //失败后，刷新界面
            VerifyAnimationActivity$3 refreshTask = new VerifyAnimationActivity$3(activity);
            // Registers the new runnable with DexAOPEntry before it is posted.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(refreshTask);
            activity.runOnUiThread(refreshTask);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static String getVerifyBizId(VerifyAnimationActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(activity, null, redirect, "10", VerifyAnimationActivity.class,
                    String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return activity.verifyBizId;
    }

    @Override
    public void finish() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "11", void.class).isSupported) {
            return;
        }
        super.finish();
        // Called after super.finish, so closing uses no transition animation, matching the zero
        // transition set in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public void __onBackPressed_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onBackPressed_stub_private();
    }

    @Override
    public void __onCreate_stub(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "3", Bundle.class,
                void.class).isSupported) {
            return;
        }
        __onCreate_stub_private(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
                return;
            }
            // 子类直接执行，本类交给AOP代理
            if (getClass() != VerifyAnimationActivity.class) {
                __onBackPressed_stub_private();
                return;
            }
            // For this exact class the call goes through the DexAOP proxy, which receives the
            // class and the instance.
            DexAOPEntry.android_app_Activity_onBackPressed_proxy(VerifyAnimationActivity.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "13", Bundle.class,
                    void.class).isSupported) {
                return;
            }
            // 子类直接执行，本类交给AOP代理
            if (getClass() != VerifyAnimationActivity.class) {
                __onCreate_stub_private(savedInstanceState);
                return;
            }
            // Same split as onBackPressed: only an instance of exactly this class reaches the
            // DexAOP proxy with the saved state.
            DexAOPEntry.android_app_Activity_onCreate_proxy(VerifyAnimationActivity.class, this, savedInstanceState);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 不声明地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable propagates unchanged
        // and the caller's throw is never reached.
        throw (T) thrown;
    }
}
