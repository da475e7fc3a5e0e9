package com.alipay.android.phone.home.setting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The settings app (20000725, a home grid app) opens the native settings page when the setting my_setting_scheme_rb
 * says so; the page lists its help and sign-out rows under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class MySettingAppTest {
    @Test
    public void settingsAppOpensTheSettingsPage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName()))
                .saveConfigs(Collections.singletonMap("my_setting_scheme_rb", "true"));
        Activity top = program.open("20000725");
        assertTrue(String.valueOf(top), top instanceof MySettingActivity_);
        View page = top.getWindow().getDecorView();
        assertNotNull(StartProgram.findText(page, "设置"));
        assertNotNull(StartProgram.findText(page, "帮助与反馈"));
        assertNotNull(StartProgram.findText(page, "退出登录"));
    }
}
