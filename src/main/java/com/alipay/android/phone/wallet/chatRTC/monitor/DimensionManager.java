/*
 * Measures the time between call-flow steps and reports each gap to AntAppMonitor as an averaged
 * metric under a numeric code. Each timing setter stamps SystemClock.elapsedRealtime(), which is
 * milliseconds since boot, and reports its difference from any earlier stamp that is non-zero.
 * setStartSessionTime and setReceiveSyncTime each clear every other stamp, so each begins a new
 * cycle, and a gap is reported only when its earlier step was stamped since the latest reset. The
 * voipReport methods send separate custom events built from a Bundle. Callers share one instance
 * through getInstance, so all stamps are shared across them.
 */
package com.alipay.android.phone.wallet.chatRTC.monitor;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.personalbase.log.SocialLogger;

@MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
public class DimensionManager {
    private static final String TAG = "chat_rtc_DimensionManager";
    /**
     * Created lazily by getInstance; the public constructor can still make separate instances that
     * do not share these stamps.
     */
    private static DimensionManager Instance;

    /**
     * app响应 code
     * SDK 会话开始(链接信令通道)
     */
    private long startSessionTime = 0;

    /**
     * 创建房间时间
     */
    private long createRoomTime = 0;

    /**
     * 加入房间时间
     */
    private long enterRoomTime = 0;

    /**
     * 接收sync消息时间
     */
    private long receiveSyncTime = 0;

    /**
     * 显示来电界面的时间
     */
    private long showNoticeTime = 0;

    /**
     * Accept时间
     */
    private long acceptTime = 0;

    public DimensionManager() {

    }

    public
    static DimensionManager getInstance() {
        // Locking on the class means concurrent first calls create only one instance.
        synchronized(DimensionManager.class){
            if(Instance == null)
                Instance = new DimensionManager();
            return Instance;
        }
    }

    /**
     * Every timing metric uses call type 0 and participate type 0, so reports are told apart only
     * by their code.
     */
    private void setDimension(String code, double avg){
        SocialLogger.info(TAG,"code:"+code+",avg"+avg);
        VoiceCallDimension dimension = new VoiceCallDimension();
        dimension.setCallType(0);
        dimension.setParticipateType(0);
        AntAppMonitor.avg(code, avg, dimension);
    }

    public void
    setAcceptTime(){
        SocialLogger.info(TAG,"code:1290,setAcceptTime");
        VoiceCallDimension dimension = new VoiceCallDimension();
        dimension.setParticipateType(0);
        dimension.setCallType(0);
        // Each accept is counted under 1290 before any timing is reported.
        AntAppMonitor.count("1290", dimension);

        this.acceptTime = SystemClock.elapsedRealtime();
        // Example: a notice shown at 10000 ms and accepted at 12500 ms reports 2500 under 1299; a
        // zero stamp means no notice since the last reset, so nothing is sent.
        if(showNoticeTime > 0)
        {
            double avg = acceptTime - showNoticeTime;
            setDimension("1299", avg);
        }
    }

    public void
    setCreateRoomTime(){
        this.createRoomTime = SystemClock.elapsedRealtime();
        // setReceiveSyncTime zeroes startSessionTime, so a room created after a received sync
        // reports no 1295.
        if(startSessionTime > 0)
        {
            double avg = createRoomTime - startSessionTime;
            setDimension("1295", avg);
        }
    }

    public void
    setDuration(double duration){
        // Zero or negative values are dropped for this metric and for 1561.
        if(duration > 0)
            setDimension("1526", duration);
    }

    public void
    setEnterRoomTime(){
        // The three checks are independent, so one call may report 1296, 1300 and 1301 together,
        // each measured from its own earlier stamp.
        this.enterRoomTime = SystemClock.elapsedRealtime();
        if(createRoomTime > 0)
        {
            double avg = enterRoomTime - createRoomTime;
            setDimension("1296", avg);
        }

        if(acceptTime > 0) {
            double avg = enterRoomTime - acceptTime;
            setDimension("1300", avg);
        }

        if(receiveSyncTime > 0){
            double avg = enterRoomTime - receiveSyncTime;
            setDimension("1301", avg);
        }
    }

