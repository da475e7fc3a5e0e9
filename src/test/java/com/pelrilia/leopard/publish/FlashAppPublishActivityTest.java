/*
 * Opens the publish page the way a user reaches it, from a version preview, and checks what it
 * shows and how it guards publishing. openPublish builds each test's starting point: it launches
 * the program, signs in a user with a given nickname, navigates to the preview with an app JSON,
 * and taps its publish button. The tests then read the page's intent and title field, tap the
 * bottom bar to trigger the nickname dialog, or open more settings. One test changes a config
 * value after the page is open and before the tap.
 */
package com.pelrilia.leopard.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.dialog.FlashVersionPreviewActivity;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A version preview's publish button opens the publish page with the app's name as the title; a user whose nickname
 * is still the default one is asked to change it before the app is published; its settings show the app's name.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashAppPublishActivityTest {
    /**
     * Returns the publish page for a fresh program whose signed-in user has the given nickname;
     * the nickname is written straight into the user-info JSON, so it must not contain characters
     * that break that JSON.
     */
    private Activity openPublish(String nickName) throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // The sign-in screen is closed first so the preview opens over the main screen, and its
        // activity is the one that follow() returns.
        program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\",\"nickName\":\"" + nickName + "\"}");
        // The preview gets an app JSON with instanceId i1 and an appName; the publish page later
        // carries i1 as an extra and puts appName in its title field.
        RouteDSLKt.postcard("flashVersionPreview", null)
                .withString("flashVersionPreviewFlashAppJson", "{\"appName\":\"记账本\",\"version\":\"3\",\"instanceId\":\"i1\"}")
                .navigation();
        Activity preview = program.follow();
        assertTrue(String.valueOf(preview), preview instanceof FlashVersionPreviewActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        // The 2 s idle above comes first, so this tap falls outside the click gate's debounce
        // window and is not ignored.
        preview.findViewById(R.id.sl_flash_version_preview_publish).performClick();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FlashAppPublishActivity);
        return top;
    }

    @Test
    public void publishFromThePreviewTakesTheAppsName() throws Exception {
        Activity top = openPublish("Ann");
        assertEquals("i1", top.getIntent().getStringExtra("instanceId"));
        assertEquals("记账本", ((EditText) top.findViewById(R.id.et_flash_app_publish_preview_title)).getText().toString());
    }

    @Test
    public void aDefaultNicknameIsChangedBeforePublishing() throws Exception {
        // This nickname is one the page counts as default, so publishing must first ask for a new
        // one.
        Activity top = openPublish("灵光abc123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Tapping the bottom bar is the publish action; with a default nickname it raises the
        // edit-nickname dialog instead of publishing.
        top.findViewById(R.id.fl_flash_app_publish_bottom).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The null check comes first so a missing dialog fails this assertion instead of throwing
        // NullPointerException on isShowing.
        assertTrue(ask != null && ask.isShowing());
        assertTrue(ask.findViewById(R.id.et_edit_nickname_dialog_input).isShown());
    }

    @Test
    public void anEmptyConfiguredWordListStillSuggestsANickname() throws Exception {
        // The word list is saved after the page opens but before the tap, so the dialog's nickname
        // suggestion is built from an empty configured list.
        Activity top = openPublish("灵光abc123");
        ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName()))
                .saveConfigs(Collections.singletonMap("LP_NICKNAME_FIRST_ARR", "[]"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        top.findViewById(R.id.fl_flash_app_publish_bottom).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_edit_nickname_dialog_input);
        // Non-empty input text shows a suggestion was still filled in when the configured list had
        // no words.
        assertTrue(input.isShown() && input.getText().length() > 0);
    }

    @Test
    public void moreSettingsShowTheAppsNameWithoutTheRemixRow() throws Exception {
        Activity top = openPublish("Ann");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        top.findViewById(R.id.ll_more_settings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings != null && settings.isShowing());
        assertEquals("记账本", ((TextView) settings.findViewById(R.id.tv_flash_app_name_right)).getText().toString());
        // The ll_allow_edit row must be GONE in this dialog, while the app name row shows the
        // preview's appName.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_allow_edit).getVisibility());
    }
}
