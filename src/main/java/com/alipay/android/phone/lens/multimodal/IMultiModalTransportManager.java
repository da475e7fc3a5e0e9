package com.alipay.android.phone.lens.multimodal;

import android.content.Context;
import android.util.Pair;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

/**
 * Transportation manager interface for a multimodal video session.
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public interface IMultiModalTransportManager {

	/**
     * Initializes the transportation manager with the application context.
     * @param context The application context.
     * @param enableCamera Flag indicating if camera is enabled.
     * @param enableAec Flag indicating if acoustic echo cancellation is enabled.
     * @param enableAi Flag indicating if AI feature is enabled.
     */
	void initialize(Context context, boolean enableCamera, boolean enableAec, boolean enableAi);

    /**
     * Get elapsed time of the current session.
     * @return The elapsed time in milliseconds.
     */
    long getElapsedTime();

	/**
	 * Start a new session.
	 */
	void startSession();

	/**
     * Checks whether the manager is connected.
     * @return true if connected, false otherwise.
     */
    boolean isConnected();

    /**
     * Resets the state of the transportation manager.
     */
    default void resetState() {
    }

    /**
     * Stops the current session.
     */
    void stop();

    /**
     * Releases the resources held by the transportation manager.
     */
    void release();

    /**
     * Sets the transportation manager to running state.
     * @param running Flag indicating if the manager should be in running state.
     */
    void setRunning(boolean running);

    /**
     * Checks whether the transportation manager is currently running.
     * @return true if running, false otherwise.
     */
    boolean isRunning();

    /**
     * Checks whether the transportation manager is ready for use.
     * @return true if ready, false otherwise.
     */
    boolean isReady();

    /**
     * Gets the last active time of the manager.
     * @return The last active time in milliseconds.
     */
    long getLastActiveTime();

    /**
     * Cancel the current processing session.
     */
    default void cancel() {
    }

    /**
     * Closes the transportation manager and releases associated resources.
     */
    void close();

    /**
     * Gets the current session ID.
     * @return The session ID.
     */
    String getSessionId();

    /**
     * Sets the session ID for use in the current transportation manager.
     * @param sessionId The session ID to set.
     */
    void setSessionId(String sessionId);

    /**
     * Checks whether the current session is open.
     * @return true if the session is open, false otherwise.
     */
    boolean isSessionOpen();

    /**
     * Gets the session start time in milliseconds.
     * @return The start time of the session.
     */
    long getStartTime();

    /**
     * Sends an event with its business parameters.
     * @param event The command to send.
     * @param bizParams The business data associated with the event.
     */
    void sendMessage(String event, JSONObject bizParams);

    /**
     * Sends business data.
     * @param bizData The business data to send.
     * @param hasImage Flag indicating if the data contains image.
     * @param startRecordingTime The start time of recording.
     * @param stopRecordingTime The stop time of recording.
     */
    void sendBizData(MultiModalVideoBizData bizData, Pair sessionId, boolean hasImage, long startRecordingTime, long stopRecordingTime);


    /**
     * Checks whether the session should be retried.
     * @param networkReady Flag indicating if the network is ready.
     * @return false by default.
     */
    default boolean shouldRetry(boolean networkReady) {
        // Implementations that do not override this never retry, whatever networkReady says.
        return false;
    }

    /**
     * Retrieves the current query ID associated with the transportation manager.
     * @return The query ID.
     */
    String getQueryId();

    /**
     * Sets the query ID for use in the current transportation manager.
     * @param queryId The query ID to set.
     */
    void setQueryId(String queryId);

    /**
     * Gets the request ID of the current transportation manager.
     * @return The request ID.
     */
    String getRequestId();

    /**
     * Bind an EmeraldEyesVideoViewModel to the transportation manager.
     * @param videoViewModel The EmeraldEyesVideoViewModel to bind.
     */
    void bindVideoViewModel(EmeraldEyesVideoViewModel videoViewModel);

    /**
     * No-op by default, so pause requests are ignored unless an implementation overrides this.
     */
    default void setPaused(boolean isPaused) {
    }

    /**
     * Sets the recording state.
     * @param recording Flag indicating if the recording state is active.
     * @return true if the recording state was successfully set, false otherwise.
     */
    boolean setRecording(boolean recording);

    /**
     * Gets the bizData string.
     */
    String getBizData();

    /**
     * Retrieves the current duration of the recording session.
     * @return The recording duration in milliseconds.
     */
    long getRecordDuration();

    /**
     * No-op by default; audio is toggled only by implementations that override it.
     */
    default void setAudioEnabled(boolean enable) {
    }

    /**
     * No-op by default; implementations with nothing to restore on resume may leave it.
     */
    default void onResume() {
    }

    /**
     * Switches between different camera channels.
     * @param isBackCamera true for back camera, false for front camera.
     * @return true if the camera channel was successfully switched, false otherwise.
     */
    boolean switchChannel(boolean isBackCamera);

}
