/*
 * Plays a double blink on a view through a caller-supplied AnimatorSet, but only while its appId
 * still equals DynamicResUtil.getLastAddHomeAppId() at the moment it runs. run() either hands the
 * instance to the DexAOP Runnable proxy or calls the private body directly. A
 * BlueDotAnimatorListener on the set handles start, cancel and end.
 */
package home.blueDot;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BlueDotAnimator implements Runnable, Runnable_run__stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared with the last added home app id at run time, not at construction, so a newer add in
     * between suppresses the blink.
     */
    public final String appId;
    public final View view;
    public final AnimatorSet animatorSet;

    public BlueDotAnimator(String appId, View view, AnimatorSet animatorSet) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appId, view, animatorSet});
            if (code != null) {
                // On the redirect path the three final fields are read from the ConstructorCode by
                // index, in the same order as the constructor arguments.
                this.appId = (String) code.getFieldValue(0);
                this.view = (View) code.getFieldValue(1);
                this.animatorSet = (AnimatorSet) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.appId = appId;
        this.view = view;
        this.animatorSet = animatorSet;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // TextUtils.equals is null-safe: two null ids count as equal and the blink plays, while
        // exactly one null logs and skips it.
        if (!android.text.TextUtils.equals(this.appId, DynamicResUtil.getLastAddHomeAppId())) {
            HomeLoggerUtils.error("HomeBlueDotHelper", "needShowAnim:false, appId not equals appId:" + this.appId);
        } else {
            // Four 250 ms steps in order take alpha 1→0→1→0→1, a double blink lasting 1000 ms in
            // total.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.view, "alpha", new float[]{1.0F, 0.0F});
            animator1.setDuration(250L);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.view, "alpha", new float[]{0.0F, 1.0F});
            animator2.setDuration(250L);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(this.view, "alpha", new float[]{1.0F, 0.0F});
            animator3.setDuration(250L);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(this.view, "alpha", new float[]{0.0F, 1.0F});
            animator4.setDuration(250L);
            // A listener is attached only when the set has none, so running again on the same set
            // does not stack listeners. The kept listener stays bound to whichever BlueDotAnimator
            // attached it first, and its callbacks report that instance's appId and view.
            if (this.animatorSet.getListeners() == null || this.animatorSet.getListeners().isEmpty()) {
                this.animatorSet.addListener(new BlueDotAnimatorListener(this));
            }

            this.animatorSet.playSequentially(new Animator[]{animator1, animator2, animator3, animator4});
            this.animatorSet.start();
        }
    }

    @Override
    public void __run_stub() {
        // Entry point for the Runnable_run__stub interface; unlike run() it never looks at
        // DexAOPCenter and goes straight to the body after its own redirect check.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when enabled for this exact class.
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == BlueDotAnimator.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(BlueDotAnimator.class, this);
        } else {
            // Reached when the 2 bit of DexAOPCenter.sFlag is clear or the instance is a subclass,
            // so the body runs with no proxy in between.
            this.__run_stub_private();
        }
    }
}
