/*
 * Listens to an alpha animation. Once it passes halfway, the listener resets the activity's
 * mPlayer scale to 1, counts an event and swaps InputPhoneFragment into fl_login_input_container.
 * The hasRunHalf flag limits the swap to one per listener. On any frame where the activity is
 * destroyed or finishing, the alpha animator is cancelled instead.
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
import com.evdetra.account.login.InputPhoneFragment;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginActivity$18 implements ValueAnimator.AnimatorUpdateListener {
    // when set, calls may be redirected to a patch
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set after the first swap, so later frames past the midpoint do nothing. It is never reset.
     */
    boolean hasRunHalf;
    final ObjectAnimator val$alpha;
    final LoginActivity this$0;

    public LoginActivity$18(LoginActivity activity, ObjectAnimator alpha) {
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
        // The animated fraction is the elapsed share of the duration, from 0 to 1, not the
        // interpolated alpha value.
        float value = animation.getAnimatedFraction();
        // Checked before the midpoint branch, so no fragment transaction starts on an activity
        // that is going away.
        if (this.this$0.isDestroyed() || this.this$0.isFinishing()) {
            this.val$alpha.cancel();
            SmartAssistantUserLog.i("ZhiXiaoBaoLoginActivity", "login to InputPhone isDestroyed or isFinishing");
        } else if (value >= 0.5f && !this.hasRunHalf) {
            if (this.this$0.mPlayer != null) {
                this.this$0.mPlayer.setScaleX(1.0f);
                this.this$0.mPlayer.setScaleY(1.0f);
            }
            PerfMonitorManager.commonCount("4008", 1, new HashMap());
            // commitAllowingStateLoss lets the commit proceed after the activity has saved its
            // state, where commit would throw.
            this.this$0.getSupportFragmentManager().beginTransaction().replace(R.id.fl_login_input_container, new InputPhoneFragment()).commitAllowingStateLoss();
            this.hasRunHalf = true;
        }
    }
}