    public void
    setJoinRoomTime(){
        // The join time stays local, so no later step can measure from it.
        long joinRoomTime = SystemClock.elapsedRealtime();
        if(startSessionTime > 0)
        {
            double avg = joinRoomTime - startSessionTime;
            setDimension("1293", avg);
        }
    }

    public void
    setPageDelayTime(double delayTime){
        if(delayTime > 0)
            setDimension("1561", delayTime);
    }

    public void
    setReceiveSyncTime(){
        // Clearing the other stamps keeps the previous call's times out of this call's gaps.
        this.receiveSyncTime = SystemClock.elapsedRealtime();
        this.startSessionTime = 0;
        this.createRoomTime = 0;
        this.enterRoomTime = 0;
        this.showNoticeTime = 0;
        this.acceptTime = 0;
    }

    /**
     * 显示通知来电界面
     */
    public void setShowNoticeTime(){
        this.showNoticeTime = SystemClock.elapsedRealtime();
        if(receiveSyncTime > 0)
        {
            double avg = showNoticeTime - receiveSyncTime;
            setDimension("1298", avg);
        }
    }

    public void
    setStartCallTime(){
        // Also local, like the join time; it reports from session start (1294) and from room entry
        // (1297) where those are set.
        long startCallTime = SystemClock.elapsedRealtime();
        if(startSessionTime > 0)
        {
            double avg = startCallTime - startSessionTime;
            setDimension("1294", avg);
        }
        if(enterRoomTime > 0) {
            double avg = startCallTime - enterRoomTime;
            setDimension("1297", avg);
        }
    }

    public void
    setStartSessionTime(){
        // Clears all receive-side stamps, so gaps such as 1298 and 1301 are not reported in this
        // cycle until a new sync arrives.
        this.startSessionTime = SystemClock.elapsedRealtime();
        this.receiveSyncTime = 0;
        this.acceptTime = 0;
        this.createRoomTime = 0;
        this.enterRoomTime = 0;
        this.showNoticeTime = 0;
    }

    /**
     * 定制埋点
     */

    public void
    voipReportAnswer(Bundle data){
        // The three voipReport methods differ only in event ID; any exception, such as from a null
        // bundle, is logged and swallowed so reporting cannot break the caller.
        try{
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("10031024");
            builder.setBizType("SocialChat");
            builder.setLoggerLevel(2);
            builder.addExtParam("is_Certificate", data.getString("realNameStatus"));
            builder.addExtParam("uid", data.getString("callerId"));
            String realName = data.getString("realName");
            // Only the presence of realName is sent: a missing or empty value gives N, anything
            // else gives Y.
            builder.addExtParam("Real_Name", TextUtils.isEmpty(realName) ? "N" : "Y");
            builder.addExtParam("Voice_or_Video", "Voice");
            builder.build().send();
        }
        catch(Exception e) {
            SocialLogger.error("cm", e);
        }
    }

    public void
    voipReportReceive(Bundle data){
        try{
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("10031028");
            builder.setBizType("SocialChat");
            builder.setLoggerLevel(2);
            builder.addExtParam("is_Certificate", data.getString("realNameStatus"));
            builder.addExtParam("uid", data.getString("callerId"));
            String realName = data.getString("realName");
            builder.addExtParam("Real_Name", TextUtils.isEmpty(realName) ? "N" : "Y");
            builder.addExtParam("Voice_or_Video", "Voice");
            builder.build().send();
        }
        catch(Exception e) {
            SocialLogger.error("cm", e);
        }
    }

    public void
    voipReportReject(Bundle data){
        try{
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("10031027");
            builder.setBizType("SocialChat");
            builder.setLoggerLevel(2);
            builder.addExtParam("is_Certificate", data.getString("realNameStatus"));
            builder.addExtParam("uid", data.getString("callerId"));
            String realName = data.getString("realName");
            builder.addExtParam("Real_Name", TextUtils.isEmpty(realName) ? "N" : "Y");
            builder.addExtParam("Voice_or_Video", "Voice");
            builder.build().send();
        }
        catch(Exception e) {
            SocialLogger.error("cm", e);
        }
    }
}
