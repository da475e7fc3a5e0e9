/*
 * Full-screen appeal screen whose one click listener, an AppealActivity$1 on tv_to_appeal, logs
 * the account out and finishes this activity. Every lifecycle and input callback has three layers:
 * the public Android override, a public __X_stub method from the implemented stub interfaces, and
 * a private __X_stub_private body that does the real work. Each layer first offers the call to the
 * static $Proxy patch redirect through PatchProxy under its own key string and returns early when
 * the patch reports it handled it. The public override then runs the private body directly for
 * subclasses, or hands the call to DexAOPEntry for an exact AppealActivity instance.
 */
package com.evdetra.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onActivityResult_int$int$androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Activity_onNewIntent_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub;
import com.alipay.dexaop.stub.android.app.Activity_onStart__stub;
import com.alipay.dexaop.stub.android.view.KeyEvent$Callback_onKeyDown_int$androidviewKeyEvent_stub;
import com.alipay.dexaop.stub.android.view.Window$Callback_onWindowFocusChanged_boolean_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.evdetra.account.util.LoginUtil;

/**
 * 申诉界面
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class AppealActivity extends BaseFragmentActivity
        implements Activity_onActivityResult_int$int$androidcontentIntent_stub, Activity_onBackPressed__stub,
        Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub,
        Activity_onNewIntent_androidcontentIntent_stub, Activity_onResume__stub, Activity_onStart__stub,
        KeyEvent$Callback_onKeyDown_int$androidviewKeyEvent_stub, Window$Callback_onWindowFocusChanged_boolean_stub {
    private static final String TAG = "LP_AppealActivity";
    // 热修复重定向，非空时先交给补丁处理
    public static ChangeQuickRedirect $Proxy;

    /**
     * Android creates activities through this no-argument constructor; it first asks the patch
     * redirect for ConstructorCode, and null, the result whenever $Proxy is unset, means plain
     * construction.
     */
    public AppealActivity() {
        this(proxyConstructor());
    }

    private AppealActivity(ConstructorCode code) {
        super();
        // afterSuper runs only once super() has returned, so a patch acts on a constructed base
        // activity.
        if (code != null) {
            code.afterSuper(this);
        }
    }

    /**
     * Returns null when no redirect is installed, which the private constructor treats as the
     * normal path.
     */
    private static ConstructorCode proxyConstructor() {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null) {
            return PatchProxy.proxy(redirect, "0");
        }
        return null;
    }

    /**
     * With no patch this keeps the default back-press behaviour of the superclass.
     */
    private void __onBackPressed_stub_private() {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        // A handling patch replaces the whole body, including setContentView, so the patch then
        // owns building the screen.
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "6", Bundle.class, void.class).isSupported) {
            return;
        }
        // requestFeature must run before any content is added to the window, so it stays ahead of
        // super.onCreate and setContentView; moving it later makes the window throw.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        super.onCreate(savedInstanceState);

        LoginUtil.setActivityFocus(this);
        setContentView(R.layout.activity_appeal);

        makeStatusBarTransparent();
        // Passing 0 for both the enter and exit animations shows this screen with no transition
        // animation.
        overridePendingTransition(0, 0);

        LoginUtil.setDecorViewFocus(this);

        // initView needs the inflated layout, because findViewById looks up tv_to_appeal in it;
        // run before setContentView it would get null and fail on setOnClickListener.
        initView();
    }

    private void __onDestroy_stub_private() {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
            return;
        }
        super.onDestroy();
    }

    private boolean __onKeyDown_stub_private(int keyCode, KeyEvent event) {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null) {
            // Patch arguments are laid out as values, then their types, then the return type:
            // keyCode and event at 0 and 1, int.class and KeyEvent.class at 2 and 3, boolean.class
            // at 4.
            Object[] args = new Object[5];
            args[0] = keyCode;
            args[2] = int.class;
            args[1] = event;
            args[3] = KeyEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "10");
            if (result.isSupported) {
                // The patch must supply a non-null Boolean here, because it is unboxed into the
                // boolean return value.
                return (Boolean) result.result;
            }
        }
        // 无返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Returning true consumes every back key-down, so super.onKeyDown never receives it;
            // any other key code falls through to the superclass unchanged.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Like the resume, start and focus bodies below, this adds nothing beyond the superclass call
     * when no patch handles it.
     */
    private void __onNewIntent_stub_private(Intent intent) {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(intent, this, redirect, "12", Intent.class, void.class).isSupported) {
            return;
        }
        super.onNewIntent(intent);
    }

    private void __onResume_stub_private() {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(this, redirect, "14", void.class).isSupported) {
            return;
        }
        super.onResume();
    }

    private void __onStart_stub_private() {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
            return;
        }
        super.onStart();
    }

    private void __onWindowFocusChanged_stub_private(boolean hasFocus) {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(hasFocus), this, redirect, "18", boolean.class, void.class).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Also patchable on its own, so a patch handling this key leaves tv_to_appeal without a
     * listener unless it sets one.
     */
    private void initView() {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(this, redirect, "19", void.class).isSupported) {
            return;
        }
        // The listener holds this activity so that its click can finish it.
        findViewById(R.id.tv_to_appeal).setOnClickListener(new AppealActivity$1(this));
    }

    private void makeStatusBarTransparent() {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(this, redirect, "20", void.class).isSupported) {
            return;
        }
        // hide status bar bg
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect with translucent status cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both flag changes must come before it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw beneath the now transparent status bar, and
        // LAYOUT_STABLE keeps the insets given to the layout fixed while system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    //设置navigation bar颜色
    private void setNavigationBarColor(int color) {
        // The color is a packed ARGB int as used by Color, for example 0xFF000000 for opaque
        // black, and goes to the window unchanged.
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(color), this, redirect, "30", int.class, void.class).isSupported) {
            return;
        }
        Window window = getWindow();
        window.setNavigationBarColor(color);
    }

    private void __onActivityResult_stub_private(int requestCode, int resultCode, Intent intent) {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null) {
            // Seven slots: requestCode, resultCode and intent at 0 to 2, their types at 3 to 5,
            // and void.class at 6 as the return type.
            Object[] args = new Object[7];
            args[0] = requestCode;
            args[3] = int.class;
            args[1] = resultCode;
            args[4] = int.class;
            args[2] = intent;
            args[5] = Intent.class;
            args[6] = void.class;
            // A patch that handles the result replaces the default handling.
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        // Without a handling patch the result goes to the superclass, which may route it on to
        // fragments hosted by this activity.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Every __X_stub method implements one of the stub interfaces; each offers the call to the
     * patch under its own key, then delegates to the matching private body with the same
     * arguments.
     */
    @Override
    public void __onActivityResult_stub(int requestCode, int resultCode, Intent intent) {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = requestCode;
            args[3] = int.class;
            args[1] = resultCode;
            args[4] = int.class;
            args[2] = intent;
            args[5] = Intent.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Both this stub and the private body check the patch, so a patch can take the call at
        // either key.
        __onActivityResult_stub_private(requestCode, resultCode, intent);
    }

    @Override
    public void __onBackPressed_stub() {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        __onBackPressed_stub_private();
    }

    @Override
    public void __onCreate_stub(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "5", Bundle.class, void.class).isSupported) {
            return;
        }
        __onCreate_stub_private(savedInstanceState);
    }

    @Override
    public void __onDestroy_stub() {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        __onDestroy_stub_private();
    }

    @Override
    public boolean __onKeyDown_stub(int keyCode, KeyEvent event) {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = keyCode;
            args[2] = int.class;
            args[1] = event;
            args[3] = KeyEvent.class;
            args[4] = boolean.class;
            // Unlike the void stubs, a handling patch here decides the boolean return, which tells
            // Android whether the key was consumed.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "9");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Without a patch the answer comes from the private body, where the back key is consumed.
        return __onKeyDown_stub_private(keyCode, event);
    }

    @Override
    public void __onNewIntent_stub(Intent intent) {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(intent, this, redirect, "11", Intent.class, void.class).isSupported) {
            return;
        }
        __onNewIntent_stub_private(intent);
    }

    @Override
    public void __onResume_stub() {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(this, redirect, "13", void.class).isSupported) {
            return;
        }
        __onResume_stub_private();
    }

    @Override
    public void __onStart_stub() {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null && PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
            return;
        }
        __onStart_stub_private();
    }

    @Override
    public void __onWindowFocusChanged_stub(boolean hasFocus) {
        ChangeQuickRedirect redirect = $Proxy;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(hasFocus), this, redirect, "17", boolean.class, void.class).isSupported) {
            return;
        }
        __onWindowFocusChanged_stub_private(hasFocus);
    }

    /**
     * Every public override shares this shape: patch check, then the private body for subclasses
     * or DexAOPEntry for an exact AppealActivity, all inside a try that passes any Throwable on
     * through rethrow$.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            ChangeQuickRedirect redirect = $Proxy;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = requestCode;
                args[3] = int.class;
                args[1] = resultCode;
                args[4] = int.class;
                args[2] = intent;
                args[5] = Intent.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "21").isSupported) {
                    return;
                }
            }
            // getClass() is compared to AppealActivity.class exactly, so any subclass instance,
            // even one that does not override this method, bypasses DexAOPEntry.
            if (getClass() != AppealActivity.class) {
                __onActivityResult_stub_private(requestCode, resultCode, intent);
                return;
            }
            DexAOPEntry.android_app_Activity_onActivityResult_proxy(AppealActivity.class, this, requestCode, resultCode, intent);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            ChangeQuickRedirect redirect = $Proxy;
            if (redirect != null && PatchProxy.proxy(this, redirect, "22", void.class).isSupported) {
                return;
            }
            // Back presses from other sources still reach this override; the key-down handling in
            // the private body covers the hardware back key event only.
            if (getClass() != AppealActivity.class) {
                __onBackPressed_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onBackPressed_proxy(AppealActivity.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = $Proxy;
            // The patch check comes before anything else, so a handling patch skips super.onCreate
            // too.
            if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "23", Bundle.class, void.class).isSupported) {
                return;
            }
            if (getClass() != AppealActivity.class) {
                __onCreate_stub_private(savedInstanceState);
                return;
            }
            DexAOPEntry.android_app_Activity_onCreate_proxy(AppealActivity.class, this, savedInstanceState);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onDestroy() {
        try {
            ChangeQuickRedirect redirect = $Proxy;
            if (redirect != null && PatchProxy.proxy(this, redirect, "24", void.class).isSupported) {
                return;
            }
            if (getClass() != AppealActivity.class) {
                __onDestroy_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onDestroy_proxy(AppealActivity.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            ChangeQuickRedirect redirect = $Proxy;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = keyCode;
                args[2] = int.class;
                args[1] = event;
                args[3] = KeyEvent.class;
                args[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "25");
                if (result.isSupported) {
                    // As in the stub, a null or non-Boolean patch result would fail here on the
                    // cast or unboxing, and rethrow$ would pass that failure on.
                    return (Boolean) result.result;
                }
            }
            if (getClass() != AppealActivity.class) {
                return __onKeyDown_stub_private(keyCode, event);
            }
            // The value from DexAOPEntry is returned as is, telling Android whether the key was
            // consumed.
            return DexAOPEntry.android_view_KeyEvent_Callback_onKeyDown_proxy(AppealActivity.class, this, keyCode, event);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            ChangeQuickRedirect redirect = $Proxy;
            if (redirect != null && PatchProxy.proxy(intent, this, redirect, "26", Intent.class, void.class).isSupported) {
                return;
            }
            if (getClass() != AppealActivity.class) {
                __onNewIntent_stub_private(intent);
                return;
            }
            // No intent field is kept, so an intent delivered to this running activity only
            // reaches the superclass.
            DexAOPEntry.android_app_Activity_onNewIntent_proxy(AppealActivity.class, this, intent);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onResume() {
        try {
            ChangeQuickRedirect redirect = $Proxy;
            if (redirect != null && PatchProxy.proxy(this, redirect, "27", void.class).isSupported) {
                return;
            }
            if (getClass() != AppealActivity.class) {
                __onResume_stub_private();
                return;
            }
            // Resume and start keep their superclass behaviour; this screen refreshes nothing on
            // either.
            DexAOPEntry.android_app_Activity_onResume_proxy(AppealActivity.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onStart() {
        try {
            ChangeQuickRedirect redirect = $Proxy;
            if (redirect != null && PatchProxy.proxy(this, redirect, "28", void.class).isSupported) {
                return;
            }
            if (getClass() != AppealActivity.class) {
                __onStart_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onStart_proxy(AppealActivity.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            ChangeQuickRedirect redirect = $Proxy;
            if (redirect != null
                    && PatchProxy.proxy(Boolean.valueOf(hasFocus), this, redirect, "29", boolean.class, void.class).isSupported) {
                return;
            }
            if (getClass() != AppealActivity.class) {
                __onWindowFocusChanged_stub_private(hasFocus);
                return;
            }
            // The focus change is passed on unchanged; this activity keeps no focus state of its
            // own.
            DexAOPEntry.android_view_Window_Callback_onWindowFocusChanged_proxy(AppealActivity.class, this, hasFocus);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 抛出未声明的受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original Throwable leaves unwrapped with its own
        // stack trace, and the declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
