/*
 * Binder handed to permitted clients; each incoming transaction is rechecked for permission and
 * signature before dispatch, and each call works on the owning service's fields. Calls are
 * expected in handshake order: registerClient, sendShakehandDataToIPCService,
 * notifyShakehandConnect, then sendDataToIPCService for data, with errors reported through
 * notifyExternalIPCError.
 */
package com.alipay.mobile.wallet.manufacture.ability.agent;

import android.os.Parcel;
import android.os.RemoteException;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.api.IStreamingIPCService;
import com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback;
import com.alipay.mobile.wallet.manufacture.liveactivity.util.BehaviorLogger;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

@MpaasClassInfo(BundleName="android-phone-wallet-manufacturebiz", ExportJarName="api", Level="base-component", Product="厂商技术")
public class AgentStreamingIPCServiceBinder extends IStreamingIPCService.Stub {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shares state with the service by writing its package-visible fields directly, such as
     * mCallback, mASLConnectAlready and mSessionIdService.
     */
    final AgentStreamingIPCService agentService;

    public AgentStreamingIPCServiceBinder(final AgentStreamingIPCService service) {
        super();
        this.agentService = service;
    }

    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // onBind cannot see the client, so the caller's permission and signature are checked on each call
        agentService.enforceCallingPermission(agentService.getMultiPermissionBindIpcService(), "Permission denied for IPCService call");
        if (!agentService.checkAppSignature(agentService)) {
            throw new SecurityException("Signature check failed for IPCService call");
        }
        // Only after both checks does the generated stub decode the call and dispatch to the
        // methods below.
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public void notifyExternalIPCError(final int errorCode, final String errorMessage) throws RemoteException {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(new Object[] {errorCode, errorMessage, int.class, String.class, void.class},
                this, patchRedirect, "1").isSupported) {
            return;
        }
        LogUtils.debug("AgentStreamingIPCService", "ExternalIPC reports error: " + errorMessage);
        // After the handshake the error goes to the in-process side through the bridge; before it,
        // the error is only logged.
        if (agentService.mASLConnectAlready) {
            InternalConnectBridgeManager.getInstance().notifyInternalIPCError(errorCode, errorMessage);
            return;
        }
        LogUtils.debug("AgentStreamingIPCService", "handshake connecting error: " + errorCode + "," + errorMessage);
    }

    @Override
    public void notifyShakehandConnect() throws RemoteException {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            return;
        }
        LogUtils.debug("AgentStreamingIPCService", "shakehand already connect ");
        BehaviorLogger.sendBehaviorLog("shakehand", "", "", "", "");
        // Opens the data path in both directions, gating sendDataToIPCService here and
        // sendDataToExternalIPC in the service.
        agentService.mASLConnectAlready = true;
    }

    @Override
    public void registerClient(final IStreamingIPCServiceCallback callback) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(callback, this, patchRedirect, "3",
                IStreamingIPCServiceCallback.class, void.class).isSupported) {
            return;
        }
        LogUtils.debug("AgentStreamingIPCService", "registerClient");
        // A null callback is ignored: nothing is stored and no ASL context is created.
        if (callback != null) {
            BehaviorLogger.sendBehaviorLog("registerClient", "", "", "", "");
            agentService.mCallback = callback;
            try {
                // Must follow the assignment above, since handASLConnect reports readiness and
                // errors through mCallback.
                agentService.handASLConnect();
            } catch (RemoteException e2) {
                // Reached when the callback itself fails inside handASLConnect's error path; the
                // link is marked down.
                InternalConnectBridgeManager.getInstance().setLinkState(false);
                LogUtils.error("AgentStreamingIPCService", "Error sending initial message to client: " + e2.getMessage());
            }
        }
    }

    @Override
    public void sendDataToIPCService(final String s) throws RemoteException {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(s, this, patchRedirect, "4",
                String.class, void.class).isSupported) {
            return;
        }
        LogUtils.debug("AgentStreamingIPCService", "Received data from ExternalIPC");
        try {
            if (agentService.mASLConnectAlready) {
                // Decrypts the client's payload under the service context, then passes it on as
                // text decoded with the platform default charset.
                final byte[] dataRead = agentService.mASLService.ASLRead(agentService.mContextIdService, s, "");
                InternalConnectBridgeManager.getInstance().sendDataToInternalIPC(new String(dataRead));
            } else {
                // Before the handshake is confirmed the client gets an error and nothing is
                // forwarded; the service's error method sends it as 1007.
                agentService.notifyToExternalIPCError(2005, "ASL not connect");
            }
        } catch (Exception e2) {
            LogUtils.debug("AgentStreamingIPCService", "sendDataToIPCService error:" + e2.getMessage());
            agentService.notifyToExternalIPCError(1006, e2.getMessage());
        }
    }

    @Override
    public void sendShakehandDataToIPCService(final String s) throws RemoteException {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(s, this, patchRedirect, "5",
                String.class, void.class).isSupported) {
            return;
        }
        LogUtils.debug("AgentStreamingIPCService", "Received shakehand data from ExternalIPC:" + s);
        try {
            final AgentStreamingIPCService agentService = this.agentService;
            // If registerClient never ran, mASLService is null, and the resulting exception ends
            // in the catch below.
            agentService.mSessionIdService = agentService.mASLService.ASLAccept(this.agentService.mContextIdService,
                    s, true, "");
            LogUtils.debug("AgentStreamingIPCService", "start second shakehand");
            // Runs only if ASLAccept returned without throwing.
            this.agentService.sendSecondShakehandToExternalIPC();
        } catch (Exception e2) {
            LogUtils.error("AgentStreamingIPCService", "sendDataToIPCService error:" + e2.getMessage());
            this.agentService.notifyToExternalIPCError(2004, e2.getMessage());
        }
    }

    @Override
    public void unregisterClient(final IStreamingIPCServiceCallback callback) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null && PatchProxy.proxy(callback, this, patchRedirect, "6",
                IStreamingIPCServiceCallback.class, void.class).isSupported) {
            return;
        }
        LogUtils.debug("AgentStreamingIPCService", "unregisterClient");
        // Any non-null callback clears the stored client; the argument is not compared with the
        // registered one.
        if (callback != null) {
            BehaviorLogger.sendBehaviorLog("unregisterClient", "", "", "", "");
            agentService.mCallback = null;
        }
    }
}
