/*
 * Tests two behaviours of the main chat input panel after start-up with a signed-in test user.
 * First, the input bar's hint begins with the default hint string. Second, routeToCreative with
 * one uploaded image opens CreativeActivity, carrying the mode, the image's cloud id and URL, and
 * a needAppendImage flag as extras. The program field is shared by the helper and the tests so
 * follow can pick up the activity the route started.
 */
package com.pelrilia.leopard.chat.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView;
import com.pelrilia.leopard.creative.CreativeActivity;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.scene.ComponentScene;
import com.pelrilia.leopard.spi.api.ServiceLoader;

import java.util.Collections;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main chat's input panel, reached from the start (app 20002117): its hint and its route to the creative page. */
@RunWith(RobolectricTestRunner.class)
public class InputPanelRouteJobsTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own
     * StartProgram.
     */
    private final StartProgram program = new StartProgram();

    private Activity openMainChat() throws Exception {
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        return top;
    }

    @Test
    public void inputBarShowsTheDefaultHint() throws Exception {
        Activity top = openMainChat();
        String hint = String.valueOf(((EditText) top.findViewById(R.id.et_input_bar)).getHint());
        // startsWith allows text added after the default hint; the actual hint is passed as the
        // failure message.
        assertTrue(hint, hint.startsWith(top.getString(R.string.input_hint_default_leopard)));
    }

    @Test
    public void recommendedCreativeRouteOpensTheCreativePageWithTheImage() throws Exception {
        openMainChat();
        InputPanelComponent panel = (InputPanelComponent) ServiceLoader.INSTANCE.findService(
                JvmClassMappingKt.getKotlinClass(InputPanelControl.class), ComponentScene.SCENE_MAIN_CHAT.getScene());
        // The image takes a cloud id, a URL and five empty strings; only the first two are
        // expected back as intent extras.
        panel.routeToCreative("image", Collections.singletonList(
                new ImageUploadPanelView.UploadedImage("c1", "https://example.invalid/a.png", "", "", "", "", "")));
        Activity creative = program.follow();
        assertTrue(String.valueOf(creative), creative instanceof CreativeActivity);
        Intent intent = creative.getIntent();
        assertEquals("image", intent.getStringExtra("creativeMode"));
        assertEquals("c1", intent.getStringExtra("cloudId"));
        assertEquals("https://example.invalid/a.png", intent.getStringExtra("imgUrl"));
        assertEquals("needAppendImage", intent.getStringExtra("needAppendImage"));
    }
}
