/*
 * Runs the program to the main chat and triggers the image picker through the input panel's
 * resource control. It then answers the picker page's own activity request with one content URI
 * whose stream is registered with the shadow content resolver. The check is that the panel's
 * upload row then counts exactly one image.
 */
package com.pelrilia.leopard.chat.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alipay.mobile.beehive.service.impl.PhotoPickActivity;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.chat.input.InputPanelControl;
import com.pelrilia.leopard.chat.input.InputPanelResourceControl;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.scene.ComponentScene;
import com.pelrilia.leopard.spi.api.ServiceLoader;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The main chat input panel's upload tile opens the album picker in upload mode: the picked photo goes into the
 * panel's upload row instead of being sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTilePickerTest {
    @Test
    public void aPhotoPickedFromTheUploadTileGoesToTheUploadRow() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        // Looks up the input panel for the main-chat scene through the service loader; findService
        // takes a Kotlin class, hence the JvmClassMappingKt wrapper.
        InputPanelComponent panel = (InputPanelComponent) ServiceLoader.INSTANCE.findService(
                JvmClassMappingKt.getKotlinClass(InputPanelControl.class), ComponentScene.SCENE_MAIN_CHAT.getScene());
        // Fires the launcher directly through the panel's component context instead of tapping the
        // tile.
        panel.getComponentContext().findService(JvmClassMappingKt.getKotlinClass(InputPanelResourceControl.class)).triggerImagePickerLauncher();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity album = program.follow();
        // The page reached after the trigger must be the picker; the message prints whatever page
        // was reached instead.
        assertTrue(String.valueOf(album), album instanceof PhotoPickActivity);
        // the user picks one image in the system picker
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Registers three bytes for the URI, so any read of the picked image through the content
        // resolver gets data.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // Takes the request the picker page itself sent, so that the result is delivered with that
        // page's intent and request code.
        ShadowActivity.IntentForResult asked = shadowOf(album).getNextStartedActivityForResult();
        shadowOf(album).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(image));
        // One simulated second lets the picked image be posted into the upload row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, panel.getUploadPanelImageCount());
    }
}
