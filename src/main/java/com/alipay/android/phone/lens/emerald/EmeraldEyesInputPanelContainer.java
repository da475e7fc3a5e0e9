/*
 * Hosts a text input panel whose layout is inflated asynchronously after construction, and which
 * setupInflatedPanel later hands to setupInputPanel. Setup adds the view, builds a
 * LensEditorComponent through a ComponentContainer and applies any hint, text or gradient setting
 * that setters stored in the pending fields while no editor existed. Setup also registers a
 * keyboard watcher listener and subscribes to the AIGC page showing and hidden bus events, which
 * toggle the showing flag only for events from this view's own activity. Detaching hides the
 * keyboard, unregisters that listener and destroys the shared keyboard watcher controller. For
 * this exact class, attach and detach go through DexAOP proxies, while subclasses run the
 * implementations directly.
 */
package com.alipay.android.phone.lens.emerald;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.obfuscated.InputPanelComponentAdder;
import com.alipay.android.phone.lens.obfuscated.InputSendListener;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.utils.AsyncLayoutInflater;
import com.alipay.android.phone.lens.utils.TraceUtils;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.ViewGroup_onDetachedFromWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onAttachedToWindow__stub;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.beehive.eventbus.ThreadMode;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.element.lens.LensEditorComponent;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;
import com.pelrilia.leopard.chat.input.KeyboardWatcherController;
import com.pelrilia.leopard.component.api.ComponentContainer;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycle;
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner;
import com.pelrilia.leopard.utils.TransparentNaviBarHelper;

import java.util.HashMap;

