/*
 * Checks that destroying the main chat input panel removes one entry from AppCompatDelegate's
 * static listeners list, which is read by reflection. The panel is found as a service for the main
 * chat scene after the usual start-up.
 */
package com.pelrilia.leopard.chat.input;

import static org.junit.Assert.assertEquals;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.scene.ComponentScene;
import com.pelrilia.leopard.spi.api.ServiceLoader;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input panel's colour control lets go of the app's theme listeners when the panel is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class InputPanelColorControlTest {

    @Test
    public void destroyedPanelLeavesNoThemeListenerBehind() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        InputPanelComponent panel = (InputPanelComponent) ServiceLoader.INSTANCE.findService(
                JvmClassMappingKt.getKotlinClass(InputPanelControl.class), ComponentScene.SCENE_MAIN_CHAT.getScene());
        // get(null) works because the field is static; the same list object is read again after
        // onDestroy, so its size shows the removal.
        Field field = AppCompatDelegate.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(null);
        // Counting against the size just before onDestroy keeps listeners held by other components
        // out of the comparison.
        int before = listeners.size();
        panel.onDestroy();
        assertEquals(before - 1, listeners.size());
    }
}
