/*
 * Implements ILeopardInputService with methods that do nothing. Setters and panel show or hide
 * calls ignore their arguments and never invoke the passed InputActionCallback or
 * FeedbackDismissCallback. Getters return null, zero or an empty map. Since setters store nothing,
 * a getter called after its setter still returns null.
 */
package com.pelrilia.leopard.api.noimpl;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.api.ILeopardInputService;
import com.pelrilia.leopard.api.callback.FeedbackDismissCallback;
import com.pelrilia.leopard.api.callback.InputActionCallback;
import com.pelrilia.leopard.api.callback.LeopardInputCallback;
import com.pelrilia.leopard.api.callback.LeopardLensCallback;
import com.pelrilia.leopard.api.callback.LeopardLensDetailCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 空实现
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":com-pelrilia-android-phone-lifeassistant-product_leopard_api", BundleName="com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public class LeopardInputServiceNoImpl implements ILeopardInputService {

    @Override
    public LeopardInputCallback getInputCallback() {
        return null;
    }

    @Override
    public int getInputHeight() {
        // Always 0, whatever was set before, so any offset a caller derives from this height is
        // zero.
        return 0;
    }

    @Override
    public LeopardLensCallback getLensCallback() {
        return null;
    }

    @Override
    public LeopardLensDetailCallback getLeopardLensDetailCallback() {
        return null;
    }

    /**
     * The callback passed here is never invoked, and the same holds for the other panel methods
     * below.
     */
    @Override
    public void hideInputPanel(Map<String, String> params, InputActionCallback callback) {

    }

    @Override
    public void hideTitlePanel(Map<String, String> params, InputActionCallback callback) {

    }

    @Override
    public void putVideoParams(Map<String, String> params) {

    }

    @Override
    public void setInputCallback(LeopardInputCallback inputCallback) {

    }

    @Override
    public void setInputPanelBgViewVisible(boolean visible) {

    }

    @Override
    public Map<String, String> getVideoParams() {
        // A new empty HashMap is built on each call, so a caller may write to it without affecting
        // later calls. Values given to putVideoParams never show up here.
        return new HashMap<>();
    }

    @Override
    public void setLensCallback(LeopardLensCallback lensCallback) {

    }

    @Override
    public void setLeopardLensDetailCallback(LeopardLensDetailCallback callback) {

    }

    @Override
    public void showFeedbackPanel(Context context, Map<String, String> params, FeedbackDismissCallback callback) {

    }

    @Override
    public void showInputPanel(Map<String, String> params, InputActionCallback callback) {

    }

    @Override
    public void showTitlePanel(Map<String, String> params, InputActionCallback callback) {

    }
}
