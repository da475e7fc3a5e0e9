/*
 * Checks a drawn gesture against the stored gesture password and decides what the verify screen
 * does next. The activity passes each finished pattern to onPatternChecked, which reports success,
 * reports failure, or counts a miss, saves the count and shakes the tip text. Once the activity's
 * error count reaches five, patterns are no longer checked and a dialog opens instead, with the
 * login fallback listener and the nested dismiss listener as its buttons. The error count, tip
 * text, lock view and user info all live on the shared activity, which these listeners read and
 * change directly.
 */
package brasanix.gesture.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.alipay.android.phone.mobilesdk.storage.encryption.TaobaoSecurityEncryptor;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.security.Des;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.alipay.mobile.security.gesture.component.LockView;
import com.alipay.mobile.security.gesture.ui.GestureVerifyActivity;
import com.alipay.mobile.security.gesture.util.SHA1;
import com.alipay.mobile.security.securitycommon.SecurityCommonUtil;

import brasanix.obf.common.FallbackSwitch;
import brasanix.obf.util.GestureTrackerUtil;

/**
 * 手势密码校验监听器
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-brasanix", Level = "product", Product = "解锁产品")
public class GestureLockCheckListener implements LockView.OnLockDoneListener {
    /**
     * Static hook read at the start of every method here; when it is set and PatchProxy marks the
     * call as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GestureVerifyActivity activity;
    public final UserInfo userInfo;

    /**
     * When the hook returns a ConstructorCode, both fields are filled from its values by index and
     * afterSuper runs before returning; otherwise the arguments are stored as given.
     */
    public GestureLockCheckListener(GestureVerifyActivity activity, UserInfo userInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, userInfo});
            if (code != null) {
                this.userInfo = (UserInfo) code.getFieldValue(0);
                this.activity = (GestureVerifyActivity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.userInfo = userInfo;
    }

    /**
     * 关闭弹窗
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-brasanix", Level = "product", Product = "解锁产品")
    static class DismissDialogListener implements DialogInterface.OnClickListener,
            DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DismissDialogListener(GestureLockCheckListener listener) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        /**
         * Closes the dialog the button belongs to and leaves the lock screen and error count as
         * they are.
         */
        private void __onClick_stub_private(DialogInterface dialog, int which) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // Hook arguments are laid out as values, then their types in the same order, then
                // the return type: dialog, which, DialogInterface.class, int.class, void.class.
                Object[] args = new Object[5];
                args[0] = dialog;
                args[2] = DialogInterface.class;
                args[1] = which;
                args[3] = int.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                    return;
                }
            }
            dialog.dismiss();
        }

        @Override
        public void __onClick_stub(DialogInterface dialog, int which) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = dialog;
                args[2] = DialogInterface.class;
                args[1] = which;
                args[3] = int.class;
                args[4] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                    return;
                }
            }
            __onClick_stub_private(dialog, which);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null) {
                    Object[] args = new Object[5];
                    args[0] = dialog;
                    args[2] = DialogInterface.class;
                    args[1] = which;
                    args[3] = int.class;
                    args[4] = void.class;
                    if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                        return;
                    }
                }
                // 子类直接执行，本类交给 DexAOP 代理
                if (getClass() != DismissDialogListener.class) {
                    __onClick_stub_private(dialog, which);
                    return;
                }
                DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(DismissDialogListener.class, this,
                        dialog, which);
            } catch (Throwable undeclared$) {
                // Any Throwable from the hook, the proxy or the body is rethrown unchanged,
                // checked or not, instead of being wrapped.
                throw rethrow$(undeclared$);
            }
        }

        /**
         * The unchecked cast to T lets a checked Throwable escape without a throws clause; the
         * RuntimeException return type only allows callers to write throw rethrow$(...), since the
         * method never returns.
         */
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override
    public void onPatternChecked(String pattern) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(pattern, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // 超过次数，需要完成另外操作(登录)
        if (activity.errorCount >= 5) {
            LoggerFactory.getTraceLogger().info("GestureVerifyActivity", "over max check times, ignore pattern check");
            // Read once and fixed into the confirm button's listener; it also picks the dialog's
            // message and button text.
            final boolean canRetry = FallbackSwitch.Holder.INSTANCE.isEnabled();
            activity.alert(activity.getResources().getString(1862729867),
                    activity.getResources().getString((canRetry ? 1862729866 : 1862729874)),
                    activity.getResources().getString((canRetry ? 1862729799 : 1862729858)),
                    new LoginFallbackClickListener(this, canRetry),
                    activity.getResources().getString(1862729780),
                    new DismissDialogListener(this));
            // 清理界面
            activity.lockView.clear();
            activity.tipText.setText("");
            activity.tipText.setTextColor(activity.getResources().getColor(1862402059));
            return;
        }
        // Stays empty when the pattern is too short or reading the stored value fails, so the flow
        // falls through to the failure handling.
        String psw = "";
        if (pattern.length() >= LockView.MINSELECTED) {
            try {
                // A null stored value makes startsWith throw, and the catch below turns that into
                // an ordinary miss.
                String alipwd1 = userInfo.getGesturePwd();
                String str ;
                // A value with this prefix is used without its first four characters; any other
                // value is decrypted first.
                if (alipwd1.startsWith("002&")) {
                    // 新版格式：002& 前缀
                    str = alipwd1.substring(4);
                } else { // 老版加密处理
                    str = TaobaoSecurityEncryptor.dynamicDecrypt(AlipayApplication.getInstance().getApplicationContext(), userInfo.getGesturePwd());
                    // 将老版本的密码转换成新版本
                    ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
                    // The converted value is written back unless the config service exists and
                    // returns exactly "NO"; a missing service also leads to the write-back.
                    if (configService == null || !"NO".equals(configService.getConfig("CFG_COLORINFO_REMOVE_ENCRYPT_ENABLE"))) {
                        activity.userInfo.setGesturePwd("002&" + str);
                    }
                }
                // The length of the stored value picks the hash: 40 characters selects the SHA1 of
                // the pattern plus the encrypted user id, while 32 characters selects the MD5 of
                // the pattern alone.
                if (str.length() > 32) {
                    psw = SHA1.sha1(pattern + Des.encrypt(userInfo.getUserId(), "userInfo"));
                } else {
                    psw = SecurityCommonUtil.getMD5Str(pattern);
                }
                // Only an exact string match counts as success, after which nothing more runs
                // here.
                if (psw.equals(str)) {
                    GestureVerifyActivity.verifySuccess(activity, userInfo);
                    return;
                }
            } catch (Exception e) {
                // Exceptions are logged and also tracked as a decrypt error event, while the
                // Throwable catch only logs; both continue to the status check.
                LoggerFactory.getTraceLogger().debug("GestureVerifyActivity", "onLockDone 异常:" + e.getMessage());
                GestureTrackerUtil.trackEvent("UC-GESTURE-171211-01", "decryptError", "gestureVerify", e.getMessage(), null);
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().debug("GestureVerifyActivity", "onLockDone 异常:" + e.getMessage());
            }
        }

        // Reached only after a failed or skipped match, so a correct pattern never gets this
        // status check.
        int status = activity.checkDataStatus(userInfo);
        if (1000 == status) { // taobao 黑匣子解密次数失败
            // 手势数据被篡改，跳登录
            LoggerFactory.getTraceLogger().info("GestureVerifyActivity", "手势数据被篡改，taobao黑匣子解密次数失败，通知gestureActivity跳登录");
            GestureVerifyActivity.verifyFail(activity, userInfo, true);
            return;
        }

        // 手势校验失败，并更新失败次数
        activity.errorCount++;
        // The new count is saved before verifyFail can run, so the stored count already includes
        // this miss.
        activity.saveErrorCount(userInfo, activity.errorCount);
        if (activity.errorCount >= 5) {
            GestureVerifyActivity.verifyFail(activity, userInfo, false);
        }
        // 手势校验失败处理
        if (activity.tipText != null) {
            String errorFormat = activity.getResources().getString(1862729824);
            // Tries left for the tip: after the third miss it is 5 - 3 = 2; at five it is 0 and
            // the tip becomes empty.
            int totalTime = 5 - activity.errorCount;
            String errorString = totalTime > 0 ? String.format(errorFormat, totalTime) : "";
            activity.tipText.setText(errorString);
            activity.tipText.setTextColor(activity.getResources().getColor(1862402059));
            try {
                // Moves the tip up to 10 pixels right and back; CycleInterpolator(3) repeats that
                // three times within 1000 / 5 * 2 = 400 ms.
                activity.shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
                activity.shakeAnimation.setInterpolator(new CycleInterpolator(3));
                activity.shakeAnimation.setDuration(1000 / 5 * 2);
                activity.tipText.startAnimation(activity.shakeAnimation);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("GestureVerifyActivity", e.getMessage());
            }
            View tipView = activity.tipText;
            try {
                activity.lockView.setIsCheckError(true);
                // Removing the pending runnable first keeps a single clear queued, so a quick
                // second miss restarts the one-second error display rather than ending it early.
                tipView.removeCallbacks(activity.clearErrorRunnable);
                tipView.postDelayed(activity.clearErrorRunnable, 1000L);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("GestureVerifyActivity", e.getMessage());
            }
        } else {
            // Without a tip view only the drawn path is cleared, with no message, shake or error
            // display.
            activity.lockView.clear();
        }
    }


}
