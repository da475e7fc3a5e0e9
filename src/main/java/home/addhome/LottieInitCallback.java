/*
 * Callback for a BeeLottiePlayer's animation setup in the add-to-home pop view. A failed setup is
 * only logged, while a successful one is logged and playback starts from the first frame. The
 * constructor takes the pop view but keeps only the player.
 */
package home.addhome;

import android.graphics.Rect;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.AddHomeFromPrivatePopView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.AnimationInitCallback;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class LottieInitCallback extends AnimationInitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BeeLottiePlayer player;

    public LottieInitCallback(AddHomeFromPrivatePopView addHomeFromPrivatePopView, BeeLottiePlayer beeLottiePlayer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{addHomeFromPrivatePopView, beeLottiePlayer});
            if (code != null) {
                // player is final, so the patched path must still assign it; the value comes from
                // the patch's field slot 0.
                this.player = (BeeLottiePlayer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.player = beeLottiePlayer;
    }

    @Override
    public void onFail(int code, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // PatchProxy receives the argument values in slots 0 and 1, their types in slots 2 and
            // 3, and the return type in slot 4; for onFail(3, "x") the array is {3, "x",
            // int.class, String.class, void.class}.
            Object[] args = new Object[5];
            args[0] = code;
            args[2] = int.class;
            args[1] = msg;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        HomeLoggerUtils.error("AddHomeFromPrivatePopView", " lottie onFail");
    }

    @Override
    public void onSuccess(boolean flag, Rect rect) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = flag;
            args[2] = boolean.class;
            args[1] = rect;
            args[3] = Rect.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        // Success is logged through the error channel, the same as failure.
        HomeLoggerUtils.error("AddHomeFromPrivatePopView", " lottie onSuccess");
        if (this.player != null) {
            // goToAndPlay(0.0f) starts playback from position zero; if the constructor was given a
            // null player, playback is simply skipped.
            this.player.goToAndPlay(0.0f);
        }
    }
}
