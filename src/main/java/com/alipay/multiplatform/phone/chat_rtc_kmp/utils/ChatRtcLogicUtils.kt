/*
 * Builds the chat call view model from a call's creation parameters, and falls back to the stored
 * user and room of CKRTCSessionManager for any key the map lacks. getChatViewModel drives the
 * flow: it gets a trace id, calls getUserInfo and getRoomInfoModel, and writes the user back into
 * CKRTCSessionManager.currentUser. It then picks the audio or video UI config and fills the
 * connection state, the tip and both icon rows, either from the live session status or from
 * WAITING. checkRoomAvailable runs only when no session exists, and it may mark the call ENDED and
 * delete the session. updateItem stands apart: it rewrites an audio-route menu item to match the
 * current AudioPlayMode.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla_interface.callee.System
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuItem
import com.alipay.multiplatform.phone.chat_rtc_kmp.APP_ID
import com.alipay.multiplatform.phone.chat_rtc_kmp.BIZ_TAG
import com.alipay.multiplatform.phone.chat_rtc_kmp.ChatRtcDrawables
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatComposeModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatRtcEquipItem
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatRtcItemModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.UserModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.platform
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.AudioPlayMode
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.CallMode
import com.alipay.multiplatform.phone.chat_rtc_kmp.room.RoomInfoModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.CKRTCSessionManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.ParticipateType
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.viewmodel.AudioCallUIConfig
import com.alipay.multiplatform.phone.chat_rtc_kmp.viewmodel.BaseUIConfig
import com.alipay.multiplatform.phone.chat_rtc_kmp.viewmodel.ChatRTCViewModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.viewmodel.VideoCallUIConfig
import java.util.Locale
import kotlin.random.Random

@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
/**
 * All members live in the companion object, so callers use them through the class name without
 * making an instance.
 */
class ChatRtcLogicUtils {

