package com.pelrilia.leopard.chat.input;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;

/**
 * Watches the soft keyboard of one activity window and reports it to {@link KeyboardWatcher}:
 * opened/closed with the visible frame, the window-insets state, and (API 30+) the animation
 * progress through {@link WindowInsetsAnimationCallback}.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class KeyboardWatcherController implements ViewTreeObserver.OnGlobalLayoutListener {

    private static volatile KeyboardWatcherController instance;

    private WeakReference<View> decorViewRef;
    private int keypadHeight;
    private int viewMoveHeight;
    private boolean keyboardShown;
    private boolean inMultiWindowMode;

    public static KeyboardWatcherController getInstance() {
        if (instance == null) {
            synchronized (KeyboardWatcherController.class) {
                if (instance == null) {
                    instance = new KeyboardWatcherController();
                }
            }
        }
        return instance;
    }

    /** Starts watching the activity's window; a previous window is released first. */
    public void initialize(Activity activity) {
        destroy();
        View decorView = activity.getWindow().getDecorView();
        decorViewRef = new WeakReference<>(decorView);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsAnimationCallback.Companion.setWindowInsetsAnimationCallback(decorView, this);
        }
    }

    public void destroy() {
        View decorView = decorViewRef == null ? null : decorViewRef.get();
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.setWindowInsetsAnimationCallback(null);
            }
        }
        decorViewRef = null;
        keyboardShown = false;
        viewMoveHeight = 0;
    }

    @Override
    public void onGlobalLayout() {
        View decorView = decorViewRef == null ? null : decorViewRef.get();
        if (decorView == null) {
            return;
        }
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // In multi-window mode the window, not the screen, is the reference height.
        int totalHeight = inMultiWindowMode ? decorView.getHeight() : decorView.getRootView().getHeight();
        int height = totalHeight - visible.bottom;
        boolean shown = height > totalHeight / 5;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && decorView.getRootWindowInsets() != null) {
            WindowInsets insets = decorView.getRootWindowInsets();
            shown = insets.isVisible(WindowInsets.Type.ime());
            int ime = insets.getInsets(WindowInsets.Type.ime()).bottom;
            int nav = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            height = Math.max(ime - nav, 0);
        }
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        KeyboardWatcher watcher = KeyboardWatcher.Companion.getInstance();
        if (shown) {
            keypadHeight = height;
            watcher.setKeyboardClosed(false);
            watcher.setKeyboardOpen(true);
            watcher.notifyKeyboardWindowInsetsState(true, height, null);
            watcher.notifyKeyboardStateChanged(false);
            watcher.notifyKeyboardOpened(visible.top, visible.bottom, null);
        } else {
            viewMoveHeight = 0;
            watcher.setKeyboardOpen(false);
            watcher.setKeyboardClosed(true);
            watcher.notifyKeyboardWindowInsetsState(false, 0, null);
            watcher.notifyKeyboardStateChanged(true);
            watcher.notifyKeyboardClosed(visible.top, visible.bottom, null);
        }
    }

    /**
     * Height of the keyboard when last fully shown, in pixels. Before the first full show the
     * current move height stands in, so progress reads as complete rather than dividing by 0.
     */
    public int getKeypadHeight() {
        return keypadHeight > 0 ? keypadHeight : Math.max(viewMoveHeight, 1);
    }

    /** How far the content has to move up for the keyboard right now, in pixels. */
    public int getViewMoveHeight() {
        return viewMoveHeight;
    }

    public void setViewMoveHeight(int viewMoveHeight) {
        this.viewMoveHeight = viewMoveHeight;
    }

    public boolean getInMultiWindowMode() {
        return inMultiWindowMode;
    }

    public void setInMultiWindowMode(boolean inMultiWindowMode) {
        this.inMultiWindowMode = inMultiWindowMode;
    }
}
