/*
 * Runs a bound Android service that hands a client an encrypted, handshake-gated data channel
 * backed by the ASL module and relays traffic between that client and an in-process bridge. onBind
 * gates access on a per-app permission and on a manufacturer-specific package signature check,
 * then returns the binder. The handshake runs across calls: registerClient creates an ASL context,
 * the client's handshake data is accepted, a second handshake is sent back, and the client
 * confirms. Only after that confirmation does data move, with ASLWrite on the way out and ASLRead
 * on the way in. State lives in package-visible fields that the binder class reads and writes
 * directly.
 */
package com.alipay.mobile.wallet.manufacture.ability.agent;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alipay.asl.ASLException;
import com.alipay.asl.ASLManager;
import com.alipay.asl.IASLService;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Service_onBind_androidcontentIntent_stub;
import com.alipay.dexaop.stub.android.app.Service_onCreate__stub;
import com.alipay.dexaop.stub.android.app.Service_onDestroy__stub;
import com.alipay.dexaop.stub.android.app.Service_onUnbind_androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.android.multiapp.core.mpaas_multi_app_core.api.MultiAppCore;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.wallet.manufacture.api.IStreamingIPCService;
import com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback;
import com.alipay.mobile.wallet.manufacture.liveactivity.util.BehaviorLogger;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