    companion object {

        const val TAG = "ChatRtcLogicUtils"

        /**
         * Changes aItem in place; equips is read only for Headphone and Bluetooth. A kEquip item
         * gets the same icon and title for its open and closed states. Any other item keeps a
         * speaker (open) and earpiece (closed) pair, and only its isOpen value follows the mode.
         */
        fun updateItem(aMode: AudioPlayMode, aItem: ChatRtcItemModel, equips: MutableList<AUV2FloatMenuItem>?) {
            val title = aItem.title
            val itemEquips = aItem.equips
            logI(TAG, "aMode：${aMode}, $title, $itemEquips, $equips")
            when (aMode) {
                AudioPlayMode.Receiver -> {
                    // Receiver mode sets isOpen to false for both item types; a kEquip item shows
                    // the earpiece icon and label in both states.
                    if (aItem.type?.value == ChatRtcItemModel.kEquip) {
                        aItem.openIcon = ChatRtcDrawables.receiverIcon
                        aItem.closeIcon = ChatRtcDrawables.receiverIcon
                        aItem.title?.value = "听筒"
                        aItem.closeTitle?.value = "听筒"
                    } else {
                        aItem.openIcon = ChatRtcDrawables.speakerIcon
                        aItem.closeIcon = ChatRtcDrawables.receiverIcon
                        aItem.title?.value = "扬声器"
                        aItem.closeTitle?.value = "听筒"
                    }
                    aItem.isOpen?.value = false
                }

                AudioPlayMode.Speaker -> {
                    // Speaker mode mirrors the Receiver branch, except that a kEquip item shows
                    // the speaker in both states and isOpen becomes true.
                    if (aItem.type?.value == ChatRtcItemModel.kEquip) {
                        aItem.openIcon = ChatRtcDrawables.speakerIcon
                        aItem.closeIcon = ChatRtcDrawables.speakerIcon
                        aItem.title?.value = "扬声器"
                        aItem.closeTitle?.value = "扬声器"
                    } else {
                        aItem.openIcon = ChatRtcDrawables.speakerIcon
                        aItem.closeIcon = ChatRtcDrawables.receiverIcon
                        aItem.title?.value = "扬声器"
                        aItem.closeTitle?.value = "听筒"
                    }

                    aItem.isOpen?.value = true
                }

                // aItem changes here only when equips is non-empty and some entry's extraParam is
                // a ChatRtcEquipItem with select set. Otherwise the item is left exactly as it
                // was, including isOpen. The first selected entry wins: for [A(select=false),
                // B(true), C(true)], B's title is used.
                AudioPlayMode.Headphone, AudioPlayMode.Bluetooth -> {
                    logI(TAG, "has equips 0")
                    if (equips != null && equips.isNotEmpty()) {
                        var selectedEquip: AUV2FloatMenuItem? = null

                        // 循环遍历 equips 中的每个 AUV2FloatMenuItem 对象
                        for (equip in equips) {
                            // 检查 extraParam 是否为 ChatRtcEquipItem 类型
                            if (equip.extraParam is ChatRtcEquipItem) {
                                // 类型转换以访问其内部的 select 字段
                                if ((equip.extraParam as ChatRtcEquipItem).select) {
                                    selectedEquip = equip
                                    break
                                }
                            }
                        }

                        logI(TAG, "selectedEquip :$selectedEquip")

                        if (selectedEquip != null) {
                            aItem.openIcon = ChatRtcDrawables.equipIcon
                            aItem.closeIcon = ChatRtcDrawables.equipIcon
                            aItem.title?.value = (selectedEquip.extraParam as ChatRtcEquipItem).title
                            aItem.closeTitle?.value = (selectedEquip.extraParam as ChatRtcEquipItem).title
                            // The caller's list itself is stored, so later changes to that list
                            // show through aItem.equips.
                            aItem.equips = equips
                            logI(TAG, "has equips 1")
                        }
                    }
                }

                // Init only resets the type to kNone; icons, titles and isOpen keep their previous
                // values.
                AudioPlayMode.Init -> {
                    aItem.type?.value = ChatRtcItemModel.kNone
                }
            }
        }


        fun getUserInfo(createParams: Map<String, Any?>?): UserModel {
            // Each field comes from createParams when that key holds a String. If it doesn't, the
            // field comes from CKRTCSessionManager.currentUser, but only when that stored value is
            // non-empty. Otherwise the field keeps the UserModel default. A non-String value such
            // as a number counts as absent because of as?. An empty string in createParams still
            // wins, since only null is checked there: {"avatar": ""} gives an empty photo even
            // when the session user has one.
            val userModel = UserModel()
            val sessionUser = CKRTCSessionManager.currentUser
            logI(TAG, "getChatViewModel - avatar , ${createParams?.get("avatar")}")
            val avatar = createParams?.get("avatar") as? String
            if (avatar !== null) {
                userModel.photo.value = avatar
            } else if (sessionUser !== null) {
                if (sessionUser.photo?.value?.isNotEmpty() == true) {
                    logI(TAG, "getChatViewModel - sessionUser - avatar , ${sessionUser.photo.value}")
                    userModel.photo.value = sessionUser.photo.value
                }
            }

            logI(TAG, "getChatViewModel - realName, ${createParams?.get("realName")}")
            val realName = createParams?.get("realName") as? String
            if (realName !== null) {
                userModel.realName.value = realName
            } else if (sessionUser !== null) {
                if (sessionUser.realName?.value?.isNotEmpty() == true) {
                    userModel.realName.value = sessionUser.realName.value
                }
            }

            logI(TAG, "getChatViewModel - displayName, ${createParams?.get("displayName")}")
            val displayName = createParams?.get("displayName") as? String
            if (displayName !== null) {
                userModel.displayName.value = displayName
            } else if (sessionUser !== null) {
                if (sessionUser.displayName?.value?.isNotEmpty() == true) {
                    userModel.displayName.value = sessionUser.displayName.value
                }
            }

            logI(TAG, "getChatViewModel - realNameStatus, ${createParams?.get("realNameStatus")}")
            val realNameStatus = createParams?.get("realNameStatus") as? String
            if (realNameStatus !== null) {
                userModel.realNameStatus = realNameStatus
            } else if (sessionUser !== null) {
                if (sessionUser.realNameStatus?.isNotEmpty() == true) {
                    userModel.realNameStatus = sessionUser.realNameStatus
                }
            }

            logI(TAG, "getChatViewModel - gender, ${createParams?.get("gender")}")
            val gender = createParams?.get("gender") as? String
            if (gender !== null) {
                userModel.gender = gender
            } else if (sessionUser !== null) {
                if (sessionUser.gender?.isNotEmpty() == true) {
                    userModel.gender = sessionUser.gender
                }
            }

            logI(TAG, "getChatViewModel - realNameVisible, ${createParams?.get("realNameVisible")}")
            val realNameVisible = createParams?.get("realNameVisible") as? String
            if (realNameVisible !== null) {
                userModel.realNameVisible = realNameVisible
            } else if (sessionUser !== null) {
                if (sessionUser.realNameVisible?.isNotEmpty() == true) {
                    userModel.realNameVisible = sessionUser.realNameVisible
                }
            }

            // The icon is computed only when both status and gender are known; only the exact
            // value "Y" counts as authenticated, so "y" or "N" both give false.
            if (userModel.realNameStatus != null && userModel.gender != null) {
                val isAuth = if (userModel.realNameStatus == "Y") true else false;
                userModel.icon = getRealNameIcon(isAuth, userModel.gender);
            }

            return userModel
        }

        fun getRoomInfoModel(createParams: Map<String, Any?>?): RoomInfoModel {
            // Follows the same order as getUserInfo, but the fallback is the roomInfo of the found
            // session's roomConfig. The final defaults are MakeCall, User, Video and empty ids.
            // isCalled and needCall never read the session.
            val session = CKRTCSessionManager.findSession()
            val roomConfig = session?.roomConfig


            val roomInfoModel = RoomInfoModel()

            logI(TAG, "getChatViewModel - actionType, ${createParams?.get("actionType")}")
            if (createParams?.get("actionType") !== null) {
                // Any non-null value is accepted through toString, so an Int 1 becomes "1". An
                // unknown code falls back to MakeCall, not to the session's action type.
                val actionTypeCode = createParams?.get("actionType").toString()
                val actionType = ActionType.fromCode(actionTypeCode)
                roomInfoModel.actionType = actionType ?: ActionType.MakeCall
            } else {
                roomInfoModel.actionType = roomConfig?.roomInfo?.actionType ?: ActionType.MakeCall
            }

            logI(TAG, "getChatViewModel  - participateType, ${createParams?.get("participateType")}")
            // participateType and callType must arrive as Int; a String such as "1" is ignored by
            // as? and the session value is used. An Int with no matching code makes !! throw
            // NullPointerException.
            val participateTypeCode = createParams?.get("participateType") as? Int
            if (participateTypeCode !== null) {
                roomInfoModel.participateType = ParticipateType.fromCode(participateTypeCode)!!
            } else {
                roomInfoModel.participateType =
                    roomConfig?.roomInfo?.participateType ?: ParticipateType.User
            }


            val callTypeCode = createParams?.get("callType") as? Int
            logI(TAG, "getChatViewModel  - callType, ${createParams?.get("callType")}")
            if (callTypeCode !== null) {
                roomInfoModel.callMode = CallMode.fromCode(callTypeCode)!!
            } else {
                roomInfoModel.callMode = roomConfig?.roomInfo?.callMode ?: CallMode.Video
            }

            logI(TAG, "getChatViewModel  - roomId, ${createParams?.get("roomId")}")
            // roomId, receiverId and callerId take any non-null value through toString; without a
            // value they use the session room's ids, or "" when there is none.
            if (createParams?.get("roomId") !== null) {
                roomInfoModel.roomId = createParams?.get("roomId").toString()
            } else {
                roomInfoModel.roomId = roomConfig?.roomInfo?.roomId ?: ""
            }


            if (createParams?.get("receiverId") !== null) {
                logI(TAG, "getChatViewModel  - receiverId, ${createParams?.get("receiverId")}")
                roomInfoModel.receiverId = createParams?.get("receiverId").toString()
            } else {
                roomInfoModel.receiverId = roomConfig?.roomInfo?.receiverId ?: ""
            }

            logI(TAG, "getChatViewModel  - callerId, ${createParams?.get("callerId")}")
            if (createParams?.get("callerId") !== null) {
                roomInfoModel.callerId = createParams?.get("callerId").toString()
            } else {
                roomInfoModel.callerId = roomConfig?.roomInfo?.callerId ?: ""
            }

            logI(TAG, "getChatViewModel  - isCalled, ${createParams?.get("isCalled")}")
            if (createParams?.get("isCalled") != null) {
                // isCalled is true only for the exact text "Y" and defaults to false when absent.
                roomInfoModel.called = createParams?.get("isCalled").toString() == "Y"
            } else {
                roomInfoModel.called = false
            }


            logI(TAG, "getChatViewModel  - needCall, ${createParams?.get("needCall")}")
            if (createParams?.get("needCall") != null) {
                // needCall is the opposite case: it defaults to true when absent, but any value
                // other than "Y", such as "N" or "true", makes it false.
                roomInfoModel.needCall = createParams?.get("needCall").toString() == "Y"
            }else{
                roomInfoModel.needCall =true
            }

            return roomInfoModel
        }

        /**
         * 获取真实姓名
         * @param userModel userModel
         * @return 真实姓名
         */
        fun getRealName(userModel: UserModel?): String {
            val realName = userModel?.realName
            val realNameStatus = userModel?.realNameStatus
            val realNameVisible = userModel?.realNameVisible
            logI(TAG, "realName:$realName, realNameStatus:" + realNameStatus + ", realNameVisible:" + realNameVisible)
            // The name is shown with its label only when status and visibility are both "Y", the
            // name is non-empty and it has no "*". A masked name like "张*" or a null userModel
            // gets the hidden notice.
            var name = ""
            // With a null userModel this yields the text "null", but the status check then fails
            // and the else branch replaces it.
            name = userModel?.realName?.value.toString()
            if (userModel?.realNameStatus == "Y" && userModel.realNameVisible == "Y" && userModel.realName.value.length > 0 && userModel.realName.value.indexOf("*") == -1) {
                name = "真实姓名：$name"
            } else {
                name = "对方已隐藏"
            }

            return name
        }

        /**
         * 判断是否是ios系统
         */
        fun isIOS(): Boolean {
            // Upper-casing with Locale.ROOT makes the match case-insensitive and independent of
            // locale casing rules; for example, "iPadOS" becomes "IPADOS" and matches.
            val os = platform.name.uppercase(Locale.ROOT)// 大写统一判断
            return os.indexOf("IOS") >= 0 || os.indexOf("IPHONE") >= 0 || os.indexOf("IPAD") >= 0
        }

        /**
         * 判断是否是鸿蒙系统
         * */
        fun isOhos(): Boolean {
            val os = platform.name
            // Unlike isIOS, this match is case-sensitive: only lowercase "ohos" in the platform
            // name matches.
            return os.indexOf("ohos") >= 0
        }


        fun checkRoomAvailable(aVM: ChatRTCViewModel) {
            // Does nothing on OHOS or iOS. On other platforms it also does nothing unless a last
            // closed room id is recorded and videoCallDisconnectedConfig() returns true.
            if (isOhos() || isIOS() || !(CKRTCSessionManager.lastCloseRoomId.isNotEmpty() &&
                        CKRTCSessionManager.videoCallDisconnectedConfig()) ) return
            logI(TAG, "通话异常，房间已经关闭 roomId=${aVM.roomInfo?.roomId}  actionType=${aVM.roomInfo?.actionType.toString()}")
                // A view model whose room id equals the last closed room is ended at once. The
                // early return keeps the second check from setting the same values and deleting
                // the session again. Example: lastCloseRoomId "r1" and roomId "r1" give ENDED.
                if(CKRTCSessionManager.lastCloseRoomId == aVM.roomInfo?.roomId){
                    aVM?.composeModel?.connectState?.value = SessionStatus.ENDED
                    aVM?.composeModel?.connectTip?.value = "通话异常，请稍后重试"
                    CKRTCSessionManager.deleteSession()
                    return
                }
                // A call that isn't MakeCall needs an existing room to join, so a null or empty
                // roomId also ends it. Example: AnswerCall with roomId "" gives ENDED.
                if(aVM.roomInfo?.actionType != ActionType.MakeCall && aVM.roomInfo?.roomId.isNullOrEmpty()){
                    aVM.composeModel?.connectState?.value = SessionStatus.ENDED
                    aVM.composeModel?.connectTip?.value = "通话异常，请稍后重试"
                    CKRTCSessionManager.deleteSession()
                }

        }


        fun getChatViewModel(createParams: Map<String, Any?>?): ChatRTCViewModel {
            val teclaContext = TeclaContext(APP_ID, BIZ_TAG)
            var serverTime = System.createAbility(teclaContext).getServerTime()
            // The trace id defaults to a random value in [0, 9999999), upper bound excluded, and
            // is replaced by the server time when that call succeeds.
            var traceId:Long = Random.nextLong(0, 9999999)

            if (serverTime.isError) {
                logI(TAG, "getServerTime error:$serverTime")
            } else {
                // The server time value is read through Number; a value of any other type would
                // throw ClassCastException here.
                traceId = (serverTime.value() as Number).toLong()
            }
            logI(TAG, "hashCode:$traceId")
            ChatRtcUepAbilityHelper.commitSocialPageStartEvent(traceId.toString());
            logI(TAG, "sys : ${platform}")
            val chatRTCViewModel = ChatRTCViewModel()

            chatRTCViewModel.userModel = getUserInfo(createParams)
            // Storing the user back makes later getUserInfo calls fall back to this user for keys
            // their params lack.
            CKRTCSessionManager.currentUser = chatRTCViewModel.userModel!!;

            chatRTCViewModel.roomInfo = getRoomInfoModel(createParams)
            // clientMsgId is recorded only for outgoing calls, and only when the param is a
            // String.
            if (chatRTCViewModel.roomInfo?.actionType == ActionType.MakeCall) {
                val clientMsgId = createParams?.get("clientMsgId") as? String
                if (clientMsgId !== null) {
                    CKRTCSessionManager.clientMsgId = clientMsgId
                }
            }

            chatRTCViewModel.composeModel = ChatComposeModel()
            // Any call mode other than Audio, Video included, uses the video layout.
            val baseUIConfig: BaseUIConfig =
                if (chatRTCViewModel.roomInfo?.callMode == CallMode.Audio) AudioCallUIConfig() else VideoCallUIConfig()
            logI(TAG, "0")
            // With a live session, the risk texts are copied only when they are non-empty. The
            // connection state, tip and icon rows are set only when the session has a status;
            // otherwise they keep their defaults.
            if (CKRTCSessionManager.findSession() != null) {
                val session = CKRTCSessionManager.findSession();
                logI(TAG, "riskWindowDesc: ${session?.roomConfig?.riskWindowDesc}");
                if (session?.roomConfig?.riskWindowDesc?.isNotEmpty() == true) {
                    chatRTCViewModel.composeModel?.riskWindowDesc?.value = session?.roomConfig?.riskWindowDesc.toString()
                }
                logI(TAG, "riskTps: ${session?.roomConfig?.riskTps}");
                if (session?.roomConfig?.riskTps?.isNotEmpty() == true) {
                    chatRTCViewModel.composeModel?.riskTip?.value = session?.roomConfig?.riskTps.toString()
                }
                val sessionStatus = CKRTCSessionManager.findSession()?.sessionStatus
                if (sessionStatus != null) {
                    chatRTCViewModel.composeModel?.connectState?.value = sessionStatus
                    // displayName only acts as a guard and isn't passed on. If actionType or the
                    // displayName value is null, the let chain yields null and toString stores the
                    // text "null".
                    chatRTCViewModel.composeModel?.connectTip?.value =
                        chatRTCViewModel.roomInfo?.actionType?.let { actionType ->
                            chatRTCViewModel.userModel?.displayName?.value?.let {
                                getConnectTip(
                                    sessionStatus,
                                    actionType,
                                )
                            }
                        }.toString()

                    logI(TAG, "1")
                    // Both icon rows are built for the session's current status and the action
                    // type from getRoomInfoModel; !! throws if actionType is null.
                    chatRTCViewModel.icons1 =
                        baseUIConfig.getRow1Icons(sessionStatus, chatRTCViewModel.roomInfo?.actionType!!)
                    logI(TAG, "2")
                    chatRTCViewModel.icons2 =
                        baseUIConfig.getRow2Icons(sessionStatus, chatRTCViewModel.roomInfo?.actionType!!)
                    logI(TAG, "3")
                }
            } else {
                logI(
                    TAG,
                    "异常处理 lastRoomId=${CKRTCSessionManager.lastCloseRoomId}  currentRoomId=${chatRTCViewModel.roomInfo?.roomId.toString()}"
                )
                // With no session the call starts as WAITING. checkRoomAvailable runs after the
                // tip is set, so it can overwrite state and tip with ENDED. The icon rows below
                // are still built for WAITING either way.
                chatRTCViewModel.composeModel?.connectState?.value = SessionStatus.WAITING
                chatRTCViewModel.composeModel?.connectTip?.value =
                    chatRTCViewModel.roomInfo?.actionType?.let { actionType ->
                        chatRTCViewModel.userModel?.displayName?.value?.let {
                            getConnectTip(
                                SessionStatus.WAITING,
                                actionType
                            )
                        }
                    }.toString()
                checkRoomAvailable(chatRTCViewModel)

                logI(TAG, "11")
                chatRTCViewModel.icons1 =
                    baseUIConfig.getRow1Icons(SessionStatus.WAITING, chatRTCViewModel.roomInfo?.actionType!!)
                logI(TAG, "22")
                chatRTCViewModel.icons2 =
                    baseUIConfig.getRow2Icons(SessionStatus.WAITING, chatRTCViewModel.roomInfo?.actionType!!)
                logI(TAG, "33")
            }

            // Exposure events for both icon rows are sent only when realNameStatus and the
            // realName holder are non-null; the text inside realName is not checked.
            if (chatRTCViewModel.userModel?.realNameStatus !== null && chatRTCViewModel.userModel?.realName !== null) {

                // 处理元素曝光
                ChatRtcUepAbilityHelper.commitIconsExposureEvent(
                    chatRTCViewModel.icons1,
                    chatRTCViewModel.userModel,
                    chatRTCViewModel.roomInfo,
                    chatRTCViewModel.composeModel
                )
                ChatRtcUepAbilityHelper.commitIconsExposureEvent(
                    chatRTCViewModel.icons2,
                    chatRTCViewModel.userModel,
                    chatRTCViewModel.roomInfo,
                    chatRTCViewModel.composeModel
                )
            }


            // A separate exposure start event, with a fixed id string and an empty list, is sent
            // only when answering a call.
            if (chatRTCViewModel.roomInfo?.actionType == ActionType.AnswerCall) {
                ChatRtcUepAbilityHelper.commitExposureStartEvent(
                    "a21.b124225.c413273",
                    arrayListOf(),
                    chatRTCViewModel.userModel,
                    chatRTCViewModel.roomInfo,
                    chatRTCViewModel.composeModel
                )

            }

            // The model is returned fully filled; any state set by checkRoomAvailable stays in it.
            return chatRTCViewModel
        }

    }
}
