/*
 * Drives the switch to CarrierAuthLoginFragment from an alpha animation. On the first frame at or
 * past the midpoint it restores mPlayer to full scale, counts an event and replaces the content of
 * fl_login_input_container. A frame that finds the activity destroyed or finishing cancels the
 * alpha animator rather than touching fragments. hasRunHalf keeps the replacement to a single run.
 */
package com.evdetra.account.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.evdetra.account.login.CarrierAuthLoginFragment;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginActivity$19 implements ValueAnimator.AnimatorUpdateListener {
    // when set, calls may be redirected to a patch
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False until the replacement is done, then true for the rest of this listener's life.
     */
    boolean hasRunHalf;
    final ObjectAnimator val$alpha;
    /**
     * Activity that owns mPlayer and the fragment manager.
     */
    final LoginActivity this$0;

    public LoginActivity$19(LoginActivity activity, ObjectAnimator alpha) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity, alpha});
            if (code != null) {
                this.this$0 = (LoginActivity) code.getFieldValue(0);
                this.val$alpha = (ObjectAnimator) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = activity;
        this.val$alpha = alpha;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (changeQuickRedirect != null && PatchProxy.proxy(animation, this, changeQuickRedirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // getAnimatedFraction runs from 0 at start to 1 at the end of the duration.
        float value = animation.getAnimatedFraction();
        if (this.this$0.isDestroyed() || this.this$0.isFinishing()) {
            this.val$alpha.cancel();
            SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "login to InputPhone isDestroyed or isFinishing");
        } else if (value >= 0.5f && !this.hasRunHalf) {
            // mPlayer may be null, in which case only the count and the fragment swap happen.
            if (this.this$0.mPlayer != null) {
                this.this$0.mPlayer.setScaleX(1.0f);
                this.this$0.mPlayer.setScaleY(1.0f);
            }
            PerfMonitorManager.commonCount("4008", 1, new HashMap());
            // Allowing state loss keeps the swap from throwing when the activity has already saved
            // its state.
            this.this$0.getSupportFragmentManager().beginTransaction().replace(R.id.fl_login_input_container, new CarrierAuthLoginFragment()).commitAllowingStateLoss();
            this.hasRunHalf = true;
        }
    }
}
