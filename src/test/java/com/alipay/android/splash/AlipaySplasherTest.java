/*
 * Launches the program, listens on the tab launcher event bus, and drives the splasher through
 * reflection: first refreshSplash with 0, then showWelcome. A second activity is then set up so
 * that a new resume happens, and the main looper is drained. Exactly one SHOW_HOMEPAGE event must
 * have been heard.
 */
package com.alipay.android.splash;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alipay.mobile.quinox.StartProgram;
import com.alipay.mobile.tablauncher.util.TLEventBusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The launcher's splash (created by reflection as FakeSchemeLauncherActivity does): with no ad it ends at once and the home page is shown after the next resume. */
@RunWith(RobolectricTestRunner.class)
public class AlipaySplasherTest {
    @Test
    public void splashWithoutAdShowsHomePage() throws Exception {
        Activity launcher = new StartProgram().launch();
        List<String> events = new ArrayList<>();
        TLEventBusManager.TLEventListener listener = (event, data) -> events.add(event);
        TLEventBusManager.getInstance().register(listener);
        Class<?> clazz = Class.forName("com.alipay.android.splash.AlipaySplasher");
        Object splasher = clazz.getDeclaredConstructor(Activity.class).newInstance(launcher);
        clazz.getMethod("refreshSplash", int.class).invoke(splasher, 0);
        Method showWelcome = clazz.getMethod("showWelcome");
        showWelcome.invoke(splasher);
        // Setting up a new activity produces the resume after which the home page event is
        // expected; draining the looper then runs whatever was posted meanwhile.
        Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper();
        // The listener is removed from the shared bus before the check, so later tests in the same
        // JVM cannot add to this list.
        TLEventBusManager.getInstance().unregister(listener);
        assertEquals(1, events.stream().filter("SHOW_HOMEPAGE"::equals).count());
    }
}
