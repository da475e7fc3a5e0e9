/*
 * Hosts a LensFragment in a full-screen activity and routes the back key and window focus changes
 * through it. Each callback first checks the shared static changeQuickRedirect, and returns
 * without running its own body when PatchProxy reports the call as supported. Otherwise the public
 * Android callbacks either run the private body directly for subclasses or hand the exact class to
 * DexAOPEntry, while the __*_stub interface methods forward to the same private bodies. onCreate
 * must run before back presses reach the fragment, because the fragment field is only set there,
 * and initTheme is reapplied whenever the window regains focus on devices that support immersion.
 */
package com.alipay.mobile.scan.lens;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.alipay.android.phone.scan.obfuscated.DisplayCutoutHelper;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.view.Window$Callback_onWindowFocusChanged_boolean_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class LensActivity extends BaseFragmentActivity implements Activity_onBackPressed__stub,
        Activity_onCreate_androidosBundle_stub, Window$Callback_onWindowFocusChanged_boolean_stub {

    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in the onCreate body; it stays null if the redirect skips that body, and then back
     * presses are ignored.
     */
    private LensFragment lensFragment;

    private static final String TAG = "LensActivity";

    /**
     * After the superclass constructor, a non-null redirect may return a ConstructorCode whose
     * afterSuper runs on this instance; a null result leaves construction unchanged.
     */
    public LensActivity() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(savedInstanceState, this, redirect, "4", Bundle.class, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Zero for both the enter and exit animation means the activity opens with no transition.
        overridePendingTransition(0, 0);
        lensFragment = new LensFragment();
        // Starts as an empty Bundle and is replaced by the launch intent's extras whenever an
        // intent exists, so the fragment receives whatever the caller put in the intent.
        Bundle args = new Bundle();
        if (getIntent() != null) {
            args = getIntent().getExtras();
        }
        // The theme is set here before any content is added, and again in the focus handler.
        if (ImmersionUtils.isSupportImmersion()) {
            initTheme();
        }

        lensFragment.setArguments(args);
        FragmentTransaction transaction;
        // If the content root view is found, the fragment goes straight into it; otherwise
        // lens_layout is inflated and the fragment is placed in its lens_frag_container.
        if (findViewById(android.R.id.content) != null) {
            transaction = getSupportFragmentManager().beginTransaction().add(android.R.id.content, lensFragment);
        } else {
            setContentView(R.layout.lens_layout);
            transaction = getSupportFragmentManager().beginTransaction().add(R.id.lens_frag_container, lensFragment);
        }
        // commit schedules the add rather than running it at once, so the fragment's views do not
        // exist yet when this method returns.
        transaction.commit();
    }

    private void __onBackPressed_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fragment decides: the superclass back handling runs only when its onBackPressed
        // returns true, and false keeps the activity as it is.
        if (null != lensFragment && lensFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private void __onWindowFocusChanged_stub_private(boolean hasFocus) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(hasFocus), this, redirect, "6", boolean.class, void.class).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);

        // Only gaining focus reapplies the theme; losing focus just passes through to the
        // superclass.
        if (hasFocus) {
            if (ImmersionUtils.isSupportImmersion()) {
                initTheme();
            }
        }
    }

    /**
     * The interface entry points repeat the redirect check with their own keys and then forward to
     * the matching private body.
     */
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
        if (redirect != null
                && PatchProxy.proxy(savedInstanceState, this, redirect, "3", Bundle.class, void.class).isSupported) {
            return;
        }
        __onCreate_stub_private(savedInstanceState);
    }

    @Override
    public void __onWindowFocusChanged_stub(boolean hasFocus) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(hasFocus), this, redirect, "5", boolean.class, void.class).isSupported) {
            return;
        }
        __onWindowFocusChanged_stub_private(hasFocus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(savedInstanceState, this, redirect, "9", Bundle.class, void.class).isSupported) {
            return;
        }
        // Subclasses skip DexAOPEntry and run the private body directly; only an exact
        // LensActivity instance is handed to the proxy along with its class.
        if (getClass() != LensActivity.class) {
            __onCreate_stub_private(savedInstanceState);
            return;
        }
        DexAOPEntry.android_app_Activity_onCreate_proxy(LensActivity.class, this, savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
            return;
        }
        // Same subclass split as onCreate, applied to the back key.
        if (getClass() != LensActivity.class) {
            __onBackPressed_stub_private();
            return;
        }
        DexAOPEntry.android_app_Activity_onBackPressed_proxy(LensActivity.class, this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(hasFocus), this, redirect, "10", boolean.class, void.class).isSupported) {
            return;
        }
        // Same subclass split as onCreate, applied to focus changes.
        if (getClass() != LensActivity.class) {
            __onWindowFocusChanged_stub_private(hasFocus);
            return;
        }
        DexAOPEntry.android_view_Window_Callback_onWindowFocusChanged_proxy(LensActivity.class, this, hasFocus);
    }

    /**
     * 全面屏＆透明状态栏
     */
    public final void initTheme() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        try {
            // The cutout mode is applied only on Android P (API 28) and above, by editing a copy
            // of the window attributes and writing them back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                DisplayCutoutHelper.applyCutoutMode(attributes);
                getWindow().setAttributes(attributes);
            }

            // Clearing and then adding FLAG_TRANSLUCENT_STATUS leaves the flag set whatever its
            // previous state was.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setNavigationBarColor(Color.BLACK);
        } catch (Throwable t) {
            // Any failure while changing the window is logged with its message and otherwise
            // swallowed, so theme errors never interrupt onCreate or focus handling.
            Logger.e(TAG, new Object[]{"initTheme error: ", t.getMessage()});
        }
    }
}
