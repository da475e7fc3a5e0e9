package com.pelrilia.leopard.bizext.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.dialog.FlashVersionPreviewActivity;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A version preview's share button opens the share panel (through the share service) with its link channel; cancel closes it. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {
    @Test
    public void shareOpensThePanelAndCancelClosesIt() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("flashVersionPreview", null)
                .withString("flashVersionPreviewFlashAppJson", "{\"appName\":\"记账本\",\"version\":\"3\",\"instanceId\":\"i1\"}")
                .navigation();
        Activity preview = program.follow();
        assertTrue(String.valueOf(preview), preview instanceof FlashVersionPreviewActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        preview.findViewById(R.id.sl_flash_version_preview_share).performClick();
        program.follow();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel != null && panel.isShowing());
        assertNotNull(StartProgram.findText(panel.getWindow().getDecorView(), "复制链接"));
        View cancel = StartProgram.findText(panel.getWindow().getDecorView(), "取消");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        cancel.performClick();
        program.follow();
        assertFalse(panel.isShowing());
    }

}
