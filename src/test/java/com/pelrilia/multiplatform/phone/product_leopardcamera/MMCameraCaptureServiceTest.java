/*
 * Robolectric test of the camera capture service used by the chat input. It looks the service up
 * through the launcher's context and asks for a capture with two tabs and the SOLVE action. It
 * follows the camera page that opens and finds its capture fragment in the content container. No
 * camera permission is granted here, so the page shows a notice dialog. Confirming it must answer
 * the listener once: canceled, with no metadata.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alipay.mobile.commonui.widget.APNoticePopDialog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.multiplatform.phone.product_leopardcamera.api.R;
import com.pelrilia.multiplatform.phone.product_leopardcamera.capture.MMCameraCaptureActivity;
import com.pelrilia.multiplatform.phone.product_leopardcamera.capture.MMCaptureFragment;
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCameraCaptureService;
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCaptureListener;
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCaptureMetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The chat input's photo capture: the capture service starts app 20002227, whose page opens, says the camera may
 * not be used (no permission granted here) and answers the caller once, as a cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class MMCameraCaptureServiceTest {
    @Test
    public void captureOpensTheCameraPageAndReportsCancel() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        // The service is an external service, so it is found with getExtServiceByInterface rather
        // than findServiceByInterface.
        MMCameraCaptureService service = (MMCameraCaptureService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().getExtServiceByInterface(MMCameraCaptureService.class.getName());
        assertNotNull(service);
        Bundle params = new Bundle();
        params.putString("bizType", "chat");
        // The tab config is a JSON array of tab names and actions, and KEY_CAMERA_ACTION chooses
        // the SOLVE tab among them.
        params.putString("KEY_CAMERA_TAB_CONFIG", "[{\"tabName\":\"拍照\",\"action\":\"NORMAL\"},{\"tabName\":\"解题\",\"action\":\"SOLVE\"}]");
        params.putString("KEY_CAMERA_ACTION", "SOLVE");
        // Slot 0 holds the canceled flag, slot 1 the metadata and slot 2 how many times the
        // listener was called.
        final Object[] answer = new Object[3];
        service.capture(params, new MMCaptureListener() {
            @Override
            public void onAction(boolean isCanceled, MMCaptureMetaData md) {
                answer[0] = isCanceled;
                answer[1] = md;
                // The first call sets the count to 1 and each later call adds one, so a repeated
                // answer shows up as 2 or more.
                answer[2] = answer[2] == null ? 1 : (Integer) answer[2] + 1;
            }
        });
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof MMCameraCaptureActivity);
        // The capture fragment is the one placed directly in the activity's content container.
        MMCaptureFragment page = (MMCaptureFragment) ((MMCameraCaptureActivity) top).getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        assertNotNull(page);
        // Without the camera permission the page says so; confirming ends the capture as a cancel.
        ShadowLooper.idleMainLooper();
        APNoticePopDialog dialog = (APNoticePopDialog) ShadowDialog.getLatestDialog();
        // The dialog's message must be the app's no-permission text, not just any notice.
        assertEquals(top.getString(R.string.camera_no_permission), dialog.getMsg().getText().toString());
        // The confirm button is found by its label within the dialog's window.
        button(dialog.getWindow().getDecorView(), top.getString(R.string.confirm)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, answer[0]);
        assertNull(answer[1]);
        // A count of exactly 1 shows the cancel was delivered once and not repeated.
        assertEquals(1, answer[2]);
    }

    /**
     * Depth-first search for a Button whose text equals the given string. contentEquals compares
     * it with the button's CharSequence text. Views that are not groups end the loop at once, and
     * null comes back when nothing matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
