/*
 * Three tests launch the framework and reach the minors-mode service through the micro application
 * context. Two write the device's minors-mode keys into Settings.Secure and read the resulting app
 * mode back through appModeAfter; the third sets the app mode itself and then opens an app. A
 * check still running makes the next one return at once, so appModeAfter also waits for the
 * implementation's isRunning flag to clear before the next check is triggered.
 */
package com.alipay.mobile.wallet.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.provider.Settings;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.myarchivesapp.app.MyArchivesApp;
import com.alipay.mobile.quinox.StartProgram;
import com.alipay.mobile.wallet.manufacture.interfaces.ManufactureMinorsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The minors-mode service, started with the framework: the app mode follows the device's minors
 * mode, and in teenager mode an app's start is held back for the teen-mode check.
 */
@RunWith(RobolectricTestRunner.class)
public class ManufactureMinorsServiceTest {
    /**
     * Each test calls this only after StartProgram.launch, from which the services and apps it
     * looks up come.
     */
    private static MicroApplicationContext context() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }

    /** Runs the check (on the URGENT pool), gives it up to two seconds to reach the expected mode and waits for its end. */
    private static String appModeAfter(ManufactureMinorsService service, String expected) throws Exception {
        service.checkAndChangeToTargetMode();
        String mode = null;
        // Polls every 20 ms for at most 100 rounds, about two seconds, and leaves early once the
        // mode equals expected. If the mode never matches, the last mode read is returned, so the
        // assertion reports the actual value.
        for (int i = 0; i < 100 && !expected.equals(mode); i++) {
            Thread.sleep(20);
            mode = SettingsManager.getInstance().getSettings().getAppMode();
        }
        // a check still running makes the next one return at once
        for (int i = 0; i < 100 && ((ManufactureMinorsServiceImpl) service).isRunning; i++) {
            // Waits up to another two seconds, at 20 ms a round, for the check to report it has
            // stopped running.
            Thread.sleep(20);
        }
        return mode;
    }

    @Test
    public void appModeFollowsDeviceMinorsMode() throws Exception {
        new StartProgram().launch();
        ManufactureMinorsService service = (ManufactureMinorsService) context()
                .findServiceByInterface(ManufactureMinorsService.class.getName());
        assertNotNull(service);
        ((ConfigService) context().findServiceByInterface(ConfigService.class.getName()))
                .saveConfigs(Collections.singletonMap("enable_force_minor_mode_change", "true"));
        // The forcing switch was saved just above. The support flag and the enabled state are
        // written before the first check; the state is later flipped to disable to see the mode
        // return.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putInt(resolver, ManufactureMinorsService.MINORS_MODE, ManufactureMinorsService.MINORS_MODE_SUPPORT);
        Settings.Secure.putInt(resolver, ManufactureMinorsService.MINORS_MODE_STATE, ManufactureMinorsService.MINORS_MODE_ENABLE);
        assertEquals("teenager", appModeAfter(service, "teenager"));
        // With the state disabled the same check is expected to bring the app back to normal.
        Settings.Secure.putInt(resolver, ManufactureMinorsService.MINORS_MODE_STATE, ManufactureMinorsService.MINORS_MODE_DISABLE);
        assertEquals("normal", appModeAfter(service, "normal"));
    }

    @Test
    public void deviceMinorsModeIsIgnoredWithoutForcedChange() throws Exception {
        new StartProgram().launch();
        ManufactureMinorsService service = (ManufactureMinorsService) context()
                .findServiceByInterface(ManufactureMinorsService.class.getName());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putInt(resolver, ManufactureMinorsService.MINORS_MODE, ManufactureMinorsService.MINORS_MODE_SUPPORT);
        Settings.Secure.putInt(resolver, ManufactureMinorsService.MINORS_MODE_STATE, ManufactureMinorsService.MINORS_MODE_ENABLE);
        // Without enable_force_minor_mode_change saved, the state reads notSupport even though the
        // device keys say supported and enabled.
        assertEquals("notSupport", service.getMinorsModeState(RuntimeEnvironment.getApplication()));
        // Asking for teenager makes appModeAfter wait its full two seconds, so a normal result
        // shows the mode did not change late either.
        assertEquals("normal", appModeAfter(service, "teenager"));
    }

    @Test
    public void teenagerModeHoldsAppStartForCheck() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        // The app mode is switched directly here, without touching the device keys.
        SettingsManager.getInstance().switchToAppMode("teenager", "device", null);
        program.open(MyArchivesApp.APP_ID);
        // The app's main page must not start and the app must not be registered as running; the
        // teen-mode intercept page is started instead.
        assertNull(program.started("com.alipay.mobile.myarchivesapp.activity.ArchivesMainActivity"));
        assertNull(context().findAppById(MyArchivesApp.APP_ID));
        assertNotNull(program.started("com.alipay.mobile.wallet.teenager.InterceptActivity"));
    }
}
