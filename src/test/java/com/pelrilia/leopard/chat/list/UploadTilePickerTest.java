package com.pelrilia.leopard.chat.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.alipay.mobile.beehive.service.PhotoInfo;
import com.alipay.mobile.beehive.service.PhotoSelectListener;
import com.alipay.mobile.beehive.service.PhotoService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.chat.input.InputPanelControl;
import com.pelrilia.leopard.chat.input.InputPanelResourceControl;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.scene.ComponentScene;
import com.pelrilia.leopard.spi.api.ServiceLoader;

import java.time.Duration;
import java.util.Collections;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main chat input panel's upload tile opens the album picker in upload mode: the picked photo goes into the
 * panel's upload row instead of being sent. The album picker is the outside photo SDK's; the test answers for it.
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
        Bundle[] asked = new Bundle[1];
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().registerService(PhotoService.class.getName(), new PhotoService() {
            @Override
            public void selectPhoto(MicroApplication app, Bundle params, PhotoSelectListener listener) {
                asked[0] = params;
                listener.onPhotoSelected(Collections.singletonList(new PhotoInfo("/sdcard/DCIM/a.jpg")), new Bundle());
            }

            @Override
            protected void onCreate(Bundle bundle) {
            }

            @Override
            protected void onDestroy(Bundle bundle) {
            }
        });
        InputPanelComponent panel = (InputPanelComponent) ServiceLoader.INSTANCE.findService(
                JvmClassMappingKt.getKotlinClass(InputPanelControl.class), ComponentScene.SCENE_MAIN_CHAT.getScene());
        panel.getComponentContext().findService(JvmClassMappingKt.getKotlinClass(InputPanelResourceControl.class)).triggerImagePickerLauncher();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the album picker opened", asked[0] != null);
        assertEquals(1, panel.getUploadPanelImageCount());
    }
}
