/*
 * Hosts a single WorldModelFragment full screen. On creation it fills the shared SP preferences if
 * unset, reads the launch extras (session, cover image, query, source, orientation), applies
 * orientation and immersive flags, inflates the layout, then either shows a fragment already
 * registered under the "WorldModelFragment" tag or adds a new one carrying those extras as
 * arguments. Each public lifecycle override hands off to DexAOPEntry with this class, while the
 * lifecycle work sits in private bodies reached through the matching __*_stub methods. Every
 * method first offers the call to PatchProxy through $redirectTarget. mIsPortrait is set in
 * onCreate and read by setupImmersiveMode on each reapplication.
 */
package com.alipay.android.phone.lens.emerald.worldmodel;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub;
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub;
import com.alipay.dexaop.stub.android.app.Activity_onStop__stub;
import com.alipay.dexaop.stub.android.view.Window$Callback_onWindowFocusChanged_boolean_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;

/**
 * WorldModel container Activity
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public final class WorldModelActivity extends AppCompatActivity implements Activity_onCreate_androidosBundle_stub,
        Activity_onDestroy__stub, Activity_onPause__stub, Activity_onResume__stub, Activity_onStop__stub,
        Window$Callback_onWindowFocusChanged_boolean_stub {
    public static ChangeQuickRedirect $redirectTarget;

    /**
     * True only when the launch intent's isPortrait extra equals "yes" ignoring case;
     * setupImmersiveMode reads it on every call, so it must be set before the first call in
     * onCreate.
     */
    public boolean mIsPortrait;

    /**
     * No fields are set here; all state comes from onCreate. A patch redirect may replace the body
     * after the super call.
     */
    public WorldModelActivity() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Does the actual creation work. A throwable from any step is caught and rethrown unchanged
     * through rethrow$, so checked exceptions leave without being declared.
     */
    private final void __onCreate_stub_private(Bundle bundle) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "2", Bundle.class, void.class).isSupported) {
                return;
            }
            super.onCreate(bundle);
            SP sp = SP.INSTANCE;
            // SP.INSTANCE is shared, so each preference handle is opened only while still null and
            // is kept for later activities; mode 0 is Context.MODE_PRIVATE.
            if (sp.prefs == null) {
                sp.prefs = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(this, "emerald_eyes_sp", 0);
            }
            if (sp.fallbackPrefs == null) {
                sp.fallbackPrefs = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(this, "leopard_sp_eyes_sp", 0);
            }
            this.mIsPortrait = false;
            String sessionId;
            String coverImageUrl;
            String queryText;
            String queryParams;
            String createWorldSource;
            // The string extras are read only on first creation. A restored activity leaves all five
            // strings empty and reads only isPortrait again from the launch intent.
            if (bundle == null) {
                Intent intent = getIntent();
                // A missing intent or extras map is replaced by an empty Bundle, so the five
                // getString calls return null instead of throwing; those nulls are then logged and
                // passed on as fragment arguments.
                BaseBundle extras = (intent == null || intent.getExtras() == null) ? new Bundle() : intent.getExtras();
                sessionId = extras.getString("sessionId");
                coverImageUrl = extras.getString("coverImageUrl");
                queryText = extras.getString("queryText");
                queryParams = extras.getString("queryParams");
                createWorldSource = extras.getString("createWorldSource");
                // Any case of "yes" counts: "YES" gives true, while "true", "1" or a missing extra
                // (default "no") give false.
                this.mIsPortrait = "yes".equalsIgnoreCase(extras.getString("isPortrait", "no"));
            } else {
                sessionId = "";
                coverImageUrl = "";
                queryText = "";
                queryParams = "";
                createWorldSource = "";
                Intent intent = getIntent();
                // With no extras the activity falls back to landscape.
                Bundle extras = intent == null ? null : intent.getExtras();
                this.mIsPortrait = extras != null && "yes".equalsIgnoreCase(extras.getString("isPortrait", "no"));
            }
            // Prints null for extras absent at first creation and empty text after a restore.
            LogCatLog.i("WorldModelActivity", "onCreate, savedInstanceState=" + bundle + ", sessionId=" + sessionId + ", coverImageUrl=" + coverImageUrl + ", queryText=" + queryText + ", queryParams=" + queryParams + ", createWorldSource=" + createWorldSource + ", mIsPortrait=" + this.mIsPortrait);
            // Runs only after mIsPortrait is set, since it picks the orientation from that field.
            setupImmersiveMode();
            setContentView(698810465);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // After a restore the FragmentManager may already hold the fragment under this tag;
            // showing it avoids stacking a second copy in the container.
            Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag("WorldModelFragment");
            FragmentTransaction transaction;
            if (findFragmentByTag instanceof WorldModelFragment) {
                LogCatLog.d("WorldModelActivity", "onCreate, found WorldModelFragment");
                transaction = supportFragmentManager.beginTransaction().show(findFragmentByTag);
            } else {
                LogCatLog.d("WorldModelActivity", "onCreate, create WorldModelFragment");
                // A restored activity that finds no fragment reaches this branch with the five
                // strings empty, so the new fragment gets empty arguments rather than the launch
                // values.
                Fragment worldModelFragment = new WorldModelFragment();
                Bundle arguments = new Bundle();
                arguments.putString("sessionId", sessionId);
                arguments.putString("coverImageUrl", coverImageUrl);
                arguments.putString("queryText", queryText);
                arguments.putString("queryParams", queryParams);
                arguments.putString("createWorldSource", createWorldSource);
                arguments.putBoolean("isPortrait", this.mIsPortrait);
                worldModelFragment.setArguments(arguments);
                // The fragment is added under the same tag that findFragmentByTag searches, which
                // is what lets a later restore find it.
                transaction = supportFragmentManager.beginTransaction().add(698744892, worldModelFragment, "WorldModelFragment");
            }
            // commitAllowingStateLoss does not throw if the activity state has already been saved;
            // in that case this transaction may be lost on a later restore.
            transaction.commitAllowingStateLoss();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Called from onCreate, onResume and on regaining window focus, so orientation and system UI
     * flags are reapplied each time the activity returns to the foreground.
     */
    public final void setupImmersiveMode() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "13", void.class).isSupported) {
            return;
        }
        LogCatLog.d("WorldModelActivity", "setupImmersiveMode, isPortrait=" + this.mIsPortrait);
        // 1 and 0 are the ActivityInfo values for portrait and landscape.
        setRequestedOrientation(this.mIsPortrait ? 1 : 0);
        Window window = getWindow();
        // With no window only the orientation request takes effect; the background and flags are
        // skipped.
        if (window == null) {
            LogCatLog.w("WorldModelActivity", "setupImmersiveMode, window is null");
            return;
        }
        window.getDecorView().setBackgroundColor(-16777216);
        // Fullscreen, hidden navigation, immersive sticky
        window.getDecorView().setSystemUiVisibility(5894);
    }

    private final void __onDestroy_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        super.onDestroy();
        LogCatLog.i("WorldModelActivity", "onDestroy");
    }

    private final void __onPause_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        super.onPause();
        LogCatLog.i("WorldModelActivity", "onPause");
    }

    private final void __onResume_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
            return;
        }
        super.onResume();
        LogCatLog.i("WorldModelActivity", "onResume");
        // super.onResume runs first, then the immersive settings are applied again.
        setupImmersiveMode();
    }

    private final void __onStop_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
            return;
        }
        super.onStop();
        LogCatLog.i("WorldModelActivity", "onStop");
    }

    private final void __onWindowFocusChanged_stub_private(boolean hasFocus) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(hasFocus), this, redirect, "12", boolean.class, void.class).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        LogCatLog.i("WorldModelActivity", "onWindowFocusChanged, hasFocus=" + hasFocus);
        // Only a focus gain reapplies the settings; losing focus just logs.
        if (hasFocus) {
            setupImmersiveMode();
        }
    }

    /**
     * Entry required by the onCreate stub interface; after its own redirect check it forwards to
     * the private body, which uses a separate redirect id, so a patch can target either level.
     */
    @Override
    public final void __onCreate_stub(Bundle bundle) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "1", Bundle.class, void.class).isSupported) {
            return;
        }
        __onCreate_stub_private(bundle);
    }

    /**
     * The destroy, pause, resume, stop and focus stubs follow the same pattern: a redirect check,
     * then the private body.
     */
    @Override
    public final void __onDestroy_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        __onDestroy_stub_private();
    }

    @Override
    public final void __onPause_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        __onPause_stub_private();
    }

    @Override
    public final void __onResume_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        __onResume_stub_private();
    }

    @Override
    public final void __onStop_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
            return;
        }
        __onStop_stub_private();
    }

    @Override
    public final void __onWindowFocusChanged_stub(boolean hasFocus) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(hasFocus), this, redirect, "11", boolean.class, void.class).isSupported) {
            return;
        }
        __onWindowFocusChanged_stub_private(hasFocus);
    }

    /**
     * Does not run the creation body directly: it passes this class, the instance and the saved
     * state to DexAOPEntry. The other lifecycle overrides below do the same for their events.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "14", Bundle.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_app_Activity_onCreate_proxy(WorldModelActivity.class, this, bundle);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onDestroy() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_app_Activity_onDestroy_proxy(WorldModelActivity.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onPause() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_app_Activity_onPause_proxy(WorldModelActivity.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onResume() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "17", void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_app_Activity_onResume_proxy(WorldModelActivity.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onStop() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "18", void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_app_Activity_onStop_proxy(WorldModelActivity.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null
                    && PatchProxy.proxy(Boolean.valueOf(hasFocus), this, redirect, "19", boolean.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_Window_Callback_onWindowFocusChanged_proxy(WorldModelActivity.class, this, hasFocus);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw rethrow$(...) so the compiler
        // treats the catch branch as ending there.
        throw (T) thrown;
    }
}
