/*
 * Builds the text payloads that a multimodal realtime transport sends. createEventCommandBinData
 * wraps a MultiModalInputCMD in an MmgwEventModel, nests that as JSON inside an MmgwCmdModel and
 * returns the outer JSON as bytes. generateAudioSei and generateSei build per-frame JSON strings
 * with scene, frameInfo and trackData sections. generateAudioSei stamps its frame times with
 * currentServerTime, while generateSei takes its times from the caller and uses clampUnit to keep
 * subject boxes within [0, 1]. All methods are static and share only changeRedirect, which lets
 * each one return a proxied result instead of running its body.
 */
package com.pelrilia.leopard.mmkit.multimodal;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.wallet.gaze.video.model.GazeVideoTrackInfo;
import com.alipay.wallet.gaze.video.model.SubjectInfo;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalInputCMD;
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData;
import com.pelrilia.leopard.mmkit.multimodal.pb.MmgwCmdTypePB;
import com.pelrilia.leopard.mmkit.rtc.control.RtcDataControl;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwCmdModel;
import com.pelrilia.leopard.mmkit.rtc.model.MmgwEventModel;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public abstract class FusionRTCreateEventUtils
{
  /**
   * Each method reads this once into a local at its start; when it is non-null and PatchProxy
   * reports isSupported, the method returns the proxy's result and its own code does not run.
   */
  public static ChangeQuickRedirect changeRedirect;

  /**
   * Pins a value to the closed range [0, 1] by taking the max with 0 and then the min with 1: -0.2
   * gives 0.0, 1.3 gives 1.0 and 0.5 stays 0.5.
   */
  public static double clampUnit(double value)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(Double.valueOf(value), null, localChangeQuickRedirect, "0", Double.TYPE, Double.TYPE);
      if (result.isSupported)
        return ((Double)result.result).doubleValue();
    }
    return Math.min(Math.max(value, 0.0D), 1.0D);
  }

  /**
   * Returns null for a null command or for any command that no branch below handles; otherwise it
   * returns the bytes of the outer command JSON, with the event carried inside it.
   */
  public static byte[] createEventCommandBinData(MultiModalInputCMD inputCmd, String queryId, String playBackSessionId, String userUid, String endIndex, String itemId, String backgroundForm, String creativeOptions)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeRedirect;
    if (localChangeQuickRedirect != null)
    {
      Object[] arrayOfObject = new Object[17];
      arrayOfObject[0] = inputCmd;
      arrayOfObject[1] = queryId;
      arrayOfObject[2] = playBackSessionId;
      arrayOfObject[3] = userUid;
      arrayOfObject[4] = endIndex;
      arrayOfObject[5] = itemId;
      arrayOfObject[6] = backgroundForm;
      arrayOfObject[7] = creativeOptions;
      arrayOfObject[8] = MultiModalInputCMD.class;
      arrayOfObject[9] = String.class;
      arrayOfObject[10] = String.class;
      arrayOfObject[11] = String.class;
      arrayOfObject[12] = String.class;
      arrayOfObject[13] = String.class;
      arrayOfObject[14] = String.class;
      arrayOfObject[15] = String.class;
      arrayOfObject[16] = byte[].class;
      PatchProxyResult result = PatchProxy.proxy(arrayOfObject, null, localChangeQuickRedirect, "1");
      if (result.isSupported)
        return (byte[])result.result;
    }
    if (inputCmd == null)
      return null;
    MmgwCmdModel mmgwCmd = new MmgwCmdModel();
    mmgwCmd.mmgw_cmd_type = MmgwCmdTypePB.EVENT;
    mmgwCmd.version = "1";
    // A fresh random UUID is made on each call, so two calls with the same inputs still produce
    // different unique_id values and different bytes.
    mmgwCmd.unique_id = UUID.randomUUID().toString();
    mmgwCmd.user_id = userUid;
    mmgwCmd.product_id = AppInfo.getInstance().getProductID();
    mmgwCmd.biz = "cognicore_lingguang";
    mmgwCmd.pb_data = null;
    MmgwEventModel data = null;
    // Start and stop record events come from RtcDataControl; the stop event gets null for
    // backgroundForm and creativeOptions, so those arguments only reach the start event.
    if (MultiModalInputCMD.CMD_AMA_START_RECORD == inputCmd)
      data = RtcDataControl.createRecordEvent(inputCmd, queryId, playBackSessionId, backgroundForm, creativeOptions);
    else if (MultiModalInputCMD.CMD_AMA_STOP_RECORD == inputCmd)
      data = RtcDataControl.createRecordEvent(inputCmd, queryId, playBackSessionId, null, null);
    // This chain starts a new if rather than continuing the one above, but none of its commands
    // are the record commands, so a record event built above is left in place and at most one
    // branch sets data for any command.
    if (MultiModalInputCMD.CMD_AMA_RESET == inputCmd)
    {
      data = new MmgwEventModel();
      data.code = "1";
      data.query_id = queryId;
      data.data = "";
      data.session_id = playBackSessionId;
    }
    else if (MultiModalInputCMD.CMD_SEND_PLAY_END_INDEX == inputCmd)
    {
      data = new MmgwEventModel();
      data.code = "4";
      data.query_id = queryId;
      data.end_index = endIndex;
      data.session_id = playBackSessionId;
      data.item_id = itemId;
    }
    else if ((MultiModalInputCMD.CMD_AMA_TEXT_INPUT_START == inputCmd) || (MultiModalInputCMD.CMD_AMA_TEXT_INPUT_BEGIN == inputCmd) || (MultiModalInputCMD.CMD_AMA_KEYBOARD_CLOSE == inputCmd) || (MultiModalInputCMD.CMD_AMA_TEXT_INPUT_END == inputCmd))
    {
      String str1;
      // Maps the four text-input commands to event codes: TEXT_INPUT_END gives 8, TEXT_INPUT_BEGIN
      // gives 7, KEYBOARD_CLOSE gives 9, and TEXT_INPUT_START falls to the else and gives 6.
      if (MultiModalInputCMD.CMD_AMA_TEXT_INPUT_END == inputCmd)
        str1 = "8";
      else if (MultiModalInputCMD.CMD_AMA_TEXT_INPUT_BEGIN == inputCmd)
        str1 = "7";
      else if (MultiModalInputCMD.CMD_AMA_KEYBOARD_CLOSE == inputCmd)
        str1 = "9";
      else
        str1 = "6";
      data = new MmgwEventModel();
      data.code = str1;
      data.query_id = queryId;
      data.data = "";
      data.session_id = playBackSessionId;
    }
    else if ((MultiModalInputCMD.CMD_START_VIDEO_EFFECT == inputCmd) || (MultiModalInputCMD.CMD_STOP_VIDEO_EFFECT == inputCmd) || (MultiModalInputCMD.CMD_START_VIDEO_RECORD == inputCmd) || (MultiModalInputCMD.CMD_STOP_VIDEO_RECORD == inputCmd))
    {
      String str1;
      // The video commands follow the same pattern: START_VIDEO_EFFECT gives 11, STOP_VIDEO_EFFECT
      // 12, START_VIDEO_RECORD 13, and STOP_VIDEO_RECORD takes the else and gives 14.
      if (MultiModalInputCMD.CMD_START_VIDEO_EFFECT == inputCmd)
        str1 = "11";
      else if (MultiModalInputCMD.CMD_STOP_VIDEO_EFFECT == inputCmd)
        str1 = "12";
      else if (MultiModalInputCMD.CMD_START_VIDEO_RECORD == inputCmd)
        str1 = "13";
      else
        str1 = "14";
      data = new MmgwEventModel();
      data.code = str1;
      data.query_id = queryId;
      data.data = "";
      data.session_id = playBackSessionId;
      // For starting a video effect, endIndex carries the creative options
      if ((MultiModalInputCMD.CMD_START_VIDEO_EFFECT == inputCmd) && (!TextUtils.isEmpty(endIndex)))
        data.creative_options = endIndex;
    }
    else if (MultiModalInputCMD.CMD_SET_AUDIO_3A_CONFIG == inputCmd)
    {
      // endIndex carries the 3A configuration here
      data = new MmgwEventModel();
      data.code = "23";
      data.query_id = queryId;
      data.session_id = playBackSessionId;
      data.audio_3a_config = endIndex;
    }
    // Data is still null here when the command matched no branch, so no bytes are built and
    // nothing is logged.
    if (data == null)
      return null;
    // The event is serialized to a JSON string first and stored in pb_data, so the outer JSON
    // carries it as an escaped string field rather than as a nested object. The outer object is
    // serialized twice, once for the log and once for the returned bytes, and getBytes uses the
    // platform default charset.
    mmgwCmd.pb_data = JSON.toJSONString(data);
    LogCatLog.e("FusionRTCreateEventUtils", "createEventCommandBinData mmgwEvent=" + JSON.toJSONString(mmgwCmd));
    return JSON.toJSONString(mmgwCmd).getBytes();
  }

  /**
   * Builds the audio SEI JSON for one sequence number. frameValid is true when finish is set or
   * when src equals ama, and state becomes ama whenever finish is set. For example, finish=false
   * with src=ama gives a valid frame with state ama, while finish=false with any other src gives
   * an invalid frame with that src as its state.
   */
  public static String generateAudioSei(boolean finish, int seq, String src)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeRedirect;
    if (localChangeQuickRedirect != null)
    {
      Object[] arrayOfObject = new Object[7];
      arrayOfObject[0] = Boolean.valueOf(finish);
      arrayOfObject[1] = Integer.valueOf(seq);
      arrayOfObject[2] = src;
      arrayOfObject[3] = Boolean.TYPE;
      arrayOfObject[4] = Integer.TYPE;
      arrayOfObject[5] = String.class;
      arrayOfObject[6] = String.class;
      PatchProxyResult result = PatchProxy.proxy(arrayOfObject, null, localChangeQuickRedirect, "2");
      if (result.isSupported)
        return (String)result.result;
    }
    try
    {
      JSONObject localJSONObject1 = new JSONObject();
      localJSONObject1.put("scene", "video");
      localJSONObject1.put("version", "20250918");
      JSONObject localJSONObject2 = new JSONObject();
      localJSONObject2.put("frameId", seq);
      localJSONObject2.put("frameValid", finish || TextUtils.equals(src, "ama"));
      localJSONObject2.put("state", finish ? "ama" : src);
      localJSONObject1.put("frameInfo", localJSONObject2);
      JSONObject localJSONObject3 = new JSONObject();
      // A single server-time reading is used for both clientFrameStart and clientFrameEnd, so the
      // two fields are always equal.
      long l = currentServerTime();
      localJSONObject3.put("clientFrameStart", l);
      localJSONObject3.put("clientFrameEnd", l);
      localJSONObject1.put("trackData", localJSONObject3);
      return localJSONObject1.toString();
    }
    catch (Throwable localThrowable)
    {
      LogCatLog.e("FusionRTCreateEventUtils", "generateAudioSEI", localThrowable);
      return null;
    }
  }

  /**
   * Builds the video SEI JSON for one frame from trackInfo: matched and focused subject ids,
   * subject boxes scaled to the rotated image, an optional card style, and the track token, room
   * id and the caller's frame timestamps. Returns null when trackInfo is null or when anything
   * inside the try throws.
   */
  public static String generateSei(boolean imageIsAma, MultiModalVideoBizData imageBizData, GazeVideoTrackInfo trackInfo, long imageTimestamp, long frameEndTimestamp, String src, String trackToken, String roomId, boolean largeClickableCard)
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeRedirect;
    if (localChangeQuickRedirect != null)
    {
      Object[] arrayOfConstant = new Object[19];
      arrayOfConstant[0] = Boolean.valueOf(imageIsAma);
      arrayOfConstant[1] = imageBizData;
      arrayOfConstant[2] = trackInfo;
      arrayOfConstant[3] = Long.valueOf(imageTimestamp);
      arrayOfConstant[4] = Long.valueOf(frameEndTimestamp);
      arrayOfConstant[5] = src;
      arrayOfConstant[6] = trackToken;
      arrayOfConstant[7] = roomId;
      arrayOfConstant[8] = Boolean.valueOf(largeClickableCard);
      arrayOfConstant[9] = Boolean.TYPE;
      arrayOfConstant[10] = MultiModalVideoBizData.class;
      arrayOfConstant[11] = GazeVideoTrackInfo.class;
      arrayOfConstant[12] = Long.TYPE;
      arrayOfConstant[13] = Long.TYPE;
      arrayOfConstant[14] = String.class;
      arrayOfConstant[15] = String.class;
      arrayOfConstant[16] = String.class;
      arrayOfConstant[17] = Boolean.TYPE;
      arrayOfConstant[18] = String.class;
      PatchProxyResult result = PatchProxy.proxy(arrayOfConstant, null, localChangeQuickRedirect, "3");
      if (result.isSupported)
        return (String)result.result;
    }
    if (trackInfo == null)
    {
      LogCatLog.w("FusionRTCreateEventUtils", "trackInfo is null");
      return null;
    }
    try
    {
      JSONObject localJSONObject1 = new JSONObject();
      localJSONObject1.put("scene", "video");
      localJSONObject1.put("version", "20250918");
      JSONObject localJSONObject2 = new JSONObject();
      localJSONObject2.put("frameId", trackInfo.frameId);
      // frameValid and needGrounding are true only for an ama image; with imageIsAma false both
      // are false whatever trackInfo holds, while trustGrounding is copied unchanged.
      localJSONObject2.put("frameValid", imageIsAma && trackInfo.frameValid);
      localJSONObject2.put("needGrounding", imageIsAma && trackInfo.needGrounding);
      localJSONObject2.put("trustGrounding", trackInfo.trustGrounding);
      localJSONObject2.put("state", src);
      JSONArray localJSONArray1 = new JSONArray();
      List<SubjectInfo> matchList = trackInfo.subjectMatchList;
      // A null subject list is treated as empty, so the matching JSON array is still written, only
      // with no entries.
      for (SubjectInfo localSubjectInfo : matchList == null ? Collections.<SubjectInfo>emptyList() : matchList)
      {
        JSONObject localJSONObject3 = new JSONObject();
        localJSONObject3.put("mId", localSubjectInfo.mid);
        localJSONArray1.put(localJSONObject3);
      }
      JSONArray localJSONArray2 = new JSONArray();
      List<SubjectInfo> focusList = trackInfo.subjectFocusList;
      for (SubjectInfo localSubjectInfo : focusList == null ? Collections.<SubjectInfo>emptyList() : focusList)
      {
        JSONObject localJSONObject3 = new JSONObject();
        localJSONObject3.put("mId", localSubjectInfo.mid);
        localJSONArray2.put(localJSONObject3);
      }
      JSONArray localJSONArray3 = new JSONArray();
      List<SubjectInfo> upList = trackInfo.subjectUpList;
      for (SubjectInfo localSubjectInfo : upList == null ? Collections.<SubjectInfo>emptyList() : upList)
      {
        // imageBizData is read only inside this loop, so it is needed only when subjectUpList has
        // entries; a null there throws, and the catch below returns null. The frame rect is
        // rebuilt for each subject from the image width and height.
        RectF localRectF1 = new RectF(0.0F, 0.0F, imageBizData.getWidth(), imageBizData.getHeight());
        RectF localRectF2 = new RectF(localSubjectInfo.rect);
        // Rotate frame and subject rect, then shift so the rotated frame starts at the origin
        Matrix localMatrix = new Matrix();
        // Example with a 100x200 image, rotation 90 and subject rect (10,20,30,60): rotating about
        // the origin turns the frame into (-200,0,0,100) and the subject into (-60,10,-20,30). The
        // reset and the translate by (200,0) then move them to (0,0,200,100) and (140,10,180,30).
        localMatrix.postRotate(imageBizData.getRotateDegree());
        localMatrix.mapRect(localRectF1);
        localMatrix.mapRect(localRectF2);
        localMatrix.reset();
        localMatrix.postTranslate(-localRectF1.left, -localRectF1.top);
        localMatrix.mapRect(localRectF1);
        localMatrix.mapRect(localRectF2);
        // Subject box relative to the frame: left, top, width, height in [0, 1]
        JSONArray localJSONArray4 = new JSONArray();
        // Continuing the example: left is (140-0)/200 = 0.7, top is (10-0)/100 = 0.1, width is
        // 40/200 = 0.2 and height is 20/100 = 0.2. Each of the four values is clamped to [0, 1] on
        // its own by clampUnit.
        localJSONArray4.put(clampUnit((localRectF2.left - localRectF1.left) / localRectF1.width()));
        localJSONArray4.put(clampUnit((localRectF2.top - localRectF1.top) / localRectF1.height()));
        localJSONArray4.put(clampUnit(localRectF2.width() / localRectF1.width()));
        localJSONArray4.put(clampUnit(localRectF2.height() / localRectF1.height()));
        JSONObject localJSONObject4 = new JSONObject();
        localJSONObject4.put("mId", localSubjectInfo.mid);
        localJSONObject4.put("recPoints", localJSONArray4);
        localJSONArray3.put(localJSONObject4);
      }
      localJSONObject2.put("currentSubjects", localJSONArray1);
      localJSONObject2.put("focusSubjects", localJSONArray2);
      localJSONObject2.put("subjectInfoList", localJSONArray3);
      // extInfo is added only for the large clickable card; otherwise frameInfo has no extInfo key
      // at all.
      if (largeClickableCard)
      {
        JSONObject localJSONObject5 = new JSONObject();
        localJSONObject5.put("knowledgeCardStyle", "largeClickable");
        localJSONObject2.put("extInfo", localJSONObject5);
      }
      localJSONObject1.put("frameInfo", localJSONObject2);
      JSONObject localJSONObject6 = new JSONObject();
      // A null or empty trackToken and a null roomId are both written as empty strings, so
      // trackData always holds both keys.
      localJSONObject6.put("trackToken", !TextUtils.isEmpty(trackToken) ? trackToken : "");
      localJSONObject6.put("roomId", roomId != null ? roomId : "");
      localJSONObject6.put("clientFrameStart", imageTimestamp);
      localJSONObject6.put("clientFrameEnd", frameEndTimestamp);
      localJSONObject1.put("trackData", localJSONObject6);
      return localJSONObject1.toString();
    }
    catch (Throwable localThrowable)
    {
      LogCatLog.e("FusionRTCreateEventUtils", "generateSei", localThrowable);
      return null;
    }
  }

  /**
   * Returns TimeService's server time when it is positive. A missing application context, a
   * missing service, or a zero or negative reading all lead to System.currentTimeMillis().
   */
  public static long currentServerTime()
  {
    ChangeQuickRedirect localChangeQuickRedirect = changeRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, localChangeQuickRedirect, "4", Long.TYPE);
      if (result.isSupported)
        return ((Long)result.result).longValue();
    }
    MicroApplicationContext localMicroApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
    long l = 0L;
    if (localMicroApplicationContext != null)
    {
      // The service is looked up by its interface class name on every call and is not cached.
      TimeService localTimeService = (TimeService)localMicroApplicationContext.findServiceByInterface(TimeService.class.getName());
      if (localTimeService != null)
        l = localTimeService.getServerTime();
    }
    // Fall back to the local clock when no valid server time is available
    if (l <= 0L)
      return System.currentTimeMillis();
    return l;
  }
}
