/*
 * The test launches the framework, then twice fakes a GPS last-known fix of a given age and asks
 * the leopard location service for location info. deviceFix grants fine location, enables the GPS
 * provider and sets the fix. askLeopardService looks the service up and appends either the
 * location string or a failure code to answers. The second fix replaces the first, so each request
 * sees only the fix set just before it.
 */
package com.alipay.mobilelbs.biz.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.middleware.api.lbs.LBSInfo;
import com.pelrilia.leopard.middleware.api.lbs.LeopardLBSService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The leopard location service gets the device's fix through the location service, within the request's cache age. */
@RunWith(RobolectricTestRunner.class)
public class LBSLocationManagerServiceImplTest {
    private final List<String> answers = new ArrayList<>();

    private void deviceFix(long age) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        // The fix's time is now minus age, so age is how old the fix looks to the service: 5000 ms
        // in the first request and 120000 ms in the second.
        fix.setTime(System.currentTimeMillis() - age);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private void askLeopardService() {
        LeopardLBSService service = (LeopardLBSService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(LeopardLBSService.class.getName());
        service.getLBSInfo(new LeopardLBSService.LBSInfoListener() {
            @Override
            public void onLocationFailed(int errorCode) {
                answers.add("failed " + errorCode);
            }

            @Override
            public void onLocationUpdate(LBSInfo lbsInfo) {
                // getLbsLocation gives longitude then latitude, as in "120.5,30.25" for the fix
                // set above.
                answers.add(lbsInfo.getLbsLocation());
            }
        });
    }

    @Test
    public void theDeviceFixCountsOnlyWithinTheRequestsCacheAge() {
        new StartProgram().launch();
        deviceFix(5_000);
        askLeopardService();
        deviceFix(2 * 60_000); // the leopard request takes fixes up to one minute old
        askLeopardService();
        // Both answers are present right after the calls, so each request is answered before
        // getLBSInfo returns. The five-second fix is accepted; the two-minute one is past the
        // one-minute limit and yields failure code -1.
        assertEquals(2, answers.size());
        assertEquals("120.5,30.25", answers.get(0));
        assertEquals("failed -1", answers.get(1));
    }
}
