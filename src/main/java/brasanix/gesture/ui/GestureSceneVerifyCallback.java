/*
 * Receives the outcome of the identity check started from the gesture scene settings screen. On
 * success it detaches itself from the activity, refreshes the settings, sets every open stage
 * except skipConvenientCheck to off locally and then re-enables the switch listener. On failure it
 * picks a message from the result codes and shows a dialog only when one matches.
 */
package brasanix.gesture.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.security.gesture.data.GestureSettingNewLogicHelper;
import com.alipay.mobile.security.gesture.ui.GestureSceneSettingActivity;

import brasanix.obf.common.DialogHelper;
import brasanix.obf.common.VerifyCallback;

/**
 * 支付密码核身鉴定的回调
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-brasanix", Level = "product", Product = "解锁产品")
public class GestureSceneVerifyCallback implements VerifyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GestureSceneSettingActivity activity;

    /**
     * Stores the activity, or, when the hook returns a ConstructorCode, takes the field from its
     * value and runs afterSuper.
     */
    public GestureSceneVerifyCallback(GestureSceneSettingActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.activity = (GestureSceneSettingActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public void onVerifySuccess(String tokenId, String opToken) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tokenId;
            args[2] = String.class;
            args[1] = opToken;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().info("GestureSceneSettingActivity", "核身成功");
        // Detaches this callback from the activity before any setting is refreshed or changed.
        GestureSceneSettingActivity.setVerifyCallback(activity, null);
        GestureSceneSettingActivity.refreshSettings(activity);
        // Each stage id from the helper is set to false locally, except skipConvenientCheck, which
        // keeps its current state.
        for (String key : GestureSettingNewLogicHelper.getInstance().getOpenConfigStageId()) {
            if ("skipConvenientCheck".equals(key)) {
                continue;
            }
            GestureSettingNewLogicHelper.getInstance().updateLocalState(key, false);
        }

        // The switch listener is enabled again only after every local state has been updated.
        GestureSceneSettingActivity.setSwitchListenerEnabled(activity, true);
    }

    @Override
    public void onVerifyFailure(String code, String msg, String subCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = code;
            args[3] = String.class;
            args[1] = msg;
            args[4] = String.class;
            args[2] = subCode;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().info("GestureSceneSettingActivity", "核身验证失败");
        try {
            LoggerFactory.getTraceLogger().info("GestureSceneSettingActivity", "");
            // Strings are read from the top activity, but the dialog below is shown on the
            // settings activity.
            final Activity current = (Activity) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get();
            if (current != null) {
                String content = "";
                // Code "2006" with msg PPW_LOCK or PPW_LOCK_FIND picks the first string, and code
                // "2006" with subCode PPW_NOT_EXIST picks the second; for example code "2001"
                // leaves content empty and no dialog opens.
                if ("2006".equals(code) && ("PPW_LOCK".equals(msg) || "PPW_LOCK_FIND".equals(msg))) {
                    content = current.getString(1862729862);
                } else if ("2006".equals(code) && "PPW_NOT_EXIST".equals(subCode)) {
                    content = current.getString(1862729863);
                }
                String confirmText = current.getString(1862729865);
                if (!TextUtils.isEmpty(content)) {
                    DialogHelper.Holder.INSTANCE.showDialog(activity, content, confirmText, null, null, null);
                }
            }
        } catch (Throwable e) {
            // Any Throwable from the lookup or the dialog is logged with its text and not
            // rethrown.
            LoggerFactory.getTraceLogger().info("GestureSceneSettingActivity", "支付密码核身失败弹窗处理失败，message:" + e.toString());
        }
    }
}
