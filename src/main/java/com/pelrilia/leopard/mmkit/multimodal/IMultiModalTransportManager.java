package com.pelrilia.leopard.mmkit.multimodal;

import android.content.Context;
import android.util.Pair;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData;

/**
 * Default methods let an implementation leave out optional features. By default, queries return
 * false, null or -1, and actions do nothing.
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public interface IMultiModalTransportManager
{
  /**
   * By default the extra is dropped and the call goes to sendMessage, which itself returns false
   * unless it is overridden.
   */
  default boolean sendMessageWithExtra(String first, String second, String third, String fourth, String extra)
  {
    return sendMessage(first, second, third, fourth);
  }

  long getStartTime();

  long getEndTime();

  boolean enableAudioCapture(boolean enabled);

  String getRoomId();

  /**
   * Returns -1 when custom events are not implemented.
   */
  default int sendCustomEvent(String type, String payload)
  {
    return -1;
  }

  void setPaused(boolean paused);

  default void updateConfig(String config)
  {
  }

  /**
   * Reports false unless overridden, even after connect() has been called.
   */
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

  String getTrackToken();

  void setQueryId(String queryId);

  boolean enableVideoCapture(boolean enabled);

  void connect();

  long getConnectTime();

  String getSessionId();

  String getTid();

  default void setInterruptEnabled(boolean enabled)
  {
  }

  default void startVideo()
  {
  }

  void disconnect();

  default void init(String bizType, Context context, boolean enableVideo, String userId, String extra)
  {
  }

  boolean enableSpeaker(boolean enabled);

  default void stopVideo()
  {
  }

  long getDuration();

  default boolean isVideoStarted()
  {
    return false;
  }

  void sendVideoFrame(MultiModalVideoBizData bizData, Pair first, Pair second, boolean isKeyFrame, long startTime, long endTime);

  void sendText(String text);

  default void setVideoQuality(int quality)
  {
  }

  boolean isReady();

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

  void start();
}
