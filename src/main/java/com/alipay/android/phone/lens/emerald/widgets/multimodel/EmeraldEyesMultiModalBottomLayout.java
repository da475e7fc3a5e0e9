/*
 * A bottom bar that picks one of two layouts based on
 * `AlipayUtils.isPhotoResultVoiceOptEnabled()`, which is read once in the constructor. When the
 * flag is on, `onFinishInflate` shows one child, hides the other, and assembles an input panel
 * through a `ComponentContainer`, with this view as its lifecycle owner. When it is off, the other
 * child is shown and a `BottomLayoutRunnable` is posted instead. `setSendMessageListener` stores
 * the listener only when the panel is enabled and forwards it if the panel control already exists.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.android.phone.lens.obfuscated.BottomLayoutRunnable;
import com.alipay.android.phone.lens.obfuscated.MultiModalBottomRegistrar;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;
import com.pelrilia.leopard.chat.input.KeyboardWatcherController;
import com.pelrilia.leopard.chat.input.listener.SendMessageListener;
import com.pelrilia.leopard.component.api.ComponentContainer;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycle;
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner;
import com.pelrilia.leopard.scene.ComponentScene;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesMultiModalBottomLayout extends LinearLayout implements LifeCycleOwner {

    /**
     * Passed as `defStyleAttr`; 0 means no default style attribute is applied.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Fixed at construction; it selects the branch in `onFinishInflate` and gates
     * `setSendMessageListener`.
     */
    public boolean inputPanelEnabled;
    public InputPanelComponent inputPanelComponent = null;
    /**
     * Null until assigned. `setSendMessageListener` checks it before forwarding.
     */
    public InputPanelControlImpl inputPanelControl = null;
    public SendMessageListener sendMessageListener = null;

    public EmeraldEyesMultiModalBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, DEFAULT_MODE);
        inputPanelEnabled = AlipayUtils.isPhotoResultVoiceOptEnabled();
        LogCatLog.i("EmeraldEyesMultiModalBottomLayout", "init");
        // When disabled, a `BottomLayoutRunnable` with code 1 is queued on this view so it runs in
        // a later UI message, not during construction.
        if (!inputPanelEnabled) {
            post(new BottomLayoutRunnable(this, 1));
        }
    }

    /**
     * 初始化输入面板
     * @param root 根视图
     */
    private void setupInputPanel(View root) {
        LogCatLog.i("EmeraldEyesMultiModalBottomLayout", "setupInputPanel: ");
        // 初始化键盘监听
        KeyboardWatcherController.getInstance().initialize((Activity)root.getContext());
        inputPanelComponent = new InputPanelComponent();
        // 组装组件
        ComponentContainer componentContainer = new ComponentContainer(ComponentScene.LENS_FREEZE_FRAME.getScene(), root, this);
        componentContainer.assemble(new MultiModalBottomRegistrar(this, 0));
        // Posted on the component's view so that the follow-up with code 0 runs after assembly has
        // finished.
        inputPanelComponent.getView().post(new BottomLayoutRunnable(this, 0));
    }

    @NonNull
    @Override
    public LifeCycle getLifeCycle() {
        if (getContext() != null && getContext() instanceof AppCompatActivity) {
            return ((AppCompatActivity) getContext()).getLifeCycle();
        }
        // Any context that is not an `AppCompatActivity` throws here rather than returning a null
        // lifecycle.
        throw new IllegalStateException("Context is not an instance of AppCompatActivity");
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        LogCatLog.i("EmeraldEyesMultiModalBottomLayout", "onFinishInflate");
        // The trace section wraps both branches and is closed at the end of this method.
        TraceUtils.beginSection("setupInputPanel");
        if (inputPanelEnabled) {
            // The two ids are toggled opposite to each other in both branches, so exactly one of
            // the two children is visible.
            findViewById(698744973).setVisibility(VISIBLE);
            findViewById(698744841).setVisibility(GONE);
            // 初始化输入面板
            setupInputPanel(this);
        } else {
            findViewById(698744973).setVisibility(GONE);
            findViewById(698744841).setVisibility(VISIBLE);
            // The top gravity is set only in the disabled branch.
            setGravity(Gravity.TOP);
        }
        // Raises this bar in its parent's drawing order on both paths.
        bringToFront();
        TraceUtils.endSection();
    }

    public void setSendMessageListener(SendMessageListener sendMessageListener) {
        // When the panel is disabled, the listener is dropped entirely.
        if (inputPanelEnabled) {
            this.sendMessageListener = sendMessageListener;
            // If the control is not yet set, the listener is only stored here.
            if (inputPanelControl != null) {
                LogCatLog.i("EmeraldEyesMultiModalBottomLayout", "setSendMessageListener:  inputPanelControl is  not null=" );
                inputPanelControl.setSendMessageListener(sendMessageListener);
            }
        }
    }

}
