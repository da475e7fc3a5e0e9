/*
 * Declares a fixed set of 35 string resources, each pointing at a byte range inside one compiled
 * Compose resources file, strings.commonMain.cvr. Every entry pairs a public factory with a lazy
 * property. The factory builds a StringResource from an id, a key and a single ResourceItem, and
 * the lazy property calls that factory once on first read and then keeps the result. Five of these
 * properties are public: makeCallRejectBtn, rejectBtn, riskTitle, speaker and stillAcceptBtn.
 * Offsets rise in declaration order, and each range starts one byte after the previous one ends.
 * The file-level opt-in is what lets this code call the library constructors marked as internal
 * resource API.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.alipay.multiplatform.phone.chat_rtc_kmp

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each create function builds a new resource on every call; only some of the cached entries are public.
object ChatRtcStrings {
    /**
     * Because of the lazy delegate, the first read runs createConnected and later reads return
     * that same instance. The default lazy mode synchronizes that first initialization. Being
     * private, this cached value is visible only inside the object, so outside callers reach this
     * string only through the factory.
     */
    private val connected: StringResource by lazy { createConnected() }

    @JvmStatic
    fun createConnected(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_Connected",
            "chat_rtc_Connected",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    10,
                    38
                )
            )
        )

    private val accept: StringResource by lazy { createAccept() }

    /**
     * ResourceItem is given an empty qualifier set, the file path, a byte offset and a byte
     * length. With no qualifiers and only one item, this one range is what the library reads,
     * whatever the locale or theme.
     */
    @JvmStatic
    fun createAccept(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_accept",
            "chat_rtc_accept",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    49,
                    31
                )
            )
        )

    /**
     * Same once-only caching as the other private entries; the range begins right after the accept
     * entry, whose 49 + 31 bytes end at byte 80.
     */
    private val badNetwork: StringResource by lazy { createBadNetwork() }

    /**
     * The bytes are read from exactly this offset and size, so both numbers must match the .cvr
     * file. Here offset 81 with size 48 covers bytes 81 to 128, and the next entry begins at 130.
     */
    @JvmStatic
    fun createBadNetwork(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_bad_network",
            "chat_rtc_bad_network",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    81,
                    48
                )
            )
        )

    /**
     * Cached once like the others; reached from outside only through createCameraClose.
     */
    private val cameraClose: StringResource by lazy { createCameraClose() }

    /**
     * Offset 130 with size 49 covers bytes 130 to 178, one byte short of the next entry's offset
     * 180.
     */
    @JvmStatic
    fun createCameraClose(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_camera_close",
            "chat_rtc_camera_close",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    130,
                    49
                )
            )
        )

    private val cameraOpen: StringResource by lazy { createCameraOpen() }

    /**
     * Offset 180 with size 48 ends at byte 227, and cancel starts at 229, keeping the one-byte
     * spacing seen throughout.
     */
    @JvmStatic
    fun createCameraOpen(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_camera_open",
            "chat_rtc_camera_open",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    180,
                    48
                )
            )
        )

    private val cancel: StringResource by lazy { createCancel() }

    /**
     * Size 31 is the same length as the accept entry, but each entry carries its own offset, so
     * equal sizes never share a range: here the range is 229 to 259.
     */
    @JvmStatic
    fun createCancel(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_cancel",
            "chat_rtc_cancel",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    229,
                    31
                )
            )
        )

    private val closeYouTip: StringResource by lazy { createCloseYouTip() }

    /**
     * At 70 bytes this range, 261 to 330, is one of the longer ones; the lengths vary per entry
     * and carry no fixed unit.
     */
    @JvmStatic
    fun createCloseYouTip(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_close_you_tip",
            "chat_rtc_close_you_tip",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    261,
                    70
                )
            )
        )

    private val connecting: StringResource by lazy { createConnecting() }

    /**
     * Offset 332 with size 43 ends at byte 374, and the next entry begins at 376.
     */
    @JvmStatic
    fun createConnecting(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_connecting",
            "chat_rtc_connecting",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    332,
                    43
                )
            )
        )

    /**
     * This property is not the same as earphone below: the keys chat_rtc_ear_phone and
     * chat_rtc_earphone differ by an underscore. The Kotlin names differ only in the case of one
     * letter.
     */
    private val earPhone: StringResource by lazy { createEarPhone() }

    /**
     * Offset 376 with size 34 covers bytes 376 to 409, and the ear receiver entry follows at 411.
     */
    @JvmStatic
    fun createEarPhone(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_ear_phone",
            "chat_rtc_ear_phone",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    376,
                    34
                )
            )
        )

    private val earReceiver: StringResource by lazy { createEarReceiver() }

    /**
     * Offset 411 with size 37 ends at byte 447, just before earphone at 449.
     */
    @JvmStatic
    fun createEarReceiver(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_ear_receiver",
            "chat_rtc_ear_receiver",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    411,
                    37
                )
            )
        )

    private val earphone: StringResource by lazy { createEarphone() }

    /**
     * Because Kotlin and the JVM are case-sensitive, createEarphone and createEarPhone are
     * separate static methods. Swapping them would silently point at the other key and range.
     */
    @JvmStatic
    fun createEarphone(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_earphone",
            "chat_rtc_earphone",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    449,
                    33
                )
            )
        )

    private val errorChat: StringResource by lazy { createErrorChat() }

    /**
     * Offset 483 with size 43 ends at byte 525, and gotoOpen begins at 527.
     */
    @JvmStatic
    fun createErrorChat(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_error_chat",
            "chat_rtc_error_chat",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    483,
                    43
                )
            )
        )

    private val gotoOpen: StringResource by lazy { createGotoOpen() }

    /**
     * Offset 527 with size 38 covers bytes 527 to 564.
     */
    @JvmStatic
    fun createGotoOpen(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_goto_open",
            "chat_rtc_goto_open",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    527,
                    38
                )
            )
        )

    private val hideName: StringResource by lazy { createHideName() }

    /**
     * The 46-byte length matches the real name entry further down, but the two ranges do not
     * overlap: 566 to 611 here, 936 to 981 there.
     */
    @JvmStatic
    fun createHideName(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_hide_name",
            "chat_rtc_hide_name",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    566,
                    46
                )
            )
        )

    private val inviteAudio: StringResource by lazy { createInviteAudio() }

    /**
     * The audio and video invite entries both have size 61 and sit back to back: 613 to 673, then
     * 675 to 735.
     */
    @JvmStatic
    fun createInviteAudio(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_invite_audio",
            "chat_rtc_invite_audio",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    613,
                    61
                )
            )
        )

    private val inviteVideo: StringResource by lazy { createInviteVideo() }

    /**
     * Offset 675 plus 61 gives 736 as the first byte past this range, and the next entry starts at
     * 737.
     */
    @JvmStatic
    fun createInviteVideo(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_invite_video",
            "chat_rtc_invite_video",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    675,
                    61
                )
            )
        )

    @JvmStatic
    val makeCallRejectBtn: StringResource by lazy { createMakeCallRejectBtn() }

    /**
     * The property above and this factory produce resources with the same id, key and byte range;
     * they differ only in whether a single cached instance is returned.
     */
    @JvmStatic
    fun createMakeCallRejectBtn(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_make_call_reject_btn",
            "chat_rtc_make_call_reject_btn",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    737,
                    53
                )
            )
        )

    private val microphoneClose: StringResource by lazy { createMicrophoneClose() }

    /**
     * Offset 791 with size 53 ends at byte 843, and microphone open begins at 845.
     */
    @JvmStatic
    fun createMicrophoneClose(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_microphone_close",
            "chat_rtc_microphone_close",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    791,
                    53
                )
            )
        )

    private val microphoneOpen: StringResource by lazy { createMicrophoneOpen() }

    /**
     * Offset 845 with size 52 covers bytes 845 to 896.
     */
    @JvmStatic
    fun createMicrophoneOpen(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_microphone_open",
            "chat_rtc_microphone_open",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    845,
                    52
                )
            )
        )

    private val over: StringResource by lazy { createOver() }

    /**
     * Offset 898 with size 37 ends at byte 934, one byte before the real name entry at 936.
     */
    @JvmStatic
    fun createOver(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_over",
            "chat_rtc_over",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    898,
                    37
                )
            )
        )

    private val realName: StringResource by lazy { createRealName() }

    @JvmStatic
    fun createRealName(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_real_name",
            "chat_rtc_real_name",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    936,
                    46
                )
            )
        )

    private val refuse: StringResource by lazy { createRefuse() }

    /**
     * The 31-byte size matches accept and cancel. This range runs from 983 to 1013.
     */
    @JvmStatic
    fun createRefuse(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_refuse",
            "chat_rtc_refuse",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    983,
                    31
                )
            )
        )

    /**
     * This is a public, statically exposed cached entry, like makeCallRejectBtn. Java reads it
     * through getRejectBtn().
     */
    @JvmStatic
    val rejectBtn: StringResource by lazy { createRejectBtn() }

    @JvmStatic
    fun createRejectBtn(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_reject_btn",
            "chat_rtc_reject_btn",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1015,
                    43
                )
            )
        )

    private val rejectYouTip: StringResource by lazy { createRejectYouTip() }

    /**
     * Offset 1059 with size 75 ends at byte 1133, and rejected begins at 1135.
     */
    @JvmStatic
    fun createRejectYouTip(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_reject_you_tip",
            "chat_rtc_reject_you_tip",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1059,
                    75
                )
            )
        )

    private val rejected: StringResource by lazy { createRejected() }

    /**
     * Offset 1135 with size 37 covers bytes 1135 to 1171.
     */
    @JvmStatic
    fun createRejected(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_rejected",
            "chat_rtc_rejected",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1135,
                    37
                )
            )
        )

    private val riskDialog: StringResource by lazy { createRiskDialog() }

    /**
     * At 148 bytes this is the longest range in the file, covering bytes 1173 to 1320. The risk
     * title entry begins at 1322.
     */
    @JvmStatic
    fun createRiskDialog(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_risk_dialog",
            "chat_rtc_risk_dialog",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1173,
                    148
                )
            )
        )

    /**
     * This is a public cached entry. The first read triggers createRiskTitle, and every later
     * read, from Kotlin or through the static Java getter, returns that instance.
     */
    @JvmStatic
    val riskTitle: StringResource by lazy { createRiskTitle() }

    @JvmStatic
    fun createRiskTitle(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_risk_title",
            "chat_rtc_risk_title",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1322,
                    43
                )
            )
        )

    private val speakerClose: StringResource by lazy { createSpeakerClose() }

    /**
     * Offset 1366 with size 50 ends at byte 1415, and speaker open follows at 1417.
     */
    @JvmStatic
    fun createSpeakerClose(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_speaker_close",
            "chat_rtc_speaker_close",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1366,
                    50
                )
            )
        )

    private val speakerOpen: StringResource by lazy { createSpeakerOpen() }

    /**
     * Offset 1417 with size 49 ends at byte 1465, and speaker begins at 1467.
     */
    @JvmStatic
    fun createSpeakerOpen(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_speaker_open",
            "chat_rtc_speaker_open",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1417,
                    49
                )
            )
        )

    /**
     * This public entry is declared after speakerClose and speakerOpen, even though its key is a
     * prefix of theirs. Offsets follow declaration order, not key order, so this range comes last
     * of the three.
     */
    @JvmStatic
    val speaker: StringResource by lazy { createSpeaker() }

    /**
     * Offset 1467 with size 36 covers bytes 1467 to 1502.
     */
    @JvmStatic
    fun createSpeaker(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_speaker",
            "chat_rtc_speaker",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1467,
                    36
                )
            )
        )

    /**
     * This is a public cached entry. It is the last of the five public properties, and Java reads
     * it through getStillAcceptBtn().
     */
    @JvmStatic
    val stillAcceptBtn: StringResource by lazy { createStillAcceptBtn() }

    /**
     * Offset 1504 with size 49 ends at byte 1552, and the still-make-call entry starts at 1554.
     */
    @JvmStatic
    fun createStillAcceptBtn(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_still_accept_btn",
            "chat_rtc_still_accept_btn",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1504,
                    49
                )
            )
        )

    private val stillMakeCallAcceptBtn: StringResource by lazy { createStillMakeCallAcceptBtn() }

    /**
     * Offset 1554 with size 59 covers bytes 1554 to 1612.
     */
    @JvmStatic
    fun createStillMakeCallAcceptBtn(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_still_make_call_accept_btn",
            "chat_rtc_still_make_call_accept_btn",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1554,
                    59
                )
            )
        )

    private val vague: StringResource by lazy { createVague() }

    /**
     * Offset 1614 with size 38 ends at byte 1651, and waitReceive begins at 1653.
     */
    @JvmStatic
    fun createVague(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_vague",
            "chat_rtc_vague",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1614,
                    38
                )
            )
        )

    private val waitReceive: StringResource by lazy { createWaitReceive() }

    /**
     * Offset 1653 with size 45 covers bytes 1653 to 1697.
     */
    @JvmStatic
    fun createWaitReceive(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_wait_receive",
            "chat_rtc_wait_receive",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1653,
                    45
                )
            )
        )

    private val waiting: StringResource by lazy { createWaiting() }

    /**
     * This is the final range. Offset 1699 with size 56 ends at byte 1754, the highest byte any
     * entry here refers to.
     */
    @JvmStatic
    fun createWaiting(): StringResource =
        org.jetbrains.compose.resources.StringResource(
            "string:chat_rtc_waiting",
            "chat_rtc_waiting",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(
                    setOf(),
                    "composeResources/com.alipay.multiplatform.phone.chat_rtc_kmp_kmp.generated.resources/values/strings.commonMain.cvr",
                    1699,
                    56
                )
            )
        )

}
