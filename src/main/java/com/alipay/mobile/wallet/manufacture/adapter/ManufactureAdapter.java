/*
 * Abstract base that every vendor adapter extends. ManufactureFactory creates one reflectively, so
 * a subclass needs a public no-argument constructor. It pairs SceneService's getServiceOneId with
 * vendor hooks for store updates, communication clients keyed by service code, and feedback, plus
 * tryInit methods that start each feature.
 */
package com.alipay.mobile.wallet.manufacture.adapter;

import android.content.Context;

import com.alipay.mobile.wallet.manufacture.interfaces.CommunicationClient;
import com.alipay.mobile.wallet.manufacture.interfaces.SceneFeedbackCallback;
import com.alipay.mobile.wallet.manufacture.interfaces.SceneService;
import com.alipay.mobile.wallet.manufacture.interfaces.SceneServiceOneIDCallback;
import com.alipay.mobile.wallet.manufacture.interfaces.UpdateStateCallback;
import com.alipay.mobile.wallet.manufacture.model.SceneFeedbackData;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

/** What one phone vendor offers the app (XiaomiAdapter, VivoAdapter): store updates, communication, scene services. */
public abstract class ManufactureAdapter implements SceneService {
    public abstract String getManufactureName();

    /**
     * Clients are keyed by service code, and removeCommunicationClient takes the same code.
     */
    public abstract void addCommunicationClient(String serviceCode, CommunicationClient client);

    public abstract void removeCommunicationClient(String serviceCode);

    public abstract void addDefaultClient();

    public abstract void checkUpdate(Context context, UpdateStateCallback callback);

    public abstract void requestUpdate(Context context);

    public abstract void deleteFeedback(SceneFeedbackCallback callback);

    /** No vendor takes scene feedback unless its adapter says so: logged. */
    public void feedbackEvent(SceneFeedbackData data, SceneFeedbackCallback callback) {
        // The callback is not called here, so a vendor that handles feedback overrides this
        // method.
        LogUtils.info("ManufactureAdapter", getManufactureName() + " feedbackEvent");
    }

    /**
     * Declared abstract again, so every concrete adapter has to implement it.
     */
    @Override
    public abstract void getServiceOneId(Context context, boolean secure, SceneServiceOneIDCallback callback);

    public abstract void tryInitActive();

    public abstract void tryInitCommunication();

    public abstract void tryInitUpdate();

    public abstract void tryInitScene();
}
