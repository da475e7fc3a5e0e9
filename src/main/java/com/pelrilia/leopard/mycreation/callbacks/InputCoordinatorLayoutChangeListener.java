/*
 * Layout-change listener that forwards every layout change of the observed view to
 * FlashAppMyCreationInputCoordinator.applyInputPanelLayoutDelegate. It passes the coordinator
 * captured at construction, the view, and its new and old bounds. When the patch redirect is set,
 * all nine arguments, their types and the void return type are packed into one array for
 * PatchProxy. A supported result then ends the callback before the delegate runs.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationInputCoordinator;

public final class InputCoordinatorLayoutChangeListener implements View.OnLayoutChangeListener {
    public FlashAppMyCreationInputCoordinator coordinator;
    // Hot-patch redirect; when set, a patch may take over the members below.
    public static ChangeQuickRedirect patchRedirect;

    public InputCoordinatorLayoutChangeListener(FlashAppMyCreationInputCoordinator flashAppMyCreationInputCoordinator) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{flashAppMyCreationInputCoordinator});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.coordinator = flashAppMyCreationInputCoordinator;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (patchRedirect != null) {
            // Arguments followed by their types and the return type.
            Object[] proxyArgs = new Object[19];
            // Slots 0 to 8 take the view and the eight bounds, autoboxed to Integer. Slots 9 to 17
            // repeat their types in the same order, and slot 18 holds the return type, giving 9 +
            // 9 + 1 = 19 slots.
            proxyArgs[0] = view;
            proxyArgs[1] = left;
            proxyArgs[2] = top;
            proxyArgs[3] = right;
            proxyArgs[4] = bottom;
            proxyArgs[5] = oldLeft;
            proxyArgs[6] = oldTop;
            proxyArgs[7] = oldRight;
            proxyArgs[8] = oldBottom;
            proxyArgs[9] = View.class;
            proxyArgs[10] = int.class;
            proxyArgs[11] = int.class;
            proxyArgs[12] = int.class;
            proxyArgs[13] = int.class;
            proxyArgs[14] = int.class;
            proxyArgs[15] = int.class;
            proxyArgs[16] = int.class;
            proxyArgs[17] = int.class;
            // The return type is void.class rather than Void.class, matching the primitive void
            // return of onLayoutChange.
            proxyArgs[18] = void.class;
            if (PatchProxy.proxy(proxyArgs, this, patchRedirect, "1").isSupported) {
                return;
            }
        }
        // The eight bounds are passed in the listener's own order: new left, top, right, bottom,
        // then the old four.
        FlashAppMyCreationInputCoordinator.applyInputPanelLayoutDelegate(this.coordinator, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
