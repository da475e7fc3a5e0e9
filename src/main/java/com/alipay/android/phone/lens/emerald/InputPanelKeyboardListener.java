/*
 * Keeps the input panel above the soft keyboard and relays keyboard visibility to the container's
 * keyboardListener. The handlers share state on EmeraldEyesInputPanelContainer: keyboardHeight (-1
 * until measured), isDocked, viewY, navigationBarHeight and lastHideTime. A hide that comes within
 * 200 ms of the previous one is not relayed. Show events are always relayed.
 */
package com.alipay.android.phone.lens.emerald;

import android.os.SystemClock;

import com.alipay.android.phone.lens.obfuscated.InputPanelOffsetRunnable;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;
import com.pelrilia.leopard.chat.input.KeyboardWatcherController;

import java.util.HashMap;

public final class InputPanelKeyboardListener implements KeyboardWatcher.KeyboardStateListener {
    private static final String TAG = "InputPanelContainer";

    public EmeraldEyesInputPanelContainer panelContainer;

    public InputPanelKeyboardListener(EmeraldEyesInputPanelContainer panelContainer) {
        this.panelContainer = panelContainer;
    }

    @Override
    public void onKeyboardStateChanged(boolean isClose) {
        LogCatLog.i(TAG, "onKeyboardStateChanged$isClose");
    }

    @Override
    public void onKeyboardOpened(int top, int bottom, HashMap params) {
        if (panelContainer.keyboardHeight == -1) {
            // Measured only on the first open, as the gap from the panel's bottom edge to the
            // reported bottom: a panel at y=1500 with height 300 and bottom=1000 gives 800.
            panelContainer.keyboardHeight = (int) (panelContainer.panelView.getY() + panelContainer.panelView.getHeight() - bottom);
        }
        LogCatLog.i(TAG, "onKeyboardOpened top=" + top + " bottom=" + bottom + " keyboardHeight=" + panelContainer.keyboardHeight);

        if (!panelContainer.isDocked) {
            // Posted to the panel so the offset runs on the UI thread after pending layout. A
            // docked panel is not moved on open.
            panelContainer.panelView.post(new InputPanelOffsetRunnable(this, 0));
        }

        if (this.panelContainer.keyboardListener != null) {
            this.panelContainer.keyboardListener.onVisibilityChanged(true, params);
        }
    }

    @Override
    public void onKeyboardClosed(int top, int bottom, HashMap params) {
        LogCatLog.i(TAG, "onKeyboardClosed bottom=" + bottom + " viewOriginY=" + panelContainer.viewY);

        // Queued before the debounce check, so the panel is repositioned even when the hide
        // notification is dropped.
        panelContainer.panelView.post(new InputPanelOffsetRunnable(this, 1));

        // lastHideTime is shared with onKeyboardWindowInsetsState, so a hide seen by either path
        // suppresses a second one within 200 ms.
        if (SystemClock.uptimeMillis() - panelContainer.lastHideTime < 200) {
            LogCatLog.i(TAG, "onKeyboardClosed 两次hide 时间太短了");
            return;
        }
        panelContainer.lastHideTime = SystemClock.uptimeMillis();
        if (this.panelContainer.keyboardListener != null) {
            this.panelContainer.keyboardListener.onVisibilityChanged(false, params);
        }
    }

    @Override
    public void onKeyboardProgress(boolean isOpen, int height, float progress, boolean disableKeyboardOffset) {
        // While opening and undocked, the panel follows the animation: height 800 with a 120
        // navigation bar gives translationY -920.
        if (!isOpen || panelContainer.isDocked) {
            // 收起或停靠时还原初始位置
            panelContainer.panelView.setTranslationY(panelContainer.viewY - panelContainer.navigationBarHeight);
        } else {
            panelContainer.panelView.setTranslationY(-height - panelContainer.navigationBarHeight);
        }
    }

    @Override
    public void onKeyboardWindowInsetsState(boolean isEdit, int paddingBottom, HashMap params) {
        LogCatLog.i(TAG, "onKeyboardWindowInsetsState=" + isEdit + " height=" + paddingBottom + " inMultiWindowMode=" + KeyboardWatcherController.getInstance().getInMultiWindowMode() + " mNavigationBarHeight=" + panelContainer.navigationBarHeight);

        // 多窗口模式下，增加一个导航高度的偏移。
        if (KeyboardWatcherController.getInstance().getInMultiWindowMode() && isEdit) {
            panelContainer.panelView.setTranslationY(-panelContainer.navigationBarHeight);
        } else {
            // Only a positive inset that differs from the stored height counts. When no positive
            // height is stored yet, the value is recorded without moving the panel. With 800
            // stored, an inset of 900 moves the panel to -900 and stores 900.
            if (paddingBottom > 0 && paddingBottom != panelContainer.keyboardHeight) {
                if (panelContainer.keyboardHeight > 0) {
                    LogCatLog.i(TAG, "onKeyboardWindowInsetsState LensFragment WindowInsets up max top height=" + paddingBottom + " keyboardHeight=" + panelContainer.keyboardHeight);
                    panelContainer.panelView.setTranslationY(-paddingBottom);
                }
                // 只有在键盘弹出之后，才更新键盘高度
                panelContainer.keyboardHeight = paddingBottom;
            }
        }

        // Only hides are debounced.
        if (!isEdit) {
            if (SystemClock.uptimeMillis() - panelContainer.lastHideTime < 200) {
                LogCatLog.i(TAG, "onKeyboardWindowInsetsState 两次hide 时间太短了");
                return;
            }
            panelContainer.lastHideTime = SystemClock.uptimeMillis();
        }

        if (panelContainer.keyboardListener != null) {
            panelContainer.keyboardListener.onVisibilityChanged(isEdit, params);
        }
    }
}