import java.security.MessageDigest;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class AgentStreamingIPCService extends Service implements Service_onBind_androidcontentIntent_stub,
        Service_onCreate__stub, Service_onDestroy__stub, Service_onUnbind_androidcontentIntent_stub,
        IPCServiceDataSender {
    /**
     * Hot-patch hook: while this static is non-null, each method first asks PatchProxy and, if the
     * patch reports the call as supported, returns the patched result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "AgentStreamingIPCService";
    private Context mServiceContext;
    IASLService mASLService;
    String mContextIdService;
    /**
     * Set to true only by the binder's notifyShakehandConnect; both data directions are refused
     * until then.
     */
    boolean mASLConnectAlready = false;
    /**
     * Holds a single client: a later registerClient replaces it, and unregisterClient or onDestroy
     * clear it, so every callback use checks it for null.
     */
    IStreamingIPCServiceCallback mCallback;
    /**
     * Written by the binder with the value ASLAccept returns during the first handshake step.
     */
    String mSessionIdService = null;
    public static final String ACTION_SERVICE_READY = "com.alipay.mobile.wallet.agent.IPC_SERVICE_ACTION_SERVICE_READY";
    /**
     * Built at field initialisation with this service as its target, so the same binder instance
     * is returned to every permitted bind.
     */
    private IStreamingIPCService.Stub mBinder = new AgentStreamingIPCServiceBinder(this);


    @Override
    public IBinder onBind(Intent intent) {
        try {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null) {
                PatchProxyResult redirectResult = PatchProxy.proxy(intent, this, patchRedirect, "24", Intent.class, IBinder.class);
                if (redirectResult.isSupported) {
                    return (IBinder) redirectResult.result;
                }
            }
            // Subclasses skip the AOP proxy and run the implementation directly
            if (getClass() != AgentStreamingIPCService.class) {
                return __onBind_stub_private(intent);
            }
            // Instances of exactly this class go through the AOP proxy, which gets the same Intent
            // and this instance.
            return DexAOPEntry.android_app_Service_onBind_proxy(AgentStreamingIPCService.class, this, intent);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Stub-interface entry: after its own patch check it runs the shared private body, the same
     * one subclasses reach directly from onBind.
     */
    @Override
    public IBinder __onBind_stub(Intent intent) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult redirectResult = PatchProxy.proxy(intent, this, patchRedirect, "1", Intent.class, IBinder.class);
            if (redirectResult.isSupported) {
                return (IBinder) redirectResult.result;
            }
        }
        return __onBind_stub_private(intent);
    }

    /**
     * Returns the binder only when the feature flag is on, the permission check passes and the
     * signature check passes; otherwise it returns null and the client gets no binder.
     */
    private IBinder __onBind_stub_private(Intent intent) {
        try {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null) {
                PatchProxyResult redirectResult = PatchProxy.proxy(intent, this, patchRedirect, "2", Intent.class, IBinder.class);
                if (redirectResult.isSupported) {
                    return (IBinder) redirectResult.result;
                }
            }
            LogUtils.debug(TAG, "IPCService onBind: " + intent.getAction());
            // The link is marked up before the checks and set back to false on the permission and
            // signature failure paths.
            InternalConnectBridgeManager.getInstance().setLinkState(true);
            // Must come before isSupportAgentIpc, which reads shared preferences through
            // mServiceContext.
            mServiceContext = this;
            if (!isSupportAgentIpc()) {
                return null;
            }
            // The permission name depends on the current app id (see
            // getMultiPermissionBindIpcService).
            int permissionResult = DexAOPEntry.android_content_Context_checkCallingOrSelfPermission_proxy(this, getMultiPermissionBindIpcService());
            PackageManager packageManager = getPackageManager();
            if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                LogUtils.debug(TAG, "Permission granted for binding IPCService: ");
                // Fails for any device whose manufacturer is not matched in checkAppSignature, so
                // binding is refused there.
                if (!checkAppSignature(mServiceContext)) {
                    InternalConnectBridgeManager.getInstance().setLinkState(false);
                    return null;
                }
                BehaviorLogger.sendBehaviorLog("onBind", "", "", "", "");
                // The binder checks permission and signature again on every transaction (see
                // AgentStreamingIPCServiceBinder.onTransact).
                return mBinder;
            } else {
                LogUtils.debug(TAG, "Permission denied for binding IPCService: " + this.getApplication().getPackageName());
                InternalConnectBridgeManager.getInstance().setLinkState(false);
                return null;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    @Override
    public void onCreate() {
        try {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "26", void.class).isSupported) {
                return;
            }
            if (getClass() != AgentStreamingIPCService.class) {
                __onCreate_stub_private();
                return;
            }
            DexAOPEntry.android_app_Service_onCreate_proxy(AgentStreamingIPCService.class, this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void __onCreate_stub() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            return;
        }
        __onCreate_stub_private();
    }


    /**
     * super.onCreate runs first, then this service registers as the bridge's data sender so
     * internal traffic can reach sendDataToExternalIPC.
     */
    private void __onCreate_stub_private() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "4", void.class).isSupported) {
            return;
        }
        super.onCreate();
        LogUtils.debug(TAG, "StreamingIPCService onCreate in process:");
        InternalConnectBridgeManager.getInstance().setIPCServiceDataSender(this);
    }


    @Override
    public void onDestroy() {
        try {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "27", void.class).isSupported) {
                return;
            }
            if (getClass() != AgentStreamingIPCService.class) {
                __onDestroy_stub_private();
                return;
            }
            DexAOPEntry.android_app_Service_onDestroy_proxy(AgentStreamingIPCService.class, this);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void __onDestroy_stub() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "5", void.class).isSupported) {
            return;
        }
        __onDestroy_stub_private();
    }

    /**
     * Tears down in order: drop the client, mark the link down, detach from the bridge, then close
     * the ASL context if one was created; a shutdown failure is only logged.
     */
    private void __onDestroy_stub_private() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "6", void.class).isSupported) {
            return;
        }
        super.onDestroy();
        LogUtils.debug(TAG, "IPCService onDestroy");
        mCallback = null;
        InternalConnectBridgeManager.getInstance().setLinkState(false);
        InternalConnectBridgeManager.getInstance().setIPCServiceDataSender(null);
        // An ASL context exists only after handASLConnect has succeeded, so the shutdown is
        // skipped when no client ever registered.
        if (mASLService != null && !TextUtils.isEmpty(mContextIdService)) {
            try {
                mASLService.ASLShutDown(mContextIdService, "");
            } catch (ASLException e) {
                LogUtils.error(TAG, "ASLShutDown error: " + e.getMessage());
            }
        }
    }


    @Override
    public boolean onUnbind(Intent intent) {
        try {
            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
            if (patchRedirect != null) {
                PatchProxyResult redirectResult = PatchProxy.proxy(intent, this, patchRedirect, "28", Intent.class, boolean.class);
                if (redirectResult.isSupported) {
                    return (Boolean) redirectResult.result;
                }
            }
            if (getClass() != AgentStreamingIPCService.class) {
                return __onUnbind_stub_private(intent);
            }
            return DexAOPEntry.android_app_Service_onUnbind_proxy(AgentStreamingIPCService.class, this, intent);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean __onUnbind_stub(Intent intent) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult redirectResult = PatchProxy.proxy(intent, this, patchRedirect, "7", Intent.class, boolean.class);
            if (redirectResult.isSupported) {
                return (Boolean) redirectResult.result;
            }
        }
        return __onUnbind_stub_private(intent);
    }

    /**
     * Marks the link down and logs, then returns whatever Service.onUnbind returns as the rebind
     * flag.
     */
    private boolean __onUnbind_stub_private(Intent intent) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult redirectResult = PatchProxy.proxy(intent, this, patchRedirect, "8", Intent.class, boolean.class);
            if (redirectResult.isSupported) {
                return (Boolean) redirectResult.result;
            }
        }
        LogUtils.debug(TAG, "IPCService onUnbind");
        InternalConnectBridgeManager.getInstance().setLinkState(false);
        BehaviorLogger.sendBehaviorLog("onUnbind", "", "", "", "");
        return super.onUnbind(intent);
    }

    /**
     * Turns each byte into two lowercase hex digits; 0xFF & b maps negative bytes to 0–255, e.g.
     * byte -1 gives 255, which is "ff". An empty array gives "".
     */
    private String bytesToHex(byte[] bytes) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult redirectResult = PatchProxy.proxy(bytes, this, patchRedirect, "17", byte[].class, String.class);
            if (redirectResult.isSupported) {
                return (String) redirectResult.result;
            }
        }
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(0xFF & b);
            // Integer.toHexString drops leading zeros, so byte 10 gives "a", which is padded to
            // "0a" to keep two digits per byte.
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    /**
     * Picks the expected package and certificate fingerprint by Build.MANUFACTURER; any exception
     * is logged and treated as a failed check.
     */
    public final boolean checkAppSignature(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult redirectResult = PatchProxy.proxy(context, this, patchRedirect, "18", Context.class, boolean.class);
            if (redirectResult.isSupported) {
                return (Boolean) redirectResult.result;
            }
        }
        try {
            // contains tests whether the manufacturer name is a substring of the literal, so one
            // literal covers each name in the underscore-joined list.
            if ("OPPO_realme_OnePlus".contains(Build.MANUFACTURER)) {
                return checkPackageNameSignature(context, "com.heytap.speechassist", "4B:90:95:B0:B7:1B:65:5A:83:D5:2D:80:AB:9F:6A:B7:5A:E9:2D:98:1F:F1:8D:41:37:7B:CB:A3:24:D4:86:EE");
            } else if ("HONOR".contains(Build.MANUFACTURER)) {
                // Two package names share one fingerprint; either package passing is enough.
                if (checkPackageNameSignature(context, "com.hihonor.magicvoice", "48:30:13:CE:65:E1:B0:E1:0A:D7:6A:2E:B8:04:09:A2:A2:B8:B3:5E:BE:81:A3:3B:1F:6E:DD:7F:AC:BD:64:DC")
                        || checkPackageNameSignature(context, "com.honor.testkits", "48:30:13:CE:65:E1:B0:E1:0A:D7:6A:2E:B8:04:09:A2:A2:B8:B3:5E:BE:81:A3:3B:1F:6E:DD:7F:AC:BD:64:DC")) {
                    return true;
                }
            } else {
                if (TextUtils.isEmpty("") || TextUtils.isEmpty("")) {
                    LogUtils.debug(TAG, "packageName or expectedSignatureSha256is null");
                    return false;
                }
            }
            // Reached when the second branch's packages both fail.
            return false;
        } catch (Exception e) {
            LogUtils.error(TAG, "checkAppSignature fail:" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns true only if the package is installed, the binder caller is this process or that
     * package's uid, and at least one of its signing certificates has the expected SHA-256.
     */
    public final boolean checkPackageNameSignature(Context context, String packageName, String expectedSignatureSha256) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{context, packageName, expectedSignatureSha256, Context.class, String.class, String.class, boolean.class}, this, patchRedirect, "19");
            if (redirectResult.isSupported) {
                return (Boolean) redirectResult.result;
            }
        }
        try {
            PackageManager pm = context.getPackageManager();
            // A missing package throws NameNotFoundException, which the catch turns into false.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // On a client's call the package must be the caller's; onBind runs outside any call and sees this app
            int callingUid = Binder.getCallingUid();
            if (callingUid != Process.myUid() && callingUid != packageInfo.applicationInfo.uid) {
                LogUtils.debug(TAG, "Caller is not package: " + packageName);
                return false;
            }

            // A null signatures array would throw here and end in the catch as false.
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(signature.toByteArray());
                byte[] digest = md.digest();
                // The digest is hashed over the whole certificate encoding and upper-cased so it
                // matches the colon-separated uppercase form of the expected value.
                String actualSignatureSha256 = bytesToHex(digest).toUpperCase();

                // The expected value has its colons stripped before comparing, e.g. "4B:90:…"
                // becomes "4B90…", 64 hex characters for a 32-byte SHA-256.
                if (actualSignatureSha256.equals(expectedSignatureSha256.replace(":", ""))) {
                    LogUtils.debug(TAG, "Signature matched for package: " + packageName);
                    return true;
                } else {
                    LogUtils.debug(TAG, "Signature mismatch for package: " + packageName);
                    LogUtils.debug(TAG, "Expected: " + expectedSignatureSha256.replace(":", ""));
                    LogUtils.debug(TAG, "Actual:   " + actualSignatureSha256);
                }
            }
            // Every certificate mismatched, and each one was logged.
            return false;
        } catch (Exception e) {
            LogUtils.error(TAG, "checkPackageNameSignature fail:" + e.getMessage());
            return false;
        }
    }

    /**
     * The permission string embeds the current app id, e.g. app id "x" gives
     * "com.x.mobile.wallet.agent.BIND_IPC_SERVICE".
     */
    public final String getMultiPermissionBindIpcService() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "20", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String appId = MultiAppCore.getInstance().getAppId();
        return "com." + appId + ".mobile.wallet.agent.BIND_IPC_SERVICE";
    }

    /**
     * First handshake step, called from registerClient after mCallback is set; it fetches the ASL
     * module, creates a context and tells the client it may start the handshake.
     */
    public final void handASLConnect() throws RemoteException {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "21", void.class).isSupported) {
            try {
                LogUtils.debug(TAG, "handASLConnect");
                // mServiceContext is set in onBind, which runs before any client can call
                // registerClient through the binder.
                mASLService = (IASLService) ASLManager.getInstance(mServiceContext).getModule(IASLService.class);
                if (mASLService == null) {
                    LogUtils.debug(TAG, "mASLService is null");
                    notifyToExternalIPCError(2002, "aslService is null");
                    return;
                }
                // The context id returned here keys every later ASL call: accept, connect, read,
                // write and shutdown.
                mContextIdService = mASLService.ASLCtxNew("");
                if (TextUtils.isEmpty(mContextIdService)) {
                    LogUtils.debug(TAG, "mASLContext is null");
                    notifyToExternalIPCError(2003, "aslService is null");
                    return;
                }
                if (mCallback != null) {
                    LogUtils.debug(TAG, "notify external app ready for shakehand");
                    mCallback.onReadyForShakehand();
                }
            } catch (Exception e) {
                LogUtils.debug(TAG, "Failed to connect asl: " + e.getMessage());
                if (mCallback != null) {
                    mCallback.onError(2001, e.getMessage());
                }
            }
        }
    }


    /**
     * True only when the stored preference is exactly "true"; a missing key gives the default
     * "false", and "TRUE" also gives false.
     */
    public final boolean isSupportAgentIpc() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "22", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            // If mServiceContext is still null the lookup throws, and the catch returns false.
            String isAgentConfig = PreferenceManager.getDefaultSharedPreferences(mServiceContext).getString("manufacture_agent_whole_config", "false");

            if (isAgentConfig != null) {
                LogUtils.debug(TAG, "isSupportAgentIpc: " + isAgentConfig);
                if (isAgentConfig.equals("true")) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "isSupportAgentIpc error: " + e.getMessage());
        }
        return false;
    }

    /**
     * The client always receives code 1007 with the message, whatever errorCode was passed; a
     * broken callback is only logged.
     */
    @Override
    public void notifyToExternalIPCError(int errorCode, String message) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{errorCode, message, int.class, String.class, void.class}, this, patchRedirect, "23").isSupported) {
            return;
        }
        LogUtils.debug(TAG, "Notifying ExternalIPC of error from service/internalIPC: " + message);
        try {
            if (mCallback != null) {
                mCallback.onError(1007, message);
            }
        } catch (RemoteException e) {
            LogUtils.debug(TAG, "notifyExternalIPCError error: " + e.getMessage());
        }
    }

    @Override
    public void sendDataToExternalIPC(String response) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(response, this, patchRedirect, "29", String.class, void.class).isSupported) {
            return;
        }
        LogUtils.debug(TAG, "Sending data from InternalIPC (via Service) to ExternalIPC: ");
        // Outbound data is dropped without any notice until the handshake has been confirmed.
        if (mASLConnectAlready) {
            try {
                // Encrypts the platform-default-charset bytes of response under the service
                // context; the client receives the encrypted string returned here.
                String writeData = mASLService.ASLWrite(mContextIdService, response.getBytes(), "");
                if (mCallback != null) {
                    mCallback.onDataReceivedFromIPCService(writeData);
                }
            } catch (Exception e) {
                LogUtils.error(TAG, "Failed to send data to externalIPC (callback broken): " + e.getMessage());
                // A failure is reported to both sides: to the client through its callback and to
                // the in-process side through the bridge, both tagged 1005.
                notifyToExternalIPCError(1005, e.getMessage());
                InternalConnectBridgeManager.getInstance().notifyInternalIPCError(1005, "Failed to send data to externalIPC：" + e.getMessage());
            }
        }
    }

    /**
     * Second handshake step, called after ASLAccept has succeeded: it produces the reply handshake
     * data for the client, then notifies the ready receiver.
     */
    public final void sendSecondShakehandToExternalIPC() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "30", void.class).isSupported) {
            try {
                LogUtils.debug(TAG, "sendSecondShakehandToExternalIPC");
                // The flag true is passed the same way as in the ASLAccept call made by the
                // binder.
                String shakeData = mASLService.ASLConnect(mContextIdService, true, "");
                if (mCallback != null) {
                    mCallback.onShakehandDataReceiveFromIPCService(shakeData);
                    LogUtils.debug(TAG, "ASL second shakehand success");
                }
                LogUtils.debug(TAG, "call internal ipc ");
                // Runs even with no client registered, as long as ASLConnect did not throw.
                ComponentService.get(ATA2AServiceReadyReceiver.class).onReceive();
            } catch (Exception e) {
                LogUtils.error(TAG, "sendSecondShakehandToExternalIPC error: " + e.getMessage());
                notifyToExternalIPCError(1004, e.getMessage());
            }
        }
    }

    /**
     * Does nothing beyond the patch hook.
     */
    @Override
    public void onBroadcastReceived() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxy.proxy(this, patchRedirect, "25", void.class);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables pass through unwrapped; callers write throw
        // rethrow(...) so the compiler sees every path end.
        throw (T) thrown;
    }

}
