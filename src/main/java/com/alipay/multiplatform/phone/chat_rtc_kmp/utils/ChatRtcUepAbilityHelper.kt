/*
 * Reports tracking events for the chat call page through one Uep ability built once from APP_ID
 * and BIZ_TAG. A page start event stores the page hash, and every later exposure and click event
 * copies it into pageHash and target, so commitSocialPageStartEvent must run before them. Exposure
 * and click builders take an spm and a list of keys, and getExpMap turns those keys into a string
 * map read from the user, room and compose models. The risk-dialog, error and status helpers each
 * send a parent spm with no parameters and then child spms with fixed key lists, and each start
 * helper has an end twin that sends the same spms.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.utils.getServerTime
import com.alipay.multiplatform.common.tecla_interface.callee.Uep
import com.alipay.multiplatform.common.tecla_interface.callee.UepBaseParams
import com.alipay.multiplatform.common.tecla_interface.callee.UepClickExParams
import com.alipay.multiplatform.common.tecla_interface.callee.UepExposureExParams
import com.alipay.multiplatform.common.tecla_interface.callee.UepPageParams
import com.alipay.multiplatform.phone.chat_rtc_kmp.APP_ID
import com.alipay.multiplatform.phone.chat_rtc_kmp.BIZ_TAG
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatComposeModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatRtcItemModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.UserModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomInfoModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionEndReason
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp", BundleName = "multiplatform-phone-chat_rtc_kmp")
object ChatRtcUepAbilityHelper {

    /**
     * Built once when the object is initialised, so all callers share this context.
     */
    private val mContext = TeclaContext(APP_ID, BIZ_TAG)
    /**
     * The single ability instance through which every page, exposure and click event in this
     * object is committed.
     */
    private val mUepAbility = Uep.createAbility(mContext)

    // Page hash of the social page, set when its page event starts
    private var hashCode: String = ""

    private const val TAG = "ChatRtcUepAbilityHelper"

    /**
     * Builds a start exposure for one spm: the params map comes from getExpMap with the given
     * keys, the hash comes from the last page start, and the timestamp is read from the server
     * clock at call time.
     */
    fun commitExposureStartEvent(
        aSpm: String,
        keys: List<String>,
        userModel: UserModel?,
        roomInfo: RoomInfoModel?,
        composeModel: ChatComposeModel?
    ) {
        val params = UepExposureExParams()
        params.baseParams = UepBaseParams()
        params.baseParams?.spm = aSpm
        params.baseParams?.bizCode = "SocialChat"
        params.baseParams?.appId = APP_ID
        params.baseParams?.params = getExpMap(keys, userModel, roomInfo, composeModel)
        params.baseParams?.addManualSpm = true
        params.baseParams?.pageHash = hashCode
        params.baseParams?.target = hashCode
        params.baseParams?.pageType = "composeui"
        params.baseParams?.timestamp = getServerTime()
        // Start events carry percent 100 and end events carry percent 0, so a start and end pair
        // for the same spm differ in state, percent and timestamp.
        params.state = "start"
        params.percent = 100
        params.text = ""
        mUepAbility.commitExposureEvent(params)
        logI(TAG, "commitExposureStartEvent: ${params.toJsonString()}")
    }

    /**
     * Commits one start exposure per item, using its uepExposureId as the spm; an empty list
     * commits nothing.
     */
    fun commitIconsExposureEvent(
        aList: List<ChatRtcItemModel>,
        userModel: UserModel?,
        roomInfo: RoomInfoModel?,
        composeModel: ChatComposeModel?
    ) {
        // The key list is built once and shared by every item, so all icons report the same
        // fields.
        val keys = getIconsUepKeys()
        for (i in aList.indices) {
            val model = aList[i]
            val id = model.uepExposureId
            commitExposureStartEvent(
                id,
                keys,
                userModel,
                roomInfo,
                composeModel
            )
        }
    }

    /**
     * Mirror of commitExposureStartEvent that sends state end; it must get the same spm and keys
     * as the matching start call.
     */
    fun commitExposureEndEvent(
        aSpm: String,
        keys: List<String>,
        userModel: UserModel?,
        roomInfo: RoomInfoModel?,
        composeModel: ChatComposeModel?
    ) {
        val params = UepExposureExParams()
        params.baseParams = UepBaseParams()
        params.baseParams?.spm = aSpm
        params.baseParams?.bizCode = "SocialChat"
        params.baseParams?.appId = APP_ID
        params.baseParams?.params = getExpMap(keys, userModel, roomInfo, composeModel)
        params.baseParams?.addManualSpm = true
        params.baseParams?.pageHash = hashCode
        params.baseParams?.target = hashCode
        params.baseParams?.pageType = "composeui"
        // If the server time is T, this stamp is T + 550, while a start built at the same moment
        // carries T, so the end event always has the later stamp.
        params.baseParams?.timestamp = getServerTime() + 550
        params.state = "end"
        params.percent = 0
        params.text = ""
        mUepAbility.commitExposureEvent(params)
        logI(TAG, "commitExposureEndEvent: ${params.toJsonString()}")
    }

    /**
     * Must run before any exposure or click event, since those read the hash stored here.
     */
    fun commitSocialPageStartEvent(hashCode: String) {
        // The parameter shadows the field, so the explicit receiver is needed to update the shared
        // hash.
        this.hashCode = hashCode
        val params = UepPageParams()
        params.spm = "a21.b124225"
        params.bizCode = "SocialChat"
        params.appId = APP_ID
        params.addManualSpm = true
        params.pageHash = hashCode
        params.state = "start"
        params.pageType = "composeui"
        mUepAbility.commitPageEvent(params)
        logI(TAG, "commitSocialPageStartEvent: ${params.toJsonString()}")
    }

    /**
     * Uses the hash stored by the last page start. The field is not reset here, so events sent
     * afterwards still carry that hash.
     */
    fun commitSocialPageEndEvent() {
        val params = UepPageParams()
        params.spm = "a21.b124225"
        params.bizCode = "SocialChat"
        params.appId = APP_ID
        params.addManualSpm = true
        params.pageHash = hashCode
        params.state = "end"
        params.pageType = "composeui"
        mUepAbility.commitPageEvent(params)
        logI(TAG, "commitSocialPageEndEvent: ${params.toJsonString()}")
    }

    /**
     * Unlike the exposure builders, this sets no pageType or timestamp on the base params.
     */
    fun commitClickEvent(
        aSpm: String,
        keys: List<String>,
        userModel: UserModel?,
        roomInfo: RoomInfoModel?,
        composeModel: ChatComposeModel?
    ) {
        val params = UepClickExParams()
        params.baseParams = UepBaseParams()
        params.baseParams?.spm = aSpm
        params.baseParams?.bizCode = "SocialChat"
        params.baseParams?.appId = APP_ID
        params.baseParams?.params = getExpMap(keys, userModel, roomInfo, composeModel)
        params.baseParams?.addManualSpm = true
        params.baseParams?.pageHash = hashCode
        params.baseParams?.target = hashCode
        params.text = ""
        mUepAbility.commitClickEvent(params)
        logI(TAG, "commitClickEvent: ${params.toJsonString()}")
    }

    /**
     * Sends three start exposures: the dialog parent with an empty key list, which yields an empty
     * params map, and then two child spms that each carry the five keys below.
     */
    fun commitRiskDialogEvent(
        userModel: UserModel?,
        roomInfo: RoomInfoModel?,
        composeModel: ChatComposeModel?
    ) {
        logI(TAG, "commitRiskDialogEvent")
        val keys = mutableListOf<String>().apply {
            add("is_Certificate")
            add("Real_Name")
            add("uid")
            add("Call_Type")
            add("Resource")
        }
        commitExposureStartEvent(
            "a21.b124225.c414025",
            mutableListOf(),
            userModel, roomInfo, composeModel
        )
        commitExposureStartEvent(
            "a21.b124225.c414025.d567733",
            keys,
            userModel, roomInfo, composeModel
        )
        commitExposureStartEvent(
            "a21.b124225.c414025.d567734",
            keys,
            userModel, roomInfo, composeModel
        )
    }

    /**
     * Ends the same three spms, in the same order and with the same key lists, as
     * commitRiskDialogEvent.
     */
    fun commitRiskDialogEndEvent(
        userModel: UserModel?,
        roomInfo: RoomInfoModel?,
        composeModel: ChatComposeModel?
    ) {
        logI(TAG, "commitRiskDialogEndEvent")
        val keys = mutableListOf<String>().apply {
            add("is_Certificate")
            add("Real_Name")
            add("uid")
            add("Call_Type")
            add("Resource")
        }
        commitExposureEndEvent(
            "a21.b124225.c414025",
            mutableListOf(),
            userModel, roomInfo, composeModel
        )
        commitExposureEndEvent(
            "a21.b124225.c414025.d567733",
            keys,
            userModel, roomInfo, composeModel
        )
        commitExposureEndEvent(
            "a21.b124225.c414025.d567734",
            keys,
            userModel, roomInfo, composeModel
        )
    }

    /**
     * The caller supplies the clicked spm; the key list matches the one the risk dialog exposures
     * use.
     */
    fun commitRiskDialogClickEvent(
        aSpm: String,
        userModel: UserModel?,
        roomInfo: RoomInfoModel?,
        composeModel: ChatComposeModel?
    ) {
        val keys = mutableListOf<String>().apply {
            add("is_Certificate")
            add("Real_Name")
            add("uid")
            add("Call_Type")
            add("Resource")
        }
        commitClickEvent(
            aSpm,
            keys,
            userModel,
            roomInfo,
            composeModel
        )
    }

    /**
     * Sends a start exposure for the error parent spm with no parameters, then one for its child
     * spm with keys that include the error text.
     */
    fun commitErrorExposureEvent(
        userModel: UserModel?, roomInfo: RoomInfoModel?, composeModel: ChatComposeModel?
    ) {
        val keys = mutableListOf<String>().apply {
            add("is_Certificate")
            add("Real_Name")
            add("uid")
            add("Abnormal_state")
            add("Stay_Page")
        }
        commitExposureStartEvent(
            "a21.b124225.c413271",
            mutableListOf(),
            userModel, roomInfo, composeModel
        )
        commitExposureStartEvent(
            "a21.b124225.c413271.d566090",
            keys,
            userModel, roomInfo, composeModel
        )
    }

    /**
     * Ends the two spms that commitErrorExposureEvent started, with matching key lists.
     */
    fun commitErrorExposureEndEvent(
        userModel: UserModel?, roomInfo: RoomInfoModel?, composeModel: ChatComposeModel?
    ) {
        val keys = mutableListOf<String>().apply {
            add("is_Certificate")
            add("Real_Name")
            add("uid")
            add("Abnormal_state")
            add("Stay_Page")
        }
        commitExposureEndEvent(
            "a21.b124225.c413271",
            mutableListOf(),
            userModel, roomInfo, composeModel
        )
        commitExposureEndEvent(
            "a21.b124225.c413271.d566090",
            keys,
            userModel, roomInfo, composeModel
        )
    }

    /**
     * Sends the status parent spm with no parameters, then its child spm with call duration and
     * end reason.
     */
    fun commitStatusExposureEvent(
        userModel: UserModel?, roomInfo: RoomInfoModel?, composeModel: ChatComposeModel?
    ) {
        logI(TAG, " start commitStatusExposureEvent a21.b124225.c413267 ")
        commitExposureStartEvent(
            "a21.b124225.c413267",
            mutableListOf(),
            userModel, roomInfo, composeModel
        )
        val keys = mutableListOf<String>().apply {
            add("is_Certificate")
            add("Real_Name")
            add("uid")
            add("Call_Duration")
            add("Finish_Reason")
        }
        logI(TAG, " start commitStatusExposureEvent a21.b124225.c413267.d566086 ")
        commitExposureStartEvent(
            "a21.b124225.c413267.d566086",
            keys,
            userModel, roomInfo, composeModel
        )
    }

    /**
     * Ends the two status spms in the same order as commitStatusExposureEndEvent's start twin, and
     * logs before and after.
     */
    fun commitStatusExposureEndEvent(
        userModel: UserModel?, roomInfo: RoomInfoModel?, composeModel: ChatComposeModel?
    ) {
        logI(TAG, " end commitStatusExposureEndEvent a21.b124225.c413267 ")
        commitExposureEndEvent(
            "a21.b124225.c413267",
            mutableListOf(),
            userModel, roomInfo, composeModel
        )
        val keys = mutableListOf<String>().apply {
            add("is_Certificate")
            add("Real_Name")
            add("uid")
            add("Call_Duration")
            add("Finish_Reason")
        }
        commitExposureEndEvent(
            "a21.b124225.c413267.d566086",
            keys,
            userModel, roomInfo, composeModel
        )
        logI(TAG, " end commitStatusExposureEndEvent a21.b124225.c413267.d566086 ")
    }

    /**
     * Builds the tracking parameters for the given keys; unknown keys are skipped.
     */
    fun getExpMap(
        keys: List<String>,
        userModel: UserModel?,
        roomInfo: RoomInfoModel?,
        composeModel: ChatComposeModel?
    ): Map<String, String> {
        // mutableMapOf keeps insertion order, so entries follow the order of the keys; a repeated
        // key overwrites its earlier entry.
        val map = mutableMapOf<String, String>()
        for (i in keys.indices) {
            when (val key = keys[i]) {
                "is_Certificate" -> {
                    // If userModel or realNameStatus is null, this stores an empty string.
                    map[key] = (userModel?.realNameStatus ?: "").toString()
                }

                "Real_Name" -> {
                    // The value is cast to String?, and a null model, field or value falls back to
                    // an empty string.
                    map[key] = (userModel?.realName?.value as String? ?: "").toString()
                }

                "uid" -> {
                    // The comparison can only match a non-null roomInfo, so the receiver id is
                    // read directly. Otherwise the caller id is used, and a null roomInfo gives
                    // the text null.
                    map[key] = if (roomInfo?.actionType == ActionType.MakeCall) {
                        roomInfo.receiverId
                    } else {
                        roomInfo?.callerId.toString()
                    }.toString()
                }

                "Abnormal_state" -> {
                    // A fixed default text is used when the model, the error text or its value is
                    // null.
                    map[key] = composeModel?.errorText?.value?.toString() ?: "网络异常"
                }

                "Stay_Page" -> {
                    map[key] = "Page"
                }

                "Call_Type" -> {
                    // Gives 0 only for ActionType.MakeCall and 1 in every other case, including a
                    // null roomInfo.
                    map[key] = if (roomInfo?.actionType == ActionType.MakeCall) {
                        "0"
                    } else {
                        "1"
                    }
                }

                "Resource" -> {
                    map[key] = "通话页面"
                }

                "Call_Duration" -> {
                    // Calling toString on the nullable cast turns a missing model or value into
                    // the text null, not an empty string.
                    map[key] = (composeModel?.time?.value as String?).toString()
                }

                "Call_Status" -> {
                    // A null model or value falls back to an empty string, unlike Call_Duration
                    // and Finish_Reason.
                    map[key] =
                        (composeModel?.connectState?.value as SessionStatus? ?: "").toString()
                }

                "Finish_Reason" -> {
                    // A missing end reason becomes the text null, because toString is called on
                    // the nullable value.
                    map[key] = (composeModel?.endReason?.value as SessionEndReason?).toString()
                }
            }
        }
        return map
    }

    /**
     * Returns a new list on each call; Call_Status is read from the compose model's connection
     * state in getExpMap.
     */
    fun getIconsUepKeys(): List<String> {
        return mutableListOf<String>().apply {
            add("is_Certificate")
            add("Real_Name")
            add("uid")
            add("Call_Status")
        }
    }

}
