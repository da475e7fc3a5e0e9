/*
 * Declares the contract for a multimodal transport: session and connection control, audio and
 * video capture, sending text, video frames, messages and events, and reading back ids, times and
 * state. Most members have defaults that do nothing or return a fixed value, which is -1 for
 * numbers, false for booleans and null for strings, so an implementation overrides only what it
 * supports. The abstract members, such as release, setCallback, getSessionId, getTid,
 * sendVideoFrame and sendText, must be supplied by any concrete implementation.
 */
package com.pelrilia.leopard.mmkit.multimodal;

import android.content.Context;
import android.util.Pair;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public interface IMultiModalTransportManager
{
  /**
   * Drops extra and forwards the first four arguments to sendMessage, whose own default returns
   * false, so an implementation that overrides neither method always gets false.
   */
  default boolean sendMessageWithExtra(String first, String second, String third, String fourth, String extra)
  {
    return sendMessage(first, second, third, fourth);
  }

  /**
   * -1 marks an unknown time here and in getEndTime, getConnectTime and getDuration; the abstract
   * getStartTimeMillis, getEndTimeMillis and getDurationMillis have no such fallback.
   */
  default long getStartTime()
  {
    return -1;
  }

  default long getEndTime()
  {
    return -1;
  }

  default boolean enableAudioCapture(boolean enabled)
  {
    return false;
  }

  default String getRoomId()
  {
    return null;
  }

  default int sendCustomEvent(String type, String payload)
  {
    return -1;
  }

  boolean setPaused(boolean paused);

  default void updateConfig(String config)
  {
  }

  default boolean isConnected()
  {
    return false;
  }

  void release();

  default void setMode(int mode)
  {
  }

  default boolean isRecording()
  {
    return false;
  }

  default void setInBackground(boolean inBackground)
  {
  }

  default void pause()
  {
  }

  void setCallback(MultiModalTransportCallback callback);

  default void resume()
  {
  }

  default String getTrackToken()
  {
    return null;
  }

  default void setQueryId(String queryId)
  {
  }

  default boolean enableVideoCapture(boolean enabled)
  {
    return false;
  }

  default void connect()
  {
  }

  default long getConnectTime()
  {
    return -1;
  }

  String getSessionId();

  String getTid();

  default void setInterruptEnabled(boolean enabled)
  {
  }

  default void startVideo()
  {
  }

  default void disconnect()
  {
  }

  default void init(String bizType, Context context, boolean enableVideo, String userId, String extra)
  {
  }

  default boolean enableSpeaker(boolean enabled)
  {
    return false;
  }

  default void stopVideo()
  {
  }

  default long getDuration()
  {
    return -1;
  }

  default boolean isVideoStarted()
  {
    return false;
  }

  /**
   * This method is abstract, so each concrete transport must accept frames; the two Pair arguments
   * are raw types, so their contents are not type-checked at compile time.
   */
  void sendVideoFrame(MultiModalVideoBizData bizData, Pair first, Pair second, boolean isKeyFrame, long startTime, long endTime);

  void sendText(String text);

  default void setVideoQuality(int quality)
  {
  }

  default boolean isReady()
  {
    return false;
  }

  default boolean sendMessage(String first, String second, String third, String fourth)
  {
    return false;
  }

  default boolean sendEvent(String event, boolean flag)
  {
    return false;
  }

  default void startAudio()
  {
  }

  default void stopAudio()
  {
  }

  default String getConfig(String key)
  {
    return null;
  }

  default void reset()
  {
  }

  default void start()
  {
  }

  // The members the three transports (FusionRt, MultiModal, XUI) implement and the lens view model calls.
  String getTransportType();

  void setTid(String state);

  boolean startRecording(boolean mute);

  void setMute(boolean enable);

  void startSession();

  void cancel();

  boolean switchMicrophone(boolean enabled);

  void onKeyboardClicked();

  long getStartTimeMillis();

  long getEndTimeMillis();

  long getDurationMillis();

  long getVideoTimestamp();

  String getQueryId();

  boolean isActive();

  default void setEchoCancel(boolean enabled)
  {
  }

  default void startSoundRecordHalfDuplex()
  {
  }

  default void initialize(String bizScene, Context context, boolean enabled, String flowTracerId, String connectRole)
  {
  }

  default void onStart()
  {
  }

  default void updateMuteByUser(boolean muteByUser)
  {
  }

  default void onResume()
  {
  }

  default boolean isSupported()
  {
    return false;
  }

  default void onError(int fps)
  {
  }

  /**
   * startWithParams takes one more string than startWithIds, and the two defaults are independent,
   * so overriding one leaves the other still returning false.
   */
  default boolean startWithIds(String prompt, String tid, String flowId, String refFrame)
  {
    return false;
  }

  default boolean startWithParams(String prompt, String tid, String flowId, String refFrame, String promptTmplId)
  {
    return false;
  }

  default boolean sendCommand(String audioEndpoint, boolean mute)
  {
    return false;
  }

  default void stopVideoEffect()
  {
  }

  default boolean stopVideoRecord()
  {
    return false;
  }

  default void onDestroy()
  {
  }

  default String getExtra(String dirName)
  {
    return null;
  }

  default void onFinish()
  {
  }

  default int getErrorCode(String flowSchemeId, String role)
  {
    return -1;
  }

  default void onNotice(String audioEndpoint)
  {
  }

  default void onSpeechStatus(int tidIndex)
  {
  }

  default void onReady()
  {
  }

  default String createQueryId()
  {
    return null;
  }
}
