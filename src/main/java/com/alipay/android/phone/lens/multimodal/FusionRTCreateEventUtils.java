/*
 * Builds the JSON payloads that accompany a multimodal real-time session: command envelopes for
 * recording and text-input events, and per-frame SEI strings describing audio or video state.
 * createEventBinData wraps an MmgwEventModel inside an MmgwCmdModel and returns its bytes.
 * generateAudioSei and generateSei produce frame descriptions that share the same scene and
 * version header. The audio builder stamps time through getClientTimestamp, while the video
 * builder takes frame times from the caller. Both SEI builders return null instead of throwing
 * when input is missing or serialization fails.
 */
package com.alipay.android.phone.lens.multimodal;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.lens.multimodal.cmd.MultiModalInputCMD;
import com.alipay.android.phone.lens.multimodal.model.MultiModalVideoBizData;
import com.pelrilia.leopard.mmkit.multimodal.pb.MmgwCmdTypePB;
import com.alipay.android.phone.lens.rtc.model.MmgwCmdModel;
import com.alipay.android.phone.lens.rtc.model.MmgwEventModel;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.wallet.gaze.video.model.GazeVideoTrackInfo;
import com.alipay.wallet.gaze.video.model.SubjectInfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

@MpaasClassInfo(ExportJarName="unknown", BundleName="multiplatform-phone-product_lens", Level="product", Product=":multiplatform-phone-product_lens")
public abstract class FusionRTCreateEventUtils {
   /**
    * Returns null for a null command or any command other than the five handled ones. Otherwise
    * each call gets a fresh random unique_id.
    */
   public static byte[] createEventBinData(MultiModalInputCMD cmd, String query, String session, String userId) {
      if (cmd != null) {
         MmgwCmdModel mmgwCmdModel = new MmgwCmdModel();
         mmgwCmdModel.unique_id = UUID.randomUUID().toString();
         mmgwCmdModel.version = "1";
         mmgwCmdModel.user_id = userId;
         mmgwCmdModel.product_id = AppInfo.getInstance().getProductID();
         mmgwCmdModel.biz = "cognicore_lingguang";
         mmgwCmdModel.mmgw_cmd_type = MmgwCmdTypePB.EVENT;
         // Filled only once an event exists, with the event serialized as a JSON string nested
         // inside the outer JSON.
         mmgwCmdModel.pb_data = null;
         MultiModalInputCMD CMD_AMA_START = MultiModalInputCMD.CMD_AMA_START_RECORD;
         MultiModalInputCMD CMD_AMA_STOP = MultiModalInputCMD.CMD_AMA_STOP_RECORD;
         MultiModalInputCMD CMD_AMA_TEXT_START = MultiModalInputCMD.CMD_AMA_TEXT_INPUT_START;
         MultiModalInputCMD CMD_AMA_TEXT_END = MultiModalInputCMD.CMD_AMA_TEXT_INPUT_END;
         MultiModalInputCMD CMD_AMA_TEXT_BEGIN = MultiModalInputCMD.CMD_AMA_TEXT_INPUT_BEGIN;
         MmgwEventModel mmgwEvent = null;
         // Event codes: 2/3 for record start/stop, 6/7/8 for text input start/begin/end
         if (cmd == CMD_AMA_START || cmd == CMD_AMA_STOP) {
            String code = cmd == CMD_AMA_START ? "2" : "3";
            mmgwEvent = new MmgwEventModel();
            mmgwEvent.code = code;
            mmgwEvent.query_id = query;
            mmgwEvent.data = "";
            mmgwEvent.session_id = session;
         } else if (cmd == CMD_AMA_TEXT_START || cmd == CMD_AMA_TEXT_BEGIN || cmd == CMD_AMA_TEXT_END) {
            String code = cmd == CMD_AMA_TEXT_START ? "6" : (cmd == CMD_AMA_TEXT_BEGIN ? "7" : (cmd == CMD_AMA_TEXT_END ? "8" : null));
            mmgwEvent = new MmgwEventModel();
            mmgwEvent.code = code;
            mmgwEvent.query_id = query;
            mmgwEvent.data = "";
            mmgwEvent.session_id = session;
         }

         if (mmgwEvent == null) {
            return null;
         } else {
            mmgwCmdModel.pb_data = JSON.toJSONString(mmgwEvent);
            LogCatLog.e("FusionRTCreateEventUtils", "createEventCommandBinData mmgwEvent=" + JSON.toJSONString(mmgwCmdModel));
            // String.getBytes uses the platform default charset, which on Android is UTF-8.
            return JSON.toJSONString(mmgwCmdModel).getBytes();
         }
      } else {
         return null;
      }
   }

   /**
    * Example: isActive=false with state "idle" gives frameValid false and state "idle".
    * isActive=true with any state gives frameValid true and state "ama". clientFrameStart and
    * clientFrameEnd both get the same single timestamp.
    */
   public static String generateAudioSei(boolean isActive, int frameId, String state) {
      JSONObject root;
      try {
         root = new JSONObject();
         root.put("scene", "video");
         root.put("version", "20250918");
         JSONObject frameInfo = new JSONObject();
         frameInfo.put("frameId", frameId);
         frameInfo.put("frameValid", isActive || TextUtils.equals(state, "ama"));
         frameInfo.put("state", isActive ? "ama" : state);
         root.put("frameInfo", frameInfo);
         JSONObject trackData = new JSONObject();
         long clientTs = getClientTimestamp();
         trackData.put("clientFrameStart", clientTs);
         trackData.put("clientFrameEnd", clientTs);
         root.put("trackData", trackData);
      } catch (Throwable e) {
         LogCatLog.e("FusionRTCreateEventUtils", "generateAudioSEI", e);
         return null;
      }

      return root.toString();
   }