/**
 * 输入面板容器视图，负责管理和显示输入面板的布局及交互。
 * 通过 {@link KeyboardWatcher} 监听软键盘状态。
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public class EmeraldEyesInputPanelContainer extends RelativeLayout implements ViewGroup_onAttachedToWindow__stub,
        ViewGroup_onDetachedFromWindow__stub, View_onAttachedToWindow__stub, View_onDetachedFromWindow__stub,
        IEventSubscriber, LifeCycleOwner {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public float collapsedOffset, expandedOffset, extraOffset;
    public boolean isDocked;
    public int keyboardHeight;
    public long lastHideTime;
    public View panelView, translateView;
    public static final int DEFAULT_STATE = 0;
    
    /**
     * Captured from getY() in setupInputPanel, so it reflects the container's position at the
     * moment inflation finished.
     */
    public float viewY = 0;
    /**
     * Null until setupInputPanel runs; created and registered there, and unregistered on detach
     * only if it was ever created.
     */
    public InputPanelKeyboardListener inputPanelKeyboardListener = null;
    /**
     * Null until inflation completes; every setter checks it to choose between forwarding to the
     * editor and storing a pending value.
     */
    public LensEditorComponent editorComponent = null;
    /**
     * Assigned the container itself during setup, not a separate child view.
     */
    public View gridBackgroundView = null;
    public int pendingId = -1;
    public Long lastTimestamp = 0L;
    public KeyboardListener keyboardListener = null;
    /**
     * Filled from TransparentNaviBarHelper during setup and left at 0 before then.
     */
    public int navigationBarHeight = 0;
    /**
     * Changed only by onEvent, and only for events whose activity hash matches this view's
     * context.
     */
    public boolean showing = false;

    // 编辑组件创建前暂存的参数
    public String pendingHint = null; // 待设置的输入提示
    public String pendingText = null; // 待设置的输入文本
    /**
     * Boxed so that null can mean no pending request, which is distinct from a pending false.
     */
    public Boolean pendingGradientVisible = null; // 待设置的梯度可见性
    
    /**
     * Created eagerly with this container and attached to the editor as its send listener once
     * setupInputPanel builds the editor.
     */
    public InputSendListener inputSendListener = new InputSendListener(this);
    
    /**
     * 构造函数，初始化输入面板容器。
     * @param context 上下文环境
     */
    public EmeraldEyesInputPanelContainer(Context context) {
        // The layout arrives later through the inflate callback, so until then editorComponent is
        // null and the setters fall back to the pending fields.
        super(context);
        // 异步创建输入面板（698810425 为布局资源ID）
        new AsyncLayoutInflater(getContext()).inflateAsync(698810425, this, new TypewriterCallbackAdapter(5, this));
    }
    
    /**
     * 处理视图从窗口移除事件
     */
    private void onDetachedFromWindowImpl() {
        LogCatLog.i("InputPanelContainer", "onDetachedFromWindow");
        super.onDetachedFromWindow();
        
        // A null editor means inflation never finished, so there is no keyboard to hide.
        if (editorComponent != null) {
            editorComponent.showKeyBoard(false);
        }
        
        // 移除键盘监听器
        if (inputPanelKeyboardListener != null) {
            KeyboardWatcher.Companion.getInstance().unregister(inputPanelKeyboardListener);
        }
        
        // Runs even when setup never ran and initialize was never called on the controller.
        KeyboardWatcherController.getInstance().destroy();
    }
    
    /**
     * 处理异步布局加载完成回调
     * 
     * @param container 输入面板容器
     * @param view 加载完成的布局视图
     */
    public static void setupInflatedPanel(EmeraldEyesInputPanelContainer container, View view) {
        TraceUtils.beginSection("setupInputPanel");
        LogCatLog.i("InputPanelContainer", "onInflateFinished: ");
        container.setupInputPanel(view);
        // Raises the inflated panel above any children the container already holds, after the
        // editor has been assembled.
        view.bringToFront();
        TraceUtils.endSection();
    }
    
    /**
     * 隐藏输入面板键盘，释放焦点。
     */
    public final void hideKeyboard() {
        LogCatLog.i("InputPanelContainer", "hideKeyboard");
        LensEditorComponent editor = this.editorComponent;
        if (editor != null) {
            editor.showKeyBoard(false);
        }
    }
    
    /**
     * 显示输入面板键盘。
     */
    public final void showKeyboard() {
        LogCatLog.i("InputPanelContainer", "showKeyboard");
        LensEditorComponent editor = this.editorComponent;
        if (editor != null) {
            editor.showKeyBoard(true);
        }
        // Non-empty existing text is reported to the listener, for example text restored through
        // setInputText; null or empty text and a missing listener skip the callback.
        String inputText = editor != null ? editor.getInputText() : null;
        if (!TextUtils.isEmpty(inputText)) {
            if (this.keyboardListener != null) {
                keyboardListener.onKeyboardShowWithText(inputText);
            }
        }
    }
    
    /**
     * 设置输入面板的内容和布局。
     * @param view 输入面板的根视图
     */
    public final void setupInputPanel(View view) {
        LogCatLog.i("InputPanelContainer", "setupInputPanel: ");
        // The view is added before the editor is assembled, so the component container works on a
        // view that is already attached to this container.
        addView(view);
        
        // This cast requires the inflated view's context to be an Activity, otherwise a
        // ClassCastException ends the setup.
        KeyboardWatcherController.getInstance().initialize((Activity) view.getContext());
        
        editorComponent = new LensEditorComponent(false);
        ComponentContainer componentContainer = new ComponentContainer("lens_editor", view, this);
        componentContainer.assemble(new InputPanelComponentAdder(this, 0));
        editorComponent.setSendMessageListener(inputSendListener);
        
        // Each pending value is applied once and then cleared, so later setter calls go straight
        // to the editor instead of being replayed.
        if (pendingHint != null) {
            editorComponent.setInputHint(pendingHint);
            pendingHint = null;
        }
        if (pendingText != null) {
            editorComponent.setInputText(pendingText);
            pendingText = null;
        }
        if (pendingGradientVisible != null) {
            // Same mapping as setEtGradientVisibilityOverride: true becomes View.VISIBLE,
            // false becomes View.GONE.
            editorComponent.setEtGradientVisibilityOverride(!pendingGradientVisible ? View.GONE : View.VISIBLE);
            pendingGradientVisible = null;
        }
        
        navigationBarHeight = TransparentNaviBarHelper.INSTANCE.getNavigationBarHeight(getContext());
        gridBackgroundView = EmeraldEyesInputPanelContainer.this;
        viewY = getY();
        LogCatLog.i("InputPanelContainer", "view.height " + viewY);
        
        inputPanelKeyboardListener = new InputPanelKeyboardListener(this);
        KeyboardWatcher.Companion.getInstance().register(inputPanelKeyboardListener);
        
        // Events are delivered on the UI thread, so onEvent can write showing without extra
        // synchronization with other UI code.
        EmeraldBus.instance.subscribe(this, ThreadMode.UI, 
            "EVENT_ON_AIGC_PAGE_SHOWING",
            "EVENT_ON_AIGC_PAGE_HIDDEN");
    }
    
    private void onAttachedToWindowImpl() {
        LogCatLog.i("InputPanelContainer", "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    public final void __onAttachedToWindow_stub() {
        // Entry point from the stub interface that runs the real attach logic.
        onAttachedToWindowImpl();
    }

    @Override
    public final void __onDetachedFromWindow_stub() {
        // Entry point from the stub interface that runs the real detach logic.
        onDetachedFromWindowImpl();
    }
    
    @Override
    public LifeCycle getLifeCycle() {
        // Any context that is not an AppCompatActivity, including null, makes this throw rather
        // than return a lifecycle.
        if (getContext() == null || !(getContext() instanceof AppCompatActivity)) {
            throw new IllegalStateException("Context is not an instance of AppCompatActivity");
        }
        return ((AppCompatActivity) getContext()).getLifeCycle();
    }

    @Override
    public final void onAttachedToWindow() {
        try {
            // 子类直接执行，否则交由 DexAOP 代理
            if (getClass() != EmeraldEyesInputPanelContainer.class) {
                onAttachedToWindowImpl();
                return;
            }
            // The proxy receives this class and this instance.
            DexAOPEntry.android_view_ViewGroup_onAttachedToWindow_proxy(EmeraldEyesInputPanelContainer.class, this);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown as it is, without being wrapped.
            throw $sneakyThrow(throwable);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            // 子类直接执行，否则交由 DexAOP 代理
            if (getClass() != EmeraldEyesInputPanelContainer.class) {
                onDetachedFromWindowImpl();
                return;
            }
            DexAOPEntry.android_view_ViewGroup_onDetachedFromWindow_proxy(EmeraldEyesInputPanelContainer.class, this);
        } catch (Throwable throwable) {
            throw $sneakyThrow(throwable);
        }
    }
    
    /**
     * 处理从指定 Activity 接收到的事件。
     *
     * @param eventName 事件名称
     * @param eventData 事件数据
     */
    @Override
    public final void onEvent(String eventName, Object eventData) {
        LogCatLog.i("InputPanelContainer", "onEvent: " + eventName + " eventData: " + eventData);
        // A hash of 0 is taken to mean no resolvable activity, and the event is dropped.
        int activityHashCode = ActivityUtils.getActivityHashCode(getContext());
        if (activityHashCode == 0) return;
        // 确保事件数据是 BaseEvent 类型
        if (eventData instanceof BaseEvent) {
            BaseEvent baseEvent = (BaseEvent) eventData;
            // Events stamped with a different activity hash are ignored, so panels on other pages
            // never toggle this panel's flag.
            if (activityHashCode != baseEvent.getActivityHashCode()) {
                return;
            }
        } else {
            return;
        }
        
        // 根据事件名称更新 showing 状态
        if (TextUtils.equals(eventName, "EVENT_ON_AIGC_PAGE_SHOWING")) {
            showing = true;
        } else if (TextUtils.equals(eventName, "EVENT_ON_AIGC_PAGE_HIDDEN")) {
            showing = false;
        }
    }
    
    /**
     * Before the editor exists, only the latest value is kept, and setupInputPanel maps it with
     * the same VISIBLE/GONE rule.
     */
    public void setEtGradientVisibilityOverride(boolean visible) {
        LogCatLog.d("InputPanelContainer", "setEtGradientVisibilityOverride, visible=" + visible);
        if (editorComponent != null) {
            editorComponent.setEtGradientVisibilityOverride(visible ? View.VISIBLE : View.GONE);
        } else {
            pendingGradientVisible = visible;
        }
    }

    public void setInputHint(String hint) {
        LogCatLog.d("InputPanelContainer", "setInputHint, hint=" + hint);
        // Null or empty becomes "", so a pending hint is never null and still gets applied. For
        // example, setInputHint(null) before inflation stores "", and setup later sets an empty
        // hint.
        if (TextUtils.isEmpty(hint)) {
            hint = "";
        }
        if (editorComponent != null) {
            editorComponent.setInputHint(hint);
        } else {
            pendingHint = hint;
        }
    }

    public void setInputText(String text) {
        LogCatLog.d("InputPanelContainer", "setInputText, text=" + text);
        // Normalized the same way as the hint, so setInputText(null) before inflation still
        // results in an empty text being applied during setup.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        if (editorComponent != null) {
            editorComponent.setInputText(text);
        } else {
            pendingText = text;
        }
    }

    public void setKeyboardListener(KeyboardListener listener) {
        // Holds a single listener: each call replaces the previous one, and null removes it.
        this.keyboardListener = listener;
    }

    private static <T extends Throwable> RuntimeException $sneakyThrow(Throwable throwable) throws T {
        // The cast to the type parameter is erased at runtime, so the original Throwable is thrown
        // without being wrapped. The RuntimeException return type only lets callers write throw at
        // the call site.
        throw (T) throwable;
    }

    @MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
    public interface KeyboardListener {
        void onInputChanged(String text);
        void onKeyboardShowWithText(String currentText);
        /**
         * Takes a raw HashMap, so entry types are not checked at compile time.
         */
        void onVisibilityChanged(boolean visible, HashMap aTriggerPosition);
        /** The panel's send action with the typed text. */
        void onSendText(String text);
    }
}
