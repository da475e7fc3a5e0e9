/*
 * Holds the data for one incoming-call notice as public mutable fields that the caller fills in:
 * room, session and caller identifiers, caller display details, risk prompt text and call state.
 * The constructor first lets an installed patch take over construction. Otherwise it sets
 * defaults: a real-name icon resource and a WAITING call status.
 */
package com.alipay.android.phone.wallet.chatRTC.notice;

import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionStatus;
import com.alipay.android.phone.wallet.chatRTC.model.RoomParamsModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import social.io.reactivex.R;

@MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
public class ChatRTCNoticeModel {
    public static ChangeQuickRedirect quickRedirect;
    public String roomId; //音视频房间ID
    public String sessionId; //通话会话ID
    public String callerId; //主叫userID
    public String realNameStatus; //实名状态
    /**
     * ChatRTCNoticeView applies this icon only when the value is above 0, so 0 leaves the icon the
     * view already shows.
     */
    public int realNameStatusRes; //实名状态图标资源
    public int roomStatus; // 房间状态
    public String nickName; //昵称
    public String headImageUrl; //头像
    public RoomParamsModel roomParamsModel; //房间参数
    public String riskWindowDesc;//安全提示信息
    public String groupId;//群id
    public String riskTps;
    public int participateType;//参与类型
    public String remarkName;// 用户备注

    //呼叫状态
    public String callStatus;
    //呼叫场景
    public int callType;

    public ChatRTCNoticeModel() {
        if (quickRedirect != null) {
            // When the patch returns a ConstructorCode, it runs afterSuper on this object and
            // returns early. The defaults below are then skipped, so realNameStatusRes stays 0 and
            // callStatus stays null.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        realNameStatusRes = R.drawable.ic_real_name_male_young;
        callStatus = CTRTCSessionStatus.WAITING.toString();
    }
}
