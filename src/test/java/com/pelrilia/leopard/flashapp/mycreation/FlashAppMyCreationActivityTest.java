package com.pelrilia.leopard.flashApp.mycreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.flashApp.mycreation.editor.FlashAppEditorState;
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.scene.ComponentScene;
import com.pelrilia.leopard.spi.api.ServiceLoader;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The my-creation page opened by its route with the app to edit (as the remix launcher opens it): the page
 * serves its bridge for its scene, the bridge answers with the routed app, and other pages close it through it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashAppMyCreationActivityTest {
    @Test
    public void routeOpensThePageAndItsBridgeClosesIt() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppMyCreation", null)
                .withString("flashAppInfoJson", "{\"artifactId\":\"art-1\",\"instanceId\":\"ins-1\",\"version\":\"3\",\"status\":\"ACTIVE\",\"extInfo\":{}}")
                .navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FlashAppMyCreationActivity);
        FlashAppMyCreationBridgeService bridge = ServiceLoader.INSTANCE.findService(
                JvmClassMappingKt.getKotlinClass(FlashAppMyCreationBridgeService.class),
                ComponentScene.SCENE_FLASH_APP_MY_CREATION.getScene());
        assertEquals("ins-1", bridge.getCurrentFlashAppInfo().instanceId);
        assertEquals("3", bridge.getCurrentFlashAppInfo().version);
        bridge.closeCurrentPage();
        assertTrue(top.isFinishing());
    }

    /** The input panel of the page sends the editor source the page was opened with (here resolved from a share's scene). */
    @Test
    public void theInputPanelSendsThePagesEditorSource() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppMyCreation", null)
                .withString("flashAppInfoJson", "{\"artifactId\":\"art-1\",\"instanceId\":\"ins-1\",\"version\":\"3\",\"status\":\"ACTIVE\",\"extInfo\":{}}")
                .withString("sourceScene", "share")
                .navigation();
        FlashAppMyCreationActivity page = (FlashAppMyCreationActivity) program.follow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("flash_app_share_edit", page.getInputPanelComponent().resolveEditorSource());
    }

    /** A web error toast's repair (FlashAppPlugin) opens the editor sheet with the instruction sent from it; a tap outside closes it. */
    @Test
    public void errorToastRepairOpensTheEditorWithTheInstruction() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppMyCreation", null)
                .withString("flashAppInfoJson", "{\"artifactId\":\"art-1\",\"instanceId\":\"ins-1\",\"version\":\"3\",\"status\":\"ACTIVE\",\"extInfo\":{}}")
                .navigation();
        FlashAppMyCreationActivity page = (FlashAppMyCreationActivity) program.follow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.getFlashAppEditorService().getCurrentState().getOverlayVisible());
        FlashAppMyCreationBridgeService bridge = ServiceLoader.INSTANCE.findService(
                JvmClassMappingKt.getKotlinClass(FlashAppMyCreationBridgeService.class),
                ComponentScene.SCENE_FLASH_APP_MY_CREATION.getScene());
        bridge.openEditorOverlayAndSendInstruction("the button does nothing", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        FlashAppEditorState state = page.getFlashAppEditorService().getCurrentState();
        assertTrue(state.getOverlayVisible());
        assertTrue(state.isGenerating());
        assertEquals("the button does nothing", state.getPendingInputText());
        assertEquals("art-1", state.getArtifactId());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_overlay_sheet).getVisibility());

        // a tap on the dimmed page outside the sheet closes the editor
        page.findViewById(R.id.backgroundView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.getFlashAppEditorService().getCurrentState().getOverlayVisible());
    }

    /**
     * Opened to play (launchFullscreen, as a card's play opens it), the preview goes fullscreen once the page is laid out;
     * its edit button asks a guest to sign in before any editing, and back returns to the page.
     */
    @Test
    public void launchFullscreenPlaysAndAGuestsEditAsksSignIn() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppMyCreation", null)
                .withString("flashAppInfoJson", "{\"artifactId\":\"art-1\",\"instanceId\":\"ins-1\",\"version\":\"3\",\"status\":\"ACTIVE\",\"extInfo\":{}}")
                .withString("launchFullscreen", "true")
                .navigation();
        FlashAppMyCreationActivity page = (FlashAppMyCreationActivity) program.follow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getPreviewCoordinator().isPreviewFullscreen() || page.getPreviewCoordinator().isPreviewFullscreenAnimating());

        // a guest's edit asks for sign-in: no editor opens and the preview stays fullscreen
        assertTrue(AccountManagerService.INSTANCE.isGuestMode());
        page.getPreviewCoordinator().getEditButtonView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.getFlashAppEditorService().getCurrentState().getOverlayVisible());
        assertTrue(page.getPreviewCoordinator().isPreviewFullscreen());

        // back leaves fullscreen for the page, which stays open
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(page.getPreviewCoordinator().isPreviewFullscreen());
        assertFalse(page.isFinishing());
    }

    /**
     * A part picked in the preview (inspect info sent by the web page) is quoted in the input panel for a question;
     * the quote's close button drops the pick and the panel returns to the main chat.
     */
    @Test
    public void inspectedPartIsQuotedInTheInputUntilClosed() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppMyCreation", null)
                .withString("flashAppInfoJson", "{\"artifactId\":\"art-1\",\"instanceId\":\"ins-1\",\"version\":\"3\",\"status\":\"ACTIVE\",\"extInfo\":{}}")
                .navigation();
        FlashAppMyCreationActivity page = (FlashAppMyCreationActivity) program.follow();
        shadowOf(Looper.getMainLooper()).idle();
        FlashAppMyCreationBridgeService bridge = ServiceLoader.INSTANCE.findService(
                JvmClassMappingKt.getKotlinClass(FlashAppMyCreationBridgeService.class),
                ComponentScene.SCENE_FLASH_APP_MY_CREATION.getScene());
        bridge.onInspectInfoReceived("[{\"selector\":\"#start\"}]", "Start button", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InputPanelModel.INSPECT_ASK, page.getInputCoordinator().getInputPanelModel());
        TextView quote = page.findViewById(R.id.tv_asr_context);
        assertEquals("Start button", String.valueOf(quote.getText()));

        page.findViewById(R.id.iv_ask_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", page.getFlashAppEditorService().getCurrentState().getInspectElements());
        assertEquals(InputPanelModel.MAIN_CHAT, page.getInputCoordinator().getInputPanelModel());
    }

    /** A repair asked while the preview plays fullscreen first returns to the page, then sends the instruction. */
    @Test
    public void errorToastRepairInFullscreenLeavesItBeforeSending() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppMyCreation", null)
                .withString("flashAppInfoJson", "{\"artifactId\":\"art-1\",\"instanceId\":\"ins-1\",\"version\":\"3\",\"status\":\"ACTIVE\",\"extInfo\":{}}")
                .withString("launchFullscreen", "true")
                .navigation();
        FlashAppMyCreationActivity page = (FlashAppMyCreationActivity) program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        FlashAppMyCreationBridgeService bridge = ServiceLoader.INSTANCE.findService(
                JvmClassMappingKt.getKotlinClass(FlashAppMyCreationBridgeService.class),
                ComponentScene.SCENE_FLASH_APP_MY_CREATION.getScene());
        assertTrue(bridge.isPreviewFullscreen());

        bridge.openEditorOverlayAndSendInstruction("the score never resets", "{}");
        assertFalse(page.getFlashAppEditorService().getCurrentState().isGenerating());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(bridge.isPreviewFullscreen());
        assertEquals("the score never resets", page.getFlashAppEditorService().getCurrentState().getPendingInputText());
        assertTrue(page.getFlashAppEditorService().getCurrentState().isGenerating());
    }

    /** Opened from a card to play only (finishOnFullscreenClose), the close button shrinks the preview back and closes the page. */
    @Test
    public void playOnlyPageClosesWithTheFullscreen() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppMyCreation", null)
                .withString("flashAppInfoJson", "{\"artifactId\":\"art-1\",\"instanceId\":\"ins-1\",\"version\":\"3\",\"status\":\"ACTIVE\",\"extInfo\":{}}")
                .withString("launchFullscreen", "true")
                .withString("finishOnFullscreenClose", "true")
                .withString("launchSourceLeft", "40").withString("launchSourceTop", "300")
                .withString("launchSourceWidth", "400").withString("launchSourceHeight", "600")
                .navigation();
        FlashAppMyCreationActivity page = (FlashAppMyCreationActivity) program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(page.getPreviewCoordinator().isPreviewFullscreen());

        page.getPreviewCoordinator().getCloseButtonView().performClick();
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(page.isFinishing());
    }

    /** The app's suggested questions show above the input once the editor opens; a tap sends one as the edit instruction. */
    @Test
    public void aSuggestedQuestionIsSentAsTheInstruction() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppMyCreation", null)
                .withString("flashAppInfoJson", "{\"artifactId\":\"art-1\",\"instanceId\":\"ins-1\",\"version\":\"3\",\"status\":\"ACTIVE\","
                        + "\"extInfo\":{\"entries\":[{\"key\":\"sugList\",\"value\":\"[\\\"make it blue\\\"]\"}]}}")
                .navigation();
        FlashAppMyCreationActivity page = (FlashAppMyCreationActivity) program.follow();
        shadowOf(Looper.getMainLooper()).idle();
        // the user focuses the input bar and the keyboard comes up
        page.findViewById(R.id.et_input_bar).requestFocus();
        com.pelrilia.leopard.chat.input.KeyboardWatcher.Companion.getInstance().notifyKeyboardWindowInsetsState(true, 800, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getFlashAppEditorService().getCurrentState().getOverlayVisible());

        View suggestion = findText(page.getWindow().getDecorView(), "make it blue");
        assertTrue("no suggested question shown", suggestion != null && suggestion.isShown());
        View question = suggestion;
        while (!question.hasOnClickListeners()) {
            question = (View) question.getParent();
        }
        question.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FlashAppEditorState state = page.getFlashAppEditorService().getCurrentState();
        assertEquals("make it blue", state.getPendingInputText());
        assertTrue(state.isGenerating());
        // the row leaves with the send (the session is handled)
        assertTrue(page.findViewById(R.id.tv_suggested) == null);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
