/*
 * Adapts the XiaomiUpdateAgent SDK to the app's UpdateHandler interface. setUpdateListener stores
 * the app listener and registers an UpdateHandlerImpl$1 bridge with the agent. checkUpdate then
 * either starts an agent check, whose outcome arrives later through that bridge, or, when
 * isSupportUpdate is false, calls the listener directly with status 7. Both arrange and
 * checkUpdate set auto popup and Wi-Fi-only checking to false on the agent before acting. A
 * listener must be set before checkUpdate for any result to be delivered.
 */
package com.alipay.mobile.wallet.xiaomiservice.update;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.interfaces.UpdateListener;
import com.alipay.mobile.wallet.manufacture.upgradation.UpdateHandler;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;
import com.xiaomi.market.sdk.Client;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

@MpaasClassInfo(BundleName = "android-phone-wallet-xiaomiservice", ExportJarName = "biz", Level = "base-component", Product = "厂商技术")
public class UpdateHandlerImpl implements UpdateHandler{

    /**
     * Package-private and read by the bridge through access$000. It stays null until
     * setUpdateListener runs, and passing null there clears it again.
     */
    UpdateListener mUpdateListener;

    public static ChangeQuickRedirect redirectTarget;
    private static final String MARKET_PACKAGE = "com.xiaomi.market";
    private static final String TAG = "UpdateHandler";

    public UpdateHandlerImpl(){
        if (redirectTarget != null){
            ConstructorCode code = PatchProxy.proxy(redirectTarget,"0");
            if (code != null){
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Static accessor the bridge uses to read mUpdateListener. On the unpatched path a null
     * handler argument throws NullPointerException.
     */
    public static UpdateListener access$000(UpdateHandlerImpl updateHandler){
        if (redirectTarget != null){
            PatchProxyResult proxyResult = PatchProxy.proxy(updateHandler,null,redirectTarget,"1",UpdateHandlerImpl.class,UpdateListener.class);
            if (proxyResult.isSupported){
                return (UpdateListener)proxyResult.result;
            }
        }
        return updateHandler.mUpdateListener;
    }

    @Override
    public void arrange(){
        if (redirectTarget != null){
            if (PatchProxy.proxy(this,redirectTarget,"2",void.class).isSupported){
                return;
            }
        }
        LogUtils.info(TAG,"arrange");
        // These agent settings are applied here as well as in checkUpdate, so either call sets
        // them on its own.
        XiaomiUpdateAgent.setUpdateAutoPopup(false);
        XiaomiUpdateAgent.setCheckUpdateOnlyWifi(false);
        XiaomiUpdateAgent.arrange();
    }

    @Override
    public void checkUpdate(Context context) {
        if (redirectTarget != null){
            if (PatchProxy.proxy(context,this,redirectTarget,"3",Context.class,void.class).isSupported){
                return;
            }
        }
        LogUtils.info(TAG,"checkUpdate");
        // The unsupported path reports synchronously, before this method returns, and never
        // touches the agent.
        if (!isSupportUpdate(context)){
            LogUtils.info(TAG,"not support");
            if (mUpdateListener != null){
                UpdateResponse response = new UpdateResponse();
                response.updateLog = "not support update";
                // Status 7 is sent with a serialized UpdateResponse whose updateLog says "not
                // support update". The listener gets the same JSON string form as SDK results
                // passed through the bridge.
                mUpdateListener.onUpdateReturned(7, JSON.toJSONString(response));
            }
            return;
        }
        XiaomiUpdateAgent.setUpdateAutoPopup(false);
        XiaomiUpdateAgent.setCheckUpdateOnlyWifi(false);
        // Nothing is returned from this call; the outcome reaches the app only through the bridge
        // registered in setUpdateListener.
        XiaomiUpdateAgent.update(context,false);
    }

    @Override
    public int getSDKVersion() {
        if (redirectTarget != null){
            PatchProxyResult proxyResult = PatchProxy.proxy(this,redirectTarget,"4",int.class);
            if (proxyResult.isSupported){
                return (int)proxyResult.result;
            }
        }
        LogUtils.info(TAG,"getSDKVersion");
        int version = XiaomiUpdateAgent.getSDKVersion();
        LogUtils.info(TAG,"getSDKVersion,version = " + version);
        return version;
    }

    /**
     * True only when the market package is installed and Client.isMiui() returns true. A null
     * context returns false before either check.
     */
    public final boolean isSupportUpdate(Context context){
        if (redirectTarget != null){
            PatchProxyResult proxyResult = PatchProxy.proxy(context,this,redirectTarget,"5",Context.class,boolean.class);
            if (proxyResult.isSupported){
                return (boolean)proxyResult.result;
            }
        }
        LogUtils.info(TAG,"isSupportUpdate");
        boolean isInstallMarket = false;
        if (context == null){
            LogUtils.error(TAG,"isSupportUpdate context is null");
            return false;
        }
        try {
            // getPackageInfo throws when the package is absent, so reaching the next line means it
            // is installed. Any exception here, not just a not-found one, leaves isInstallMarket
            // false.
            context.getPackageManager().getPackageInfo(MARKET_PACKAGE,0);
            isInstallMarket = true;
        } catch (Exception e){
            LogUtils.error(TAG,"isSupportUpdate error :"+e);
            e.printStackTrace();
        }
        LogUtils.info(TAG,"isSupportUpdate，isInstallMarket = "+ isInstallMarket +"，isMIUI = "+ Client.isMiui());
        // Client.isMiui() is called twice, once for the log line and once for the result.
        return isInstallMarket && Client.isMiui();
    }

    @Override
    public void setUpdateListener(UpdateListener updateListener){
        if (redirectTarget != null){
            if (PatchProxy.proxy(updateListener,this,redirectTarget,"6",UpdateListener.class,void.class).isSupported){
                return;
            }
        }
        LogUtils.info(TAG,"setUpdateListener");
        mUpdateListener = updateListener;
        // A new bridge is registered on every call, even when updateListener is null. In that case
        // the bridge logs and drops each result.
        XiaomiUpdateAgent.setUpdateListener(new UpdateHandlerImpl$1(this));
    }
}
