/*
 * Screen shown while the app checks whether the device is on the inner network before login
 * continues. onCreate sets the layout, focus and transparent bars, and then initView finds the
 * loading and retry views, starts the first check with the callback field and wires the retry text
 * to InnerCheckActivity$2. Results come back through InnerCheckActivity$1 and are applied on the
 * UI thread by InnerCheckActivity$1$1, which reads the static SOURCE_SMS and loginResultPB at that
 * moment. The back key press is consumed in onKeyDown, and onBackPressed sets result code 200
 * before closing. Each lifecycle override checks the patch hook first and then picks between the
 * DexAOP proxy and its internal body by exact class.
 */
package com.evdetra.account.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.view.KeyEvent$Callback_onKeyDown_int$androidviewKeyEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.evdetra.account.util.InnerNetworkDetection;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.ViewUtil;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InnerCheckActivity extends BaseFragmentActivity implements Activity_onBackPressed__stub,
        Activity_onCreate_androidosBundle_stub, KeyEvent$Callback_onKeyDown_int$androidviewKeyEvent_stub {
    private static final String TAG = "InnerCheckActivity";
    /**
     * 是不是从短信进来
     */
    public static boolean SOURCE_SMS = false;
    /**
     * 登录结果
     */
    public static LoginResultPB loginResultPB;
    /**
     * Static patch hook; while it is null, every method here runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Package-private so the callback task and retry listener can toggle these views directly.
     */
    View llRetry;
    View llLoading;

    private TextView tvRetry;

    /**
     * Built by the field initializer, so it exists before onCreate and is the single callback used
     * by the first check and every retry.
     */
    InnerNetworkDetection.InnerNetworkCallback callback = new InnerCheckActivity$1(this);

    /**
     * No fields are set here; patch constructor code, if any, runs after super.
     */
    public InnerCheckActivity() {
        super();
        ChangeQuickRedirect redirectTarget = patchRedirect;
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "4");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    private void onBackPressedInternal() {
        ChangeQuickRedirect redirectTo = patchRedirect;
        if (redirectTo != null && PatchProxy.proxy(this, redirectTo, "6", void.class).isSupported) {
            return;
        }
        // Code 200 is set before super closes the activity, so the caller receives 200 instead of
        // the default canceled result.
        setResult(200);
        super.onBackPressed();
    }

    private void onCreateInternal(Bundle savedInstanceState) {
        ChangeQuickRedirect redirectTo = patchRedirect;
        if (redirectTo != null && PatchProxy.proxy(savedInstanceState, this, redirectTo, "8", Bundle.class, void.class).isSupported) {
            return;
        }
        // super.onCreate must run before setContentView and the view lookups that follow.
        super.onCreate(savedInstanceState);
        LoginUtil.setActivityFocus(this);
        setContentView(R.layout.activity_zhixiaobao_inner_check);
        // Bar styling runs after setContentView, once the window content exists.
        initStatusAndNavigationBar();
        LoginUtil.setDecorViewFocus(this);
        //初始化
        initView();
    }

    /**
     * Decides onKeyDown's result: true consumes the key, anything else defers to the framework.
     */
    private boolean shouldOverrideKeyEvent(int keyCode, KeyEvent event) {
        ChangeQuickRedirect redirectTo = patchRedirect;
        if (redirectTo != null) {
            Object[] objArr = new Object[5];
            objArr[0] = keyCode;
            objArr[2] = int.class;
            objArr[1] = event;
            objArr[3] = KeyEvent.class;
            objArr[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, redirectTo, "10");
            if (result.isSupported) {
                // A patch that handles the call supplies the boolean returned in place of the
                // switch below.
                return (Boolean) result.result;
            }
        }
        //屏蔽返回键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back key presses end here and never reach super.onKeyDown.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void initStatusAndNavigationBar() {
        ChangeQuickRedirect redirectTo = patchRedirect;
        if (redirectTo != null && PatchProxy.proxy(this, redirectTo, "11", void.class).isSupported) {
            return;
        }
        ViewUtil.setTransparentStatusBar(this);
        ViewUtil.updateStatusTextColor(this);
        ViewUtil.setTransparentNavigationBar(this);
    }

    /**
     * llRetry and llLoading are assigned before the check starts, because the result task and the
     * retry listener both use them.
     */
    private void initView() {
        ChangeQuickRedirect redirectTo = patchRedirect;
        if (redirectTo != null && PatchProxy.proxy(this, redirectTo, "12", void.class).isSupported) {
            return;
        }
        llRetry = findViewById(R.id.ll_content_retry);
        //loading
        llLoading = findViewById(R.id.ll_content_loading);
        // Starts the first check automatically; later checks come only from the retry listener.
        InnerNetworkDetection.judgeInnerNetwork(callback);


        tvRetry = (TextView) findViewById(R.id.tv_content_retry);
        // The listener holds this activity so it can reach its views and callback.
        tvRetry.setOnClickListener(new InnerCheckActivity$2(this));
    }

    @Override
    public void __onBackPressed_stub() {
        ChangeQuickRedirect redirectTo = patchRedirect;
        if (redirectTo != null && PatchProxy.proxy(this, redirectTo, "5", void.class).isSupported) {
            return;
        }
        // Same patch-check-then-body pattern as the other stubs, here for the back press.
        onBackPressedInternal();
    }

    @Override
    public void __onCreate_stub(Bundle savedInstanceState) {
        ChangeQuickRedirect redirectTo = patchRedirect;
        if (redirectTo != null && PatchProxy.proxy(savedInstanceState, this, redirectTo, "7", Bundle.class, void.class).isSupported) {
            return;
        }
        onCreateInternal(savedInstanceState);
    }

    @Override
    public boolean __onKeyDown_stub(int keyCode, KeyEvent event) {
        ChangeQuickRedirect redirectTo = patchRedirect;
        if (redirectTo != null) {
            Object[] objArr = new Object[5];
            objArr[0] = keyCode;
            objArr[2] = int.class;
            objArr[1] = event;
            objArr[3] = KeyEvent.class;
            objArr[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, redirectTo, "9");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // After the stub's own patch check, key handling falls through to shouldOverrideKeyEvent.
        return shouldOverrideKeyEvent(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        try {
            ChangeQuickRedirect redirectTo = patchRedirect;
            if (redirectTo != null && PatchProxy.proxy(this, redirectTo, "13", void.class).isSupported) {
                return;
            }
            // A subclass runs the body directly; only an exact InnerCheckActivity goes through the
            // DexAOP proxy.
            if (getClass() != InnerCheckActivity.class) {
                onBackPressedInternal();
                return;
            }
            DexAOPEntry.android_app_Activity_onBackPressed_proxy(InnerCheckActivity.class, this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirectTo = patchRedirect;
            if (redirectTo != null && PatchProxy.proxy(savedInstanceState, this, redirectTo, "14", Bundle.class, void.class).isSupported) {
                return;
            }
            // Same class test as onBackPressed: subclasses bypass the proxy and run
            // onCreateInternal.
            if (getClass() != InnerCheckActivity.class) {
                onCreateInternal(savedInstanceState);
                return;
            }
            DexAOPEntry.android_app_Activity_onCreate_proxy(InnerCheckActivity.class, this, savedInstanceState);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            ChangeQuickRedirect redirectTo = patchRedirect;
            if (redirectTo != null) {
                Object[] objArr = new Object[5];
                objArr[0] = keyCode;
                objArr[2] = int.class;
                objArr[1] = event;
                objArr[3] = KeyEvent.class;
                objArr[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(objArr, this, redirectTo, "15");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Subclasses get shouldOverrideKeyEvent directly; an exact instance gets the proxy's
            // boolean.
            if (getClass() != InnerCheckActivity.class) {
                return shouldOverrideKeyEvent(keyCode, event);
            }
            return DexAOPEntry.android_view_KeyEvent_Callback_onKeyDown_proxy(InnerCheckActivity.class, this, keyCode, event);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked ones included, leave these methods
        // unwrapped.
        throw (T) thrown;
    }
}
