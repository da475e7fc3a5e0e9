/*
 * Android bound service that lets a client request a log upload over Binder. onBind hands out a
 * RemoteBinderStub, whose doUpload runs AntDlogService.doUpload on the service side with no
 * callback. RemoteServiceConnector wraps bindService with a blocking wait of up to five seconds
 * for the connection. doUploadLogRemote ties the two together: it creates a fresh connector,
 * binds, calls doUpload through the returned interface, and unbinds in a finally block.
 */
package com.alipay.multiplatform.common.antdlog;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "multiplatform-common-antdlog", ExportJarName = "api", Level = "lib", Product = "日志")
public class AntdlogRemoteService extends Service {
    
    public static ChangeQuickRedirect changeRedirect;
    /**
     * One stub is created per service instance and returned to every client that binds.
     */
    public IBinder binder = new RemoteBinderStub();

    public AntdlogRemoteService() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(intent, this, redirect, "2", Intent.class, IBinder.class);
            if (proxyResult.isSupported) {
                return (IBinder)proxyResult.result;
            }
        }
        AntDlog.info(AntdlogConstant.TAG, "AntdlogRemoteService onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        AntDlog.info(AntdlogConstant.TAG, "AntdlogRemoteService onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        AntDlog.info(AntdlogConstant.TAG, "AntdlogRemoteService onDestroy");
        super.onDestroy();
    }

    /**
     * Binder object returned from onBind; IAntdlogRemoteService.Stub is the AIDL-generated base
     * that unpacks incoming client calls and dispatches them to doUpload.
     */
    @MpaasClassInfo(BundleName = "multiplatform-common-antdlog", ExportJarName = "api", Level = "lib", Product = "日志")
    public static class RemoteBinderStub extends IAntdlogRemoteService.Stub {
        
        public static ChangeQuickRedirect changeRedirect;

        public RemoteBinderStub() {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        @Override
        public boolean doUpload(UploadContext ctx) throws RemoteException {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(ctx, this, redirect, "1", UploadContext.class,
                        boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean)proxyResult.result;
                }
            }
            // The null callback means the remote caller learns the outcome only from the returned
            // boolean.
            return AntDlogService.doUpload(ctx, null);
        }
    }

    /**
     * Client-side helper holding one connection and one latch; doUploadLogRemote builds a new
     * instance for each upload.
     */
    @MpaasClassInfo(BundleName = "multiplatform-common-antdlog", ExportJarName = "api", Level = "lib", Product = "日志")
    public static class RemoteServiceConnector {
        
        public static ChangeQuickRedirect changeRedirect;
        public IAntdlogRemoteService      service;
        public CountDownLatch             connectedLatch;
        /**
         * Volatile so that a write made on another thread is seen by the thread returning from
         * await in bind.
         */
        public volatile boolean           connected;
        public ServiceConnection          connection;

        public RemoteServiceConnector() {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // A latch of count one cannot be reset, so a connector supports a single bind; once
            // counted down, any later await returns at once.
            connectedLatch = new CountDownLatch(1);
            connected = false;
            // The connection object is given this connector so its callbacks can reach service,
            // connected and connectedLatch, which bind waits on.
            connection = new RemoteServiceConnection(this);
        }

        public boolean bind(Context context) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(context, this, redirect, "2", Context.class, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean)proxyResult.result;
                }
            }
            Intent intent = new Intent(context, AntdlogRemoteService.class);
            // BIND_AUTO_CREATE creates the service if it is not running; a false return means no
            // binding exists, so no unbind is needed on that path.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    // Waits at most 5000 ms. The latch reaching zero is not enough: connected must
                    // also be true, so a released latch with connected still false counts as
                    // failure.
                    boolean succeeded = connectedLatch.await(5000, TimeUnit.MILLISECONDS) && connected;
                    if (!succeeded) {
                        AntDlog.warn(AntdlogConstant.TAG, "AntdlogRemoteService bind timeout");
                        // bindService returned true, so the binding stays registered unless it is
                        // released here on timeout.
                        context.unbindService(connection);
                    }
                    return succeeded;
                } catch (InterruptedException e) {
                    AntDlog.warn(AntdlogConstant.TAG, "AntdlogRemoteService bind interrupted");
                    // Restores the interrupt flag that await cleared, so code higher up the stack
                    // can still see the interruption.
                    Thread.currentThread().interrupt();
                    context.unbindService(connection);
                    return false;
                }
            } else {
                AntDlog.warn(AntdlogConstant.TAG, "AntdlogRemoteService bind failed");
                return false;
            }
        }

        public void unbind(Context context) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null
                    && PatchProxy.proxy(context, this, redirect, "3", Context.class, void.class).isSupported) {
                return;
            }
            // Unbinds only when service is set, then clears it, so a second call does nothing.
            if (service != null) {
                context.unbindService(connection);
                service = null;
            }
        }

        public IAntdlogRemoteService getService() {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", IAntdlogRemoteService.class);
                if (proxyResult.isSupported) {
                    return (IAntdlogRemoteService)proxyResult.result;
                }
            }
            return service;
        }
    }

    /**
     * Blocks for up to five seconds while binding. Android delivers ServiceConnection callbacks on
     * the main thread, so a call made there would wait out the full timeout.
     */
    public static boolean doUploadLogRemote(Context context, UploadContext ctx) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[]{context, ctx, Context.class, UploadContext.class, boolean.class}, null, redirect, "1");
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }
        AntdlogRemoteService.RemoteServiceConnector connector = new AntdlogRemoteService.RemoteServiceConnector();
        boolean result = false;
        // result stays false when binding fails or the remote call throws RemoteException.
        if (connector.bind(context)) {
            IAntdlogRemoteService antdlog = connector.getService();
            try {
                result = antdlog.doUpload(ctx);
            } catch (RemoteException e) {
                AntDlog.error(AntdlogConstant.TAG, e.getMessage());
            } finally {
                // The unbind runs even if doUpload throws; an unchecked exception then propagates
                // after the unbind.
                connector.unbind(context);
            }
        }
        return result;
    }
}
