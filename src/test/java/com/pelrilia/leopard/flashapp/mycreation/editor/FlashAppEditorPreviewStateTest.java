/*
 * Installs a hot-patch redirect that claims support only for method id "2" and answers true to
 * every dispatched call, then checks that the idle-state factory still returns a state with IDLE
 * status and the version it was given.
 */
package com.pelrilia.leopard.flashApp.mycreation.editor;

import static org.junit.Assert.assertEquals;

import com.alipay.instantrun.ChangeQuickRedirect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The idle-state factory under a hot patch that replaces only equals. */
@RunWith(RobolectricTestRunner.class)
public class FlashAppEditorPreviewStateTest {

    @After
    public void reset() {
        // The redirect is a static field, so without this reset the patch would outlive this test
        // and reach later ones.
        FlashAppEditorPreviewState.changeQuickRedirect = null;
    }

    @Test
    public void equalsPatchLeavesTheIdleFactoryToItsOwnCode() {
        FlashAppEditorPreviewState.changeQuickRedirect = new ChangeQuickRedirect() {
            public boolean isSupport(String methodId, Object receiver, Object[] args) {
                return "2".equals(methodId);
            }

            public Object accessDispatch(String methodId, Object receiver, Object[] args) {
                return Boolean.TRUE;
            }
        };
        FlashAppEditorPreviewState state = FlashAppEditorPreviewState.Companion.createIdleState("v1");
        assertEquals(FlashAppEditorPreviewStatus.IDLE, state.getStatus());
        assertEquals("v1", state.getVersion());
    }
}
