/*
 * Collects timing milestones for one live session, keyed by a live id, and turns them into a JSON
 * tracking record. start stamps the start once with server time, and callers fill the T0 to T4
 * timestamps and other public fields directly. flushTrackData stores an interim snapshot in SP.
 * end finalizes once, clears that snapshot and hands the record to EmeraldTrackRecordTask on
 * CommonUtils.executeNormal. Nothing is built, stored or dispatched until mT0Timestamp is
 * positive.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.text.TextUtils;

import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.obfuscated.EmeraldTrackRecordTask;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName="unknown", BundleName="multiplatform-phone-product_lens", Level="product", Product=":multiplatform-phone-product_lens")
public final class EmeraldLiveAmaTrackData {
   public String mLiveId;
   public String mChatQueryId;
   public String mBackendTrackData;
   public String mStartReason;
   public long mStartTimestamp;
   public String mEndReason;
   public long mEndTimestamp;
   /**
    * T0 gates the whole record, while T1 to T4 are optional and appear only when positive.
    */
   public long mT0Timestamp;
   public boolean mIsRtcConnected;
   public long mT1Timestamp;
   public long mT2Timestamp;
   public long mT3Timestamp;
   public long mT4Timestamp;

   public EmeraldLiveAmaTrackData(String liveId) {
      LogCatLog.d("EmeraldLiveAmaTrackData", "init, liveId=" + liveId);
      this.mLiveId = liveId;
   }

   public final void start() {
      LogCatLog.d("EmeraldLiveAmaTrackData", "start, startReason=new");
      // Only the first start counts. Once a positive timestamp exists, later calls keep the
      // original reason and time, although the log line still prints.
      if (this.mStartTimestamp <= 0L) {
         this.mStartReason = "new";
         this.mStartTimestamp = AutoTrackerUtils.getServerTimeMillis();
      }

   }

   public final void end(String reason) {
      // A non-empty end reason turns later calls into no-ops. Passing null or an empty reason
      // leaves mEndReason empty, so a later end can still run.
      if (TextUtils.isEmpty(this.mEndReason)) {
         this.mEndReason = reason;
         // For "killed" no end time is taken, so the record carries endTimestamp only if one was
         // set earlier.
         if (!TextUtils.equals(reason, "killed")) {
            this.mEndTimestamp = AutoTrackerUtils.getServerTimeMillis();
         }

         JSONObject trackData = this.buildTrackData();
         if (trackData != null) {
            LogCatLog.d("EmeraldLiveAmaTrackData", "end, trackData=" + trackData);
            // The snapshot saved by flushTrackData is cleared just before the final record is
            // dispatched. If buildTrackData returned null because there is no T0 yet, the snapshot
            // is kept.
            SP.INSTANCE.setEmeraldLiveAmaTrack((String)null);
            LogCatLog.d("BuryRecord_Lens", "recordEmeraldLiveAMATrack, trackData=" + trackData);
            EmeraldTrackRecordTask runnable = new EmeraldTrackRecordTask(trackData, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            CommonUtils.executeNormal(runnable);
         }

      }
   }

   /**
    * Overwrites the stored snapshot with the latest state on each call; tag only labels the log
    * line.
    */
   public final void flushTrackData(final String tag) {
      JSONObject trackData = this.buildTrackData();
      if (trackData != null) {
         LogCatLog.d("EmeraldLiveAmaTrackData", tag + ", trackData=" + trackData);
         SP.INSTANCE.setEmeraldLiveAmaTrack(trackData.toString());
      }

   }

   /**
    * org.json drops a key when put is given null, so a missing id or reason is simply absent.
    * Example: T0=1000 with isRtcConnected true, T2=1500 and all others 0 gives T0 {timestamp:1000,
    * isRtcConnected:true} and T2 {timestamp:1500}, with no T1, T3 or T4.
    */
   public final JSONObject buildTrackData() {
      try {
         JSONObject trackData = new JSONObject();
         trackData.put("liveId", this.mLiveId);
         trackData.put("chatQueryId", this.mChatQueryId);
         trackData.put("startReason", this.mStartReason);
         trackData.put("startTimestamp", this.mStartTimestamp);
         trackData.put("endReason", this.mEndReason);
         if (this.mEndTimestamp > 0L) {
            trackData.put("endTimestamp", this.mEndTimestamp);
         }

         // Checked after the base fields are written, so a zero T0 discards all of them too.
         if (this.mT0Timestamp <= 0L) {
            return null;
         } else {
            JSONObject param3 = new JSONObject();
            param3.put("timestamp", this.mT0Timestamp);
            param3.put("isRtcConnected", this.mIsRtcConnected);
            trackData.put("T0", param3);
            if (this.mT1Timestamp > 0L) {
               JSONObject param1 = new JSONObject();
               param1.put("timestamp", this.mT1Timestamp);
               trackData.put("T1", param1);
            }

            if (this.mT2Timestamp > 0L) {
               JSONObject param2 = new JSONObject();
               param2.put("timestamp", this.mT2Timestamp);
               trackData.put("T2", param2);
            }

            if (this.mT3Timestamp > 0L) {
               JSONObject param4 = new JSONObject();
               param4.put("timestamp", this.mT3Timestamp);
               trackData.put("T3", param4);
            }

            if (this.mT4Timestamp > 0L) {
               JSONObject param5 = new JSONObject();
               param5.put("timestamp", this.mT4Timestamp);
               trackData.put("T4", param5);
            }

            if (!TextUtils.isEmpty(this.mBackendTrackData)) {
               trackData.put("backendTrackData", this.mBackendTrackData);
            }

            return trackData;
         }
      } catch (Exception e) {
         LogCatLog.e("EmeraldLiveAmaTrackData", "buildTrackData", e);
         return null;
      }
   }

   @Override
   public final String toString() {
      return "EmeraldLiveAmaTrackData{mLiveId='" + this.mLiveId + '\'' + ", mChatQueryId='" + this.mChatQueryId + '\'' + ", mBackendTrackData=" + this.mBackendTrackData + ", mStartReason='" + this.mStartReason + '\'' + ", mStartTimestamp=" + this.mStartTimestamp + ", mEndReason='" + this.mEndReason + '\'' + ", mEndTimestamp=" + this.mEndTimestamp + ", mT0Timestamp=" + this.mT0Timestamp + ", mIsRtcConnected=" + this.mIsRtcConnected + ", mT1Timestamp=" + this.mT1Timestamp + ", mT2Timestamp=" + this.mT2Timestamp + ", mT3Timestamp=" + this.mT3Timestamp + ", mT4Timestamp=" + this.mT4Timestamp + '}';
   }
}
