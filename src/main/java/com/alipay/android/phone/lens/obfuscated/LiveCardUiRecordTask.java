/*
 * Records a Card_UI analytics event for a live card when run as a Runnable. The constructor stores
 * mId, title, desc and photo and leaves shopIcon and price null. runRecord turns every field into
 * a string parameter and sends the map through the scan API service under Emerald_Live and
 * Card_UI.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.wallet.scan.apibundle.IScanApiService;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.HashMap;

public final class LiveCardUiRecordTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * These fields are public and non-final, so any value set between construction and run is the
     * one recorded.
     */
    public String desc;
    public String mId;
    public String photo;
    public String price;
    public String shopIcon;
    public String title;

    public LiveCardUiRecordTask(String str, String str2, String str3, String str4) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{str, str2, str3, str4});
            // When the redirect hook returns constructor code, none of the fields is assigned
            // here, so they stay null unless that code sets them.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mId = str;
        this.title = str2;
        this.desc = str3;
        this.photo = str4;
        // shopIcon and price start null and are sent as "" unless they are assigned before the
        // task runs.
        this.shopIcon = null;
        this.price = null;
    }

    private void runRecord() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            HashMap<String, String> hashMap = new HashMap<>();
            // Each of the six fields is normalized so that null or empty becomes "". The map
            // therefore carries all six keys with non-null values.
            hashMap.put("mId", TextUtils.isEmpty(this.mId) ? "" : this.mId);
            hashMap.put("title", TextUtils.isEmpty(this.title) ? "" : this.title);
            hashMap.put("desc", TextUtils.isEmpty(this.desc) ? "" : this.desc);
            hashMap.put("photo", TextUtils.isEmpty(this.photo) ? "" : this.photo);
            hashMap.put("shopIcon", TextUtils.isEmpty(this.shopIcon) ? "" : this.shopIcon);
            hashMap.put("price", TextUtils.isEmpty(this.price) ? "" : this.price);
            Toast toast = AlipayUtils.toast;
            hashMap.put("xui", String.valueOf(true));
            // Only xui and rtcFrameFPS are added here; this record carries no fusionRT or duplex
            // parameters.
            hashMap.put("rtcFrameFPS", BuryRecord.getFrameFps());
            IScanApiService iScanApiService = ComponentService.get(IScanApiService.class);
            // The service is resolved on each run. With none registered, a warning is logged and
            // nothing is sent.
            if (iScanApiService != null) {
                iScanApiService.recordBuryPoint("Emerald_Live", "Card_UI", "", "", "", hashMap);
            } else {
                LogCatLog.w("BuryRecord_Lens", "recordLiveCardUI, scanApiService is null");
            }
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        // Records directly without consulting DexAOPCenter.sFlag.
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            runRecord();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
            // Route through the DexAOP proxy when Runnable hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // When bit 1 of sFlag is set (for example a value of 2 or 6), the proxy takes over
                // and runRecord is not called from here.
                DexAOPEntry.java_lang_Runnable_run_proxy(LiveCardUiRecordTask.class, this);
                return;
            }
            runRecord();
        }
    }
}
