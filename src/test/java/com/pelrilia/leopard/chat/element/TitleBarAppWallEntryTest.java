/*
 * Checks that the main chat title bar shows its app wall entry only once asked. After start-up and
 * closing sign-in, the title controller for the main chat scene is looked up as a service. The
 * entry is checked to be absent, showAppWallEntryIcon is called, and the entry must then exist.
 */
package com.pelrilia.leopard.chat.element;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.scene.ComponentScene;
import com.pelrilia.leopard.spi.api.ServiceLoader;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main chat title bar's app wall entry, which the closed lens and the closed favourites page ask to show. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarAppWallEntryTest {
    @Test
    public void showAppWallEntryIconShowsTheEntry() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        // findService takes a Kotlin class, so the Java class is wrapped first; the scene string
        // picks the main chat's instance.
        TitleController title = ServiceLoader.INSTANCE.findService(
                JvmClassMappingKt.getKotlinClass(TitleController.class), ComponentScene.SCENE_MAIN_CHAT.getScene());
        // Asserting absence first shows that the later presence comes from showAppWallEntryIcon
        // and is not there by default.
        assertFalse(title.getTitleBarView().existAppWallEntry());
        title.showAppWallEntryIcon();
        assertTrue(title.getTitleBarView().existAppWallEntry());
    }
}
