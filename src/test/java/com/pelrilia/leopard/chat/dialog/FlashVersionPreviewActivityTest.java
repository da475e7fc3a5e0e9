/*
 * Opens the main chat, then navigates to the flashVersionPreview route with the app passed as a
 * JSON string extra, and checks the activity that ends up on top. Its title must read the version
 * after the 版本 prefix, and its name field must show the appName, both taken from that JSON.
 */
package com.pelrilia.leopard.chat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A flash app version's preview (route flashVersionPreview): the version in its title and the app's name. */
@RunWith(RobolectricTestRunner.class)
public class FlashVersionPreviewActivityTest {
    @Test
    public void previewShowsTheVersionAndTheAppName() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashVersionPreview", null)
                .withString("flashVersionPreviewFlashAppJson", "{\"appName\":\"记账本\",\"version\":\"3\"}").navigation();
        Activity top = program.follow();
        // The activity's string is the failure message, so a failure names what opened instead.
        assertTrue(String.valueOf(top), top instanceof FlashVersionPreviewActivity);
        assertEquals("版本 3", ((TextView) top.findViewById(R.id.tv_flash_version_preview_title)).getText().toString());
        assertEquals("记账本", ((TextView) top.findViewById(R.id.tv_flash_version_preview_app_name)).getText().toString());
    }
}
