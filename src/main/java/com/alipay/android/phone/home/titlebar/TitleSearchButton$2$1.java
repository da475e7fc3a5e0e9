/*
 * Main-thread task, queued by the TitleSearchButton$2 receiver, that keeps the search button's
 * young style in line with the skin center. If the SkinCenterService from HomeLogReplayHelper is
 * open, it calls updateYoungStyle; otherwise it calls cancelYoungStyle. It reaches the button
 * through the receiver's titleSearchButton field. Any Throwable raised along the way is logged and
 * dropped.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$2$1 implements Runnable, Runnable_run__stub {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * This is the receiver that created the task; only its titleSearchButton field is read.
     */
    public final TitleSearchButton$2 parent;

    public TitleSearchButton$2$1(TitleSearchButton$2 receiver) {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{receiver});
            if (constructorCode != null) {
                this.parent = (TitleSearchButton$2) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.parent = receiver;
    }

    private void __run_stub_private() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            try {
                SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
                // A missing service counts as closed, so a null service leads to cancelYoungStyle.
                boolean isEnableSkin = skinCenterService != null ? skinCenterService.isOpen() : false;
                if (!isEnableSkin) {
                    this.parent.titleSearchButton.cancelYoungStyle();
                } else if (isEnableSkin) {
                    this.parent.titleSearchButton.updateYoungStyle();
                }
            } catch (Throwable t) {
                LogCatLog.e("TitleSearchButtonTag", "process skin err", t);
            }
        }
    }

    @Override
    public void __run_stub() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
            // When the 2 bit of DexAOPCenter.sFlag is clear, or the object is a subclass, the work
            // runs directly. An exact TitleSearchButton$2$1 with the bit set goes through
            // DexAOPEntry instead.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != TitleSearchButton$2$1.class) {
                __run_stub_private();
                return;
            }
            DexAOPEntry.java_lang_Runnable_run_proxy(TitleSearchButton$2$1.class, this);
        }
    }
}
