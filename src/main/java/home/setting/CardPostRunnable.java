/*
 * Requests the account setting item keyed USER_MODEL_TAG through the RPC service, stores the
 * response on the activity, caches it as JSON in per-user preferences, then posts a
 * SettingRefreshTask to the main looper so the page redraws. run() is the entry point: when bit 2
 * of DexAOPCenter.sFlag is set it hands itself to DexAOPEntry's run proxy, otherwise it calls the
 * private body directly. Each constructor and method first offers the call to PatchProxy and
 * returns early when the installed redirect reports it as supported.
 */
package home.setting;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.setting.MySettingActivity_;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobilesecurity.core.model.accountsetting.AccountSettingManagerFacade;
import com.alipay.mobilesecurity.core.model.accountsetting.GetAccountSettingRequestPB;
import com.alipay.mobilesecurity.core.model.accountsetting.GetAccountSettingResponsePB;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CardPostRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by all instances; while it is null the patch checks are skipped, and each member
     * passes its own key string ("0" to "3") to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity whose response and preference fields this task writes; SettingRefreshTask reaches
     * it again through its this$0 reference.
     */
    public final MySettingActivity_ activity;

    public CardPostRunnable(MySettingActivity_ activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // When the proxy supplies a ConstructorCode, the field value comes from it rather than
            // from the argument, and afterSuper finishes construction.
            if (code != null) {
                this.activity = (MySettingActivity_) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    // Fetches the user model setting, caches it and refreshes the page on the main thread.
    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            GetAccountSettingRequestPB requestPB = new GetAccountSettingRequestPB();
            // The request lists a single item key, so only that setting is asked for.
            requestPB.accountSettingItemKeys = new ArrayList<>();
            requestPB.accountSettingItemKeys.add("USER_MODEL_TAG");
            AccountSettingManagerFacade rpcProxy = ((RpcService) MySettingActivity_.findService(activity, RpcService.class.getName()))
                    .getRpcProxy(AccountSettingManagerFacade.class);
            // The response is stored on the activity before the null check, so a null result also
            // replaces any earlier value there.
            activity.accountSettingResponse = rpcProxy.getAccountSettingItemsV2(requestPB);
            MySettingActivity_ mySettingActivity = activity;
            GetAccountSettingResponsePB response = mySettingActivity.accountSettingResponse;
            if (response != null) {
                try {
                    // Preferences are created lazily and named per user, as "Setting_" followed by
                    // the user id, so each signed-in user has a separate cache.
                    if (mySettingActivity.settingPrefs == null) {
                        mySettingActivity.settingPrefs = SharedPreferencesManager.getInstance(mySettingActivity,
                                "Setting_" + mySettingActivity.getAuthService().getUserInfo().getUserId(), 0);
                    }
                    mySettingActivity.settingPrefs.putString("OLD_PEOPLE_MODE_CACHE", JSON.toJSONString(response));
                    mySettingActivity.settingPrefs.apply();
                } catch (Exception e) {
                    // A failure while caching is logged and swallowed, so the refresh below is
                    // still posted.
                    LoggerFactory.getTraceLogger().error("MySettingActivity", "saveToFile:" + response + ", error:" + e);
                }
            }
            // The refresh is posted even when the response was null or caching failed, and it runs
            // on the main looper rather than on the thread running this task.
            Handler handler = new Handler(Looper.getMainLooper());
            SettingRefreshTask settingRefreshTask = new SettingRefreshTask(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(settingRefreshTask);
            DexAOPEntry.hanlerPostProxy(handler, settingRefreshTask);
        } catch (Throwable th) {
            // Rethrows the original Throwable unchanged instead of wrapping it.
            throw rethrow(th);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The class check makes subclasses skip the proxy and run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == CardPostRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CardPostRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, propagates as-is; the
     * RuntimeException return type only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
