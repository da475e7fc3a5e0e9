/*
 * CSAutoLogHandler for the dialog's cards. Without a redirect it keeps automatic logging on and
 * rewrites each statistics model's spm with LogUtils.processSpmId. A model is returned untouched
 * if it lacks a card instance or a CSCard, or if its spm is empty. If the rewrite fails, the
 * original spm is kept and the failure is passed to LogUtils.logCardException.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.antcardsdk.api.CSAutoLogHandler;
import com.alipay.mobile.antcardsdk.api.model.CSStatisticsModel;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "\u5361\u5305")
public class FlexExtendedDialog$2 implements CSAutoLogHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FlexExtendedDialog this$0;

    public FlexExtendedDialog$2(FlexExtendedDialog this$0) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (FlexExtendedDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public boolean autoLog() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return true;
    }

    @Override
    public CSStatisticsModel formatLog(CSStatisticsModel model) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(model, this, changeQuickRedirect, "2", CSStatisticsModel.class, CSStatisticsModel.class);
            if (proxyResult.isSupported) {
                return (CSStatisticsModel) proxyResult.result;
            }
        }
        // The getters are chained so that each one runs only after the previous one returned
        // non-null. A null or empty spm, as TextUtils.isEmpty judges it, skips the rewrite.
        if (model == null || model.getCardInstance() == null || model.getCardInstance().getCSCard() == null || TextUtils.isEmpty(model.getSpm())) {
            return model;
        }
        try {
            // The CSCard and the current spm go to processSpmId. Its result replaces the spm on
            // the same model object, which is then returned.
            model.setSpm(LogUtils.processSpmId(model.getCardInstance().getCSCard(), model.getSpm()));
            return model;
        } catch (Exception e) {
            LogUtils.logCardException(FlexExtendedDialog.access$500(), e);
            return model;
        }
    }
}
