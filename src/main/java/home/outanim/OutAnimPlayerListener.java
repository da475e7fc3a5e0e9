/*
 * Follows an OutAnimPlayer animation's lifecycle: start and cancel are only logged, while end
 * notifies the play listener, dismisses the player, tells the operator the animation ended and
 * reports true to the callback. At end, when the play listener holds a message target and its page
 * value is "feeds", a Bundle with the session and appId from the anim extra info is sent as
 * "home_recommend_anim_end". The player and the operator are used without null checks; the
 * listener and the callback may be null.
 */
package home.outanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.home.outanim.OutAnimPlayer;
import com.alipay.android.phone.home.outanim.OutFrameworkHomeAnimOperator;
import com.alipay.android.phone.home.outanim.OutFrameworkHomeAnimOperator$PlayListener;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.Callback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class OutAnimPlayerListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * All four are final and set at construction, either from the arguments or from the patch
     * proxy's field values.
     */
    public final OutFrameworkHomeAnimOperator animOperator;
    public final Callback callback;
    public final OutAnimPlayer.OutAnimListener listener;
    public final OutAnimPlayer player;

    public OutAnimPlayerListener(OutAnimPlayer outAnimPlayer, OutAnimPlayer.OutAnimListener outAnimListener, OutFrameworkHomeAnimOperator outFrameworkHomeAnimOperator, Callback callback) {
        if (redirectTarget != null) {
            Object[] objectArray = new Object[]{outAnimPlayer, outAnimListener, outFrameworkHomeAnimOperator, callback};
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", objectArray);
            if (constructorCode != null) {
                // The proxy's field order differs from the argument order: index 0 is the
                // listener, 1 the operator, 2 the callback and 3 the player.
                this.listener = (OutAnimPlayer.OutAnimListener)constructorCode.getFieldValue(0);
                this.animOperator = (OutFrameworkHomeAnimOperator)constructorCode.getFieldValue(1);
                this.callback = (Callback)constructorCode.getFieldValue(2);
                this.player = (OutAnimPlayer)constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.player = outAnimPlayer;
        this.listener = outAnimListener;
        this.animOperator = outFrameworkHomeAnimOperator;
        this.callback = callback;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (redirectTarget != null && PatchProxy.proxy(animator, this, redirectTarget, "1", Animator.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.info("OutAnimPlayer", "onAnimationCancel");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (redirectTarget != null && PatchProxy.proxy(animator, this, redirectTarget, "2", Animator.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.info("OutAnimPlayer", "onAnimationEnd");
        OutAnimPlayer.OutAnimListener outAnimListener = this.listener;
        if (outAnimListener != null) {
            // A listener of any other type makes this cast throw ClassCastException, and the
            // player is then not dismissed.
            OutFrameworkHomeAnimOperator$PlayListener playListener = (OutFrameworkHomeAnimOperator$PlayListener)outAnimListener;
            HomeLoggerUtils.info("OutFrameworkHomeAnimOperator", "onPlay end");
            // Notify the feeds page that the recommend animation has finished
            if (playListener.val$b != null && TextUtils.equals(playListener.val$c, "feeds")) {
                Bundle bundle = new Bundle();
                // Each extra is cast to String, so a stored value of another type throws
                // ClassCastException before the message is sent.
                bundle.putString("session", (String)playListener.val$d.getExtInfo("anim_session"));
                bundle.putString("appId", (String)playListener.val$d.getExtInfo("anim_appId"));
                playListener.val$b.onMessage("home_recommend_anim_end", bundle, playListener.val$e);
            }
        }
        // Runs after any feeds message; the player is dismissed first, then the operator's
        // onAnimEnd, then the callback.
        this.player.dismiss();
        this.animOperator.onAnimEnd();
        Callback callback = this.callback;
        if (callback != null) {
            // The callback always gets Boolean.TRUE; Android also calls onAnimationEnd after a
            // cancel, so a cancelled animation reports TRUE too.
            callback.onCallback(Boolean.TRUE);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (redirectTarget != null && PatchProxy.proxy(animator, this, redirectTarget, "3", Animator.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.info("OutAnimPlayer", "onAnimationStart");
        OutAnimPlayer.OutAnimListener outAnimListener = this.listener;
        // Start adds nothing beyond the log; the cast below only throws ClassCastException when
        // the listener is of another type.
        if (outAnimListener != null) {
            // The listener is expected to be the operator's play listener
            OutFrameworkHomeAnimOperator$PlayListener playListener = (OutFrameworkHomeAnimOperator$PlayListener)outAnimListener;
        }
    }
}