   /**
    * Returns null when info is null or anything throws, including a null videoData with a
    * non-empty subjectUpList. frameValid and needGrounding are forced false when inactive, while
    * trustGrounding and state pass through unchanged.
    */
   public static String generateSei(boolean isActive, MultiModalVideoBizData videoData, GazeVideoTrackInfo info, long clientFrameStart, long clientFrameEnd, String state, String trackToken, String roomId) {
      JSONArray subjectInfoList = null;
      if (info == null) {
         LogCatLog.w("FusionRTCreateEventUtils", "trackInfo is null");
         return null;
      } else {
         try {
            JSONObject root = new JSONObject();
            root.put("scene", "video");
            root.put("version", "20250918");
            JSONObject frameInfo = new JSONObject();
            frameInfo.put("frameId", info.frameId);
            frameInfo.put("frameValid", isActive && info.frameValid);
            frameInfo.put("needGrounding", isActive && info.needGrounding);
            frameInfo.put("trustGrounding", info.trustGrounding);
            frameInfo.put("state", state);
            JSONArray currentSubjects = new JSONArray();
            // Null subject lists are treated as empty, so all three arrays are always present,
            // possibly empty.
            List subjectMatchList = info.subjectMatchList == null ? Collections.emptyList() : info.subjectMatchList;
            Iterator matchIterator = subjectMatchList.iterator();

            while(matchIterator.hasNext()) {
               SubjectInfo subjectInfo = (SubjectInfo)matchIterator.next();
               JSONObject jsonObject = new JSONObject();
               jsonObject.put("mId", subjectInfo.mid);
               currentSubjects.put(jsonObject);
            }

            JSONArray focusSubjects = new JSONArray();
            List subjectFocusList = info.subjectFocusList == null ? Collections.emptyList() : info.subjectFocusList;
            Iterator iterator = subjectFocusList.iterator();

            while(iterator.hasNext()) {
               SubjectInfo subjectInfo = (SubjectInfo)iterator.next();
               JSONObject jsonObject = new JSONObject();
               jsonObject.put("mId", subjectInfo.mid);
               focusSubjects.put(jsonObject);
            }

            subjectInfoList = new JSONArray();
            List subjectUpList = info.subjectUpList == null ? Collections.emptyList() : info.subjectUpList;
            iterator = subjectUpList.iterator();

            while(iterator.hasNext()) {
               SubjectInfo subjectInfo = (SubjectInfo)iterator.next();
               // Subject boxes arrive in video pixel coordinates. Each box is rotated together
               // with the frame by the video's rotation, the rotated frame's top-left is moved to
               // the origin, and the box becomes left, top, width and height fractions of the
               // rotated frame, clamped to 0..1. Example: a 1000x500 frame rotated 90 degrees
               // becomes 500x1000, box (100,50,300,150) becomes (350,100,450,300), and the result
               // is [0.7, 0.1, 0.2, 0.2].
               RectF size = new RectF(0.0F, 0.0F, (float)videoData.getWidth(), (float)videoData.getHeight());
               RectF rect = new RectF(subjectInfo.rect);
               Matrix matrix = new Matrix();
               matrix.postRotate((float)videoData.getRotateDegree());
               matrix.mapRect(size);
               matrix.mapRect(rect);
               matrix.reset();
               matrix.postTranslate(-size.left, -size.top);
               matrix.mapRect(size);
               matrix.mapRect(rect);
               JSONArray array = new JSONArray();
               // In a zero-sized frame, 0/0 gives NaN, which survives the clamp and is rejected by
               // JSONArray.put, so the catch returns null. A non-zero value over zero gives
               // infinity, which clamps to 0 or 1.
               array.put(Math.min(Math.max((double)((rect.left - size.left) / size.width()), 0.0D), 1.0D));
               array.put(Math.min(Math.max((double)((rect.top - size.top) / size.height()), 0.0D), 1.0D));
               array.put(Math.min(Math.max((double)(rect.width() / size.width()), 0.0D), 1.0D));
               array.put(Math.min(Math.max((double)(rect.height() / size.height()), 0.0D), 1.0D));
               JSONObject jsonObject = new JSONObject();
               jsonObject.put("mId", subjectInfo.mid);
               jsonObject.put("recPoints", array);
               subjectInfoList.put(jsonObject);
            }

            frameInfo.put("currentSubjects", currentSubjects);
            frameInfo.put("focusSubjects", focusSubjects);
            frameInfo.put("subjectInfoList", subjectInfoList);
            root.put("frameInfo", frameInfo);
            JSONObject trackInfoJson = new JSONObject();
            // A null or empty token and a null room id are sent as empty strings, so both keys
            // always appear.
            trackInfoJson.put("trackToken", !TextUtils.isEmpty(trackToken) ? trackToken : "");
            trackInfoJson.put("roomId", roomId != null ? roomId : "");
            trackInfoJson.put("clientFrameStart", clientFrameStart);
            trackInfoJson.put("clientFrameEnd", clientFrameEnd);
            root.put("trackData", trackInfoJson);
            return root.toString();
         } catch (Throwable e) {
            LogCatLog.e("FusionRTCreateEventUtils", "generateSei", e);
            return null;
         }
      }
   }

   /**
    * Prefers server time from TimeService. It falls back to the device clock when the context or
    * service is missing or reports a non-positive time.
    */
   public static long getClientTimestamp() {
      long timestamp = 0L;
      MicroApplicationContext microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
      if (microApplicationContext != null) {
         TimeService timeService = (TimeService)microApplicationContext.findServiceByInterface(TimeService.class.getName());
         if (timeService != null) {
            timestamp = timeService.getServerTime();
         }
      }

      return timestamp <= 0L ? System.currentTimeMillis() : timestamp;
   }
}
