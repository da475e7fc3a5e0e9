/*
 * Each test builds a fresh service through Robolectric, then uses it directly or through an
 * AgentStreamingIPCServiceBinder wrapping it. The first test grants the bind permission and
 * installs an assistant package with an unexpected signature, then expects onBind to return null.
 * The second fakes a foreign calling uid and sends a raw transaction. The third registers a
 * callback stub and records what it is told.
 */
package com.alipay.mobile.wallet.manufacture.ability.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;
import android.preference.PreferenceManager;

import com.alipay.mobile.wallet.manufacture.api.IStreamingIPCServiceCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowBuild;

/** The vendor assistant's agent IPC service: only the assistant with its signature may bind and call it, and a client hears when the device has no secure link. */
@RunWith(RobolectricTestRunner.class)
public class AgentStreamingIPCServiceTest {
    private AgentStreamingIPCService service() {
        return Robolectric.buildService(AgentStreamingIPCService.class).create().get();
    }

    @Test
    public void assistantWithAnotherSignatureIsNotBound() {
        AgentStreamingIPCService service = service();
        // The config switch is written and committed, and the bind permission is granted and
        // checked, before the assistant package is installed.
        PreferenceManager.getDefaultSharedPreferences(service).edit().putString("manufacture_agent_whole_config", "true").commit();
        shadowOf(service.getApplication()).grantPermissions(service.getMultiPermissionBindIpcService());
        assertEquals(PackageManager.PERMISSION_GRANTED, service.checkCallingOrSelfPermission(service.getMultiPermissionBindIpcService()));
        // The manufacturer is set to match the assistant package installed next, so the service
        // looks for that package on this device.
        ShadowBuild.setManufacturer("HONOR");
        PackageInfo assistant = new PackageInfo();
        assistant.packageName = "com.hihonor.magicvoice";
        // Four arbitrary bytes, which differ from the signature the service checks for.
        assistant.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        shadowOf(service.getPackageManager()).installPackage(assistant);
        assertNull(service.onBind(new Intent("bind")));
    }

    @Test
    public void callFromAnotherAppIsRefused() throws Exception {
        AgentStreamingIPCService service = service();
        shadowOf(service.getApplication()).grantPermissions(service.getMultiPermissionBindIpcService());
        // One above the test's own uid, so the transaction appears to come from another app.
        ShadowBinder.setCallingUid(Process.myUid() + 1);
        Parcel data = Parcel.obtain();
        // The token must equal the interface descriptor, or the stub's enforceInterface rejects
        // the call before dispatching it.
        data.writeInterfaceToken("com.alipay.mobile.wallet.manufacture.api.IStreamingIPCService");
        // The fifth call of the interface, notifyShakehandConnect
        new AgentStreamingIPCServiceBinder(service).transact(IBinder.FIRST_CALL_TRANSACTION + 4, data, Parcel.obtain(), 0);
        // The flag staying false shows the handshake-connect call did not take effect for the
        // foreign caller.
        assertFalse(service.mASLConnectAlready);
    }

    @Test
    public void clientHearsThatNoSecureLinkIsAvailable() throws Exception {
        AgentStreamingIPCService service = service();
        final List<String> errors = new ArrayList<>();
        // The assertion follows at once, so registerClient must deliver its report on this thread
        // before returning.
        new AgentStreamingIPCServiceBinder(service).registerClient(new IStreamingIPCServiceCallback.Stub() {
            public void onDataReceivedFromIPCService(String data) {
            }

            public void onShakehandDataReceiveFromIPCService(String data) {
            }

            public void onReadyForShakehand() {
                errors.add("ready");
            }

            public void onError(int error, String desc) {
                errors.add(error + " " + desc);
            }
        });
        // Only the error callback fired, with code 1007 and its text; had onReadyForShakehand run,
        // "ready" would appear in the list too.
        assertEquals("[1007 aslService is null]", errors.toString());
    }
}
