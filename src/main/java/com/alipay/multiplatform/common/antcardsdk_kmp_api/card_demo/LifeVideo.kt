/*
 * Two composables drive an embedded card service with fixed card data. LifeVideoSingle builds one
 * card, its template descriptor and three widget-override lists into params that are remembered
 * once, then renders them with EmbedCardView. It keeps the first rendered card instance in state,
 * so two tap targets above the card can play or stop that instance's play units. PreloadCard runs
 * preload once through LaunchedEffect. preload assembles params for two cards and their two
 * matching templates, then passes them to processCards; its success callback hands back a map
 * whose keys PreloadCard stores in state. PreloadCard then renders one EmbedCardView per key, each
 * with params that hold only a namespace.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.service.card.CustomWidget
import com.alipay.multiplatform.kmp.service.card.EmbedCSCard
import com.alipay.multiplatform.kmp.service.card.EmbedCSCardInstance
import com.alipay.multiplatform.kmp.service.card.EmbedCSCardLayoutType
import com.alipay.multiplatform.kmp.service.card.EmbedCSCardType
import com.alipay.multiplatform.kmp.service.card.EmbedCSControlType
import com.alipay.multiplatform.kmp.service.card.EmbedCSCustomWidgets
import com.alipay.multiplatform.kmp.service.card.EmbedCSTemplateInfo
import com.alipay.multiplatform.kmp.service.card.EmbedCardInitParams
import com.alipay.multiplatform.kmp.service.card.EmbedPlayControlConfig
import com.alipay.multiplatform.kmp.service.card.EmbedPlayMode
import com.alipay.multiplatform.kmp.service.card.EmbeddedCardService

/**
 * Tag printed in front of the two console lines in preload, one before processCards and one in its
 * callback, so a single search finds both lines.
 */
private const val TAG = "CubeScreen"

/**
 * Must be called from composition. Each recomposition rebuilds cardString, card, cubeTemplate and
 * the three override lists below. Only the objects from the first composition reach the SDK,
 * because params is held by a remember with no keys.
 */
@Composable
fun LifeVideoSingle() {
    // Card payload as a JSON array with one object that holds a data object, a templateId and a
    // templateVersion. That templateId and the version 207 equal cardTemplateId and
    // cardTemplateVersion in cubeTemplate below, so keep the two in step when editing either. The
    // nested mediaConfig and spmExt values are JSON again, stored as strings, which is why their
    // quotes are escaped twice.
    val cardString = "[{\"data\":{\"ownerType\":\"author\",\"scStatus\":1,\"voucherList\":[],\"materialList\":[],\"publishDate\":1730690716000,\"collected\":false,\"type\":\"video\",\"canFeedBack\":false,\"scm\":\"a1003.b133.video.20241104OB020010039841519068.218bc06e17309661362677762e47ba.SE7205\",\"aggScenePageIndex\":0,\"order\":0,\"canInteract\":false,\"ext\":{\"pageType\":\"scene\",\"curChInfo\":\"ch_farm__chsub_NTheme\",\"schemeType\":\"native\",\"shareScheme\":\"alipays://platformapi/startapp?appId=68687748&url=%2Fwww%2Fdetail.html%3FcontentId%3D20241104OB020010039841519068%26refer%3Dshare%26authorId%3D%26chInfo%3Dch_share_farm__chsub_NTheme&enableWK=YES&pd=NO&titlePenetrate=YES&ttb=always&enableComponentOverlayer=YES&bc=0&appClearTop=false&startMultApp=YES\",\"detailCardAtomicTMPLVer\":\"0\",\"tabType\":\"scene\",\"spmExt\":{\"sectionType\":\"theme\"},\"detailCardAtomicTMPLId\":\"LIFETAB_detail_content_card_v2_atomic\",\"chInfo\":\"ch_farm__chsub_task\"},\"leftFuncItemList\":[],\"floatedCardList\":[],\"praised\":false,\"rewardCount\":0,\"author\":{\"schema\":\"alipays://platformapi/startapp?appId=20000042&publicId=2030095074091988&followType=PUBLIC&publicBizType=LIFE_APP&startMultApp=YES&gotoLifeDetail=true&chInfo=ch_farm__chsub_NTheme&logoUrl=https%3A%2F%2Fmdn.alipayobjects.com%2Fopen_content%2Fafts%2Fimg%2FA*ov_mSLtmwOEAAAAAAAAAAAAAcFx1AQ%2Foriginal%3Fbz%3Dopen_content&publicName=%E6%99%8B%E5%9F%8E%E5%85%AC%E5%AE%89&sourceId=\",\"showFollowTag\":true,\"signature\":\"宣传晋城公安好声音，传递晋城公安正能量！\",\"nickName\":\"晋城公安\",\"canFollow\":false,\"vipType\":\"blue\",\"avatar\":\"https://mdn.alipayobjects.com/open_content/afts/img/A*ov_mSLtmwOEAAAAAAAAAAAAAcFx1AQ/original?bz=open_content\",\"spmExt\":\"{\\\"_act_src\\\":\\\"\\\",\\\"_ad_sys\\\":\\\"contentlib\\\",\\\"followStatus\\\":\\\"0\\\",\\\"_act_id\\\":\\\"\\\",\\\"_item_id\\\":\\\"2030095074091988\\\",\\\"_item_src\\\":\\\"publicId\\\"}\",\"followed\":false,\"publicId\":\"2030095074091988\",\"verticalVipIcon\":\"https://mdn.alipayobjects.com/portal_sdj5j4/afts/img/A*6oswQJI7hHcAAAAAAAAAAAAAAQAAAQ/original\",\"vipIcon\":\"https://mdn.alipayobjects.com/antmedia/afts/img/A*6jGPQbTNq50AAAAAAAAAAAAAARInAQ/original\"},\"canShare\":true,\"weight\":0,\"commentSupportConfig\":{\"bigEmojiPublishSupport\":true,\"picturePublishSupport\":true,\"callAIReplyPublishSupport\":true},\"rewarded\":false,\"aggSceneRowIndex\":0,\"status\":1,\"commentList\":[],\"canPraise\":false,\"canReply\":false,\"scheme\":\"alipays://platformapi/startapp?appId=20002065&type=detail&contentId=20241104OB020010039841519068&refer=single&playkey=__playkey__&needcurrent=1&chInfo=ch_farm__chsub_task&aggSceneId=&authorId=&recBizType=&voiceOpen=true\",\"praiseCount\":0,\"replied\":false,\"contentId\":\"20241104OB020010039841519068\",\"sourceContentId\":\"2030095074091988ab70a3c8-fa68-45d8-b0a1-5da90efe9ddb\",\"guarantee\":0,\"video\":{\"duration\":42.16699981689453,\"vid\":\"A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA\",\"widthRatio\":1080,\"mediaConfig\":\"{\\\"externId\\\":\\\"\\\",\\\"claritys_eh\\\":[],\\\"playChannel\\\":\\\"youku\\\",\\\"downloadUrl\\\":\\\"\\\",\\\"sliceUrl\\\":\\\"\\\",\\\"videoTransCode\\\":false,\\\"claritys\\\":[\\\"1080P_h265\\\",\\\"720P\\\",\\\"720P_h265\\\",\\\"540P\\\",\\\"540P_h265\\\"],\\\"experimentalStrategy\\\":\\\"\\\",\\\"externUrls\\\":[],\\\"extInfo\\\":{\\\"isNeedWaterMark\\\":\\\"false\\\"},\\\"sourceUrl\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA?t=izxHfDX5n8Z5JbvxHvNdRL8Y7eAYXw5isOZu0L8ss5EDAAAAZAAAdVxnPube\\\",\\\"experimentalLevel\\\":\\\"high\\\",\\\"antUrls\\\":[{\\\"codec\\\":\\\"h265\\\",\\\"clarity\\\":\\\"1080P\\\",\\\"channel\\\":\\\"afts\\\",\\\"url\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/XupuSIVKfa4AAAAAAAAAAAAAfoeUAQBr?t=_jWy1hZn0mBL9GBBLM9mKoYhFxfiWRBiwEEeac1x7ykDAAAAZAAAdVxnPube&sourceId=A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA&clarity=1080P_h265\\\",\\\"fileId\\\":\\\"XupuSIVKfa4AAAAAAAAAAAAAfoeUAQBr\\\"},{\\\"codec\\\":\\\"h264\\\",\\\"clarity\\\":\\\"720P\\\",\\\"channel\\\":\\\"afts\\\",\\\"url\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/Z4ilT5RM9IAAAAAAAAAAAAAAfoeUAQBr?t=WH9lEf4otBU8osp4PT2ED7z5pF648n1fwPSYCPBUCDMDAAAAZAAAdVxnPube&sourceId=A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA&clarity=720P\\\",\\\"fileId\\\":\\\"Z4ilT5RM9IAAAAAAAAAAAAAAfoeUAQBr\\\"},{\\\"codec\\\":\\\"h265\\\",\\\"clarity\\\":\\\"720P\\\",\\\"channel\\\":\\\"afts\\\",\\\"url\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/axhuQo5NWoYAAAAAAAAAAAAAfoeUAQBr?t=RRYSrjAMi1mXyH2yK56zcvLryN1uyoPZh5MgQEYKWxgDAAAAZAAAdVxnPube&sourceId=A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA&clarity=720P_h265\\\",\\\"fileId\\\":\\\"axhuQo5NWoYAAAAAAAAAAAAAfoeUAQBr\\\"},{\\\"codec\\\":\\\"h264\\\",\\\"clarity\\\":\\\"540P\\\",\\\"channel\\\":\\\"afts\\\",\\\"url\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/YoxeTLUv79EAAAAAAAAAAAAAfoeUAQBr?t=ARADfvHVA-UmU5mYmKuQCZUCWKATK4gRJ90g9kGxJEkDAAAAZAAAdVxnPube&sourceId=A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA&clarity=540P\\\",\\\"fileId\\\":\\\"YoxeTLUv79EAAAAAAAAAAAAAfoeUAQBr\\\"},{\\\"codec\\\":\\\"h265\\\",\\\"clarity\\\":\\\"540P\\\",\\\"channel\\\":\\\"afts\\\",\\\"url\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/xfjtTqmRl08AAAAAAAAAAAAAfoeUAQBr?t=0oUrkQfGlxfEXZEM0MlEE2Zxhm7_bX0ns7w_k7QaV_0DAAAAZAAAdVxnPube&sourceId=A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA&clarity=540P_h265\\\",\\\"fileId\\\":\\\"xfjtTqmRl08AAAAAAAAAAAAAfoeUAQBr\\\"}],\\\"externChanel\\\":\\\"\\\",\\\"fileId\\\":\\\"A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA\\\",\\\"playControl\\\":\\\"ant\\\"}\",\"djangoId\":\"A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA\",\"firstFramePic\":{\"width\":1080,\"url\":\"https://mdn.alipayobjects.com/open_content/afts/img/7Q8qRLBr3uIAAAAAAAAAAAAAfoeUAQBr/original\",\"height\":1920},\"heightRatio\":1920,\"autoplay\":true,\"landscape\":false},\"title\":\"社牛警花电梯反诈，只要自己不尴尬，尴尬的就是别人！\",\"topicList\":[{\"topicId\":\"BC_TP_20230818000887256\",\"scheme\":\"alipays://platformapi/startapp?appId=68687748&url=%2Fwww%2Fchannel.html%3FenableWK%3DYES%26topicId%3DBC_TP_20230818000887256%26chInfo%3Dch_farm__chsub_NTheme&sd=NO&ttb=auto&appClearTop=false&startMultApp=YES\",\"name\":\"反诈宣传\",\"position\":0}],\"highlight\":0,\"coverPic\":{\"width\":540,\"type\":\"cover_static\",\"url\":\"https://mdn.alipayobjects.com/open_content/afts/img/A*LFF5RouM-V8AAAAAAAAAAAAAfVx1AQ/original\",\"height\":720},\"canCollect\":false,\"ipLoc\":\"山西\",\"picCount\":0,\"menu\":[{\"scheme\":\"alipays://platformapi/startapp?appId=68687748&url=%2Fwww%2Fdetail.html%3FcontentId%3D20241104OB020010039841519068%26refer%3Dshare%26authorId%3D%26chInfo%3Dch_share_farm__chsub_task&enableWK=YES&pd=NO&titlePenetrate=YES&ttb=always&enableComponentOverlayer=YES&bc=0&appClearTop=false&startMultApp=YES\",\"name\":\"分享\",\"type\":\"share\"},{\"scheme\":\"alipays://platformapi/startapp?appId=2018071360619132&page=pages%2Fflow%2Fflow%3FcomplainContentId%3D20241104OB020010039841519068%26complainTargetId%3D2030095074091988%26sceneCode%3Dnewrp_tab3_content\",\"name\":\"举报与投诉\",\"type\":\"report\"}],\"allSceneIds\":\"SE7205\",\"canShowDanmu\":false,\"master\":false,\"popup\":false,\"replyCount\":0,\"bizOwnerType\":\"DEF\",\"canReward\":true,\"offerList\":[],\"landscape\":false},\"templateId\":\"LIFETAB_index_content_video_card_atomic\",\"templateVersion\":207}]"
    // The first, unnamed argument is this card's own id. It differs from the two ids used in
    // preload. cardTemplateId links the card to cubeTemplate. The layout type is looked up from a
    // string at runtime, so the compiler does not catch a typo in "Linear"; it only surfaces when
    // this line runs.
    val card =
        EmbedCSCard(
            "LIFETAB_index_content_video_card_atomic----111sss1",
            cardTemplateId = "LIFETAB_index_content_video_card_atomic",
            cardData = cardString,
            layoutType = EmbedCSCardLayoutType.valueOf("Linear")
        )
    // Template descriptor for the single card. Its id and its version "207" mirror the templateId
    // and templateVersion inside cardString. The card type comes from the string "cube" through
    // convert. zipUrl and zipHash are copied as they are and are not computed or checked in this
    // file.
    val cubeTemplate =
        EmbedCSTemplateInfo(
            cardTemplateId = "LIFETAB_index_content_video_card_atomic",
            cardTemplateVersion = "207",
            cardType = EmbedCSCardType.convert("cube"),
            zipUrl = "A*YsC6TINtDlgAAAAAAAAAAAAADrh1AQ",
            zipHash = "2f1122fbab9f26f9b060679a1b8847ea"
        )

    // Twelve overrides, each pairing a widgetType with a fully qualified class name. Three types
    // appear only in this list: cardsdk-lottie, external-progressbar and
    // cardsdk-ah-PINTTransparentMaskView. Each of the other nine types also appears in
    // commonOverride. The third positional argument is false in every entry of all three lists.
    var aliOverride: List<CustomWidget> =
        listOf(
            CustomWidget(
                widgetType = "cardsdk-ah-PINTEmptyView",
                widgetClassName = "com.alipay.android.living.views.cube.EmptyCubeWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTImageView",
                widgetClassName = "com.alipay.android.living.views.cube.CubeImageWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTVideoPlayer",
                widgetClassName = "com.alipay.android.living.views.cube.PinsVideoPlayer",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINEmojiTextView",
                widgetClassName = "com.alipay.android.living.views.cube.PinsEmojiTextView",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINPraiseView",
                widgetClassName = "com.alipay.android.living.views.cube.lottie.PraiseLottieView",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-lottie",
                widgetClassName = "com.alipay.mobile.socialcardwidget.cube.component.LottieCubeComponent",
                false
            ),
            CustomWidget(
                widgetType = "external-progressbar",
                widgetClassName = "com.alipay.mobile.socialcardwidget.view.ProgressBarWithText",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTAnimationWidget",
                widgetClassName = "com.alipay.android.living.views.cube.lottie.PintAnimationView",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTAttributedTextView",
                widgetClassName = "com.alipay.android.living.views.cube.DetailCollapseWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTTransparentMaskView",
                widgetClassName = "com.alipay.android.living.views.cube.MaskHeightWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINDanmuView",
                widgetClassName = "com.alipay.android.living.views.cube.CubeDanmakuWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINAudioPlayer",
                widgetClassName = "com.alipay.android.living.views.cube.MusicControlWidget",
                false
            )
        )

    // Four overrides that name a bundle and a method in addition to a class, which the other two
    // lists never do. All four share the same class, bundle and method and differ only in
    // widgetType. Each of these four types also appears in aliOverride and commonOverride, so all
    // three lists give a mapping for them.
    var jbOverride: List<CustomWidget> =
        listOf(
            CustomWidget(
                widgetType = "cardsdk-ah-PINTImageView",
                widgetClassName = "CubeCardWidgetsManager",
                false,
                widgetBundleName = "@alipay/kmp_demo_common",
                widgetMethodName = "getCubeWrappedBuilderFunction"
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTVideoPlayer",
                widgetClassName = "CubeCardWidgetsManager",
                false,
                widgetBundleName = "@alipay/kmp_demo_common",
                widgetMethodName = "getCubeWrappedBuilderFunction"
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINPraiseView",
                widgetClassName = "CubeCardWidgetsManager",
                false,
                widgetBundleName = "@alipay/kmp_demo_common",
                widgetMethodName = "getCubeWrappedBuilderFunction"
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTAnimationWidget",
                widgetClassName = "CubeCardWidgetsManager",
                false,
                widgetBundleName = "@alipay/kmp_demo_common",
                widgetMethodName = "getCubeWrappedBuilderFunction"
            )
        )

    // Nine overrides with short class names. Its widgetType set is aliOverride's set minus the
    // three types named there, and it keeps the same relative order.
    var commonOverride: List<CustomWidget> =
        listOf(
            CustomWidget(
                widgetType = "cardsdk-ah-PINTEmptyView",
                widgetClassName = "LIVEmptyWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTImageView",
                widgetClassName = "LIVImageWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTVideoPlayer",
                widgetClassName = "LIVVideoPlayerWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINEmojiTextView",
                widgetClassName = "LIVAttributeLabelWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINPraiseView",
                widgetClassName = "LIVPraiseWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTAnimationWidget",
                widgetClassName = "LIVAnimationWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTAttributedTextView",
                widgetClassName = "LIVAttributedTextViewWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINDanmuView",
                widgetClassName = "LIVDanmuWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINAudioPlayer",
                widgetClassName = "LIVAudioPlayerWidget",
                false
            )
        )

    // remember with no keys builds these params on the first composition and returns the same
    // object afterwards, so EmbedCardView receives one instance across recompositions. As a
    // result, the card, template and override lists built in later compositions are thrown away
    // until LifeVideoSingle leaves composition and enters it again.
    val params =
        remember {
            // namespace, cards and cubes say what to render. reuse, cardType, isMock and
            // defaultTemplateVersion are passed as given, and their meaning is defined by the card
            // service. All six lifecycle callbacks are empty lambdas, so create, render start,
            // render finish, expose, click and destroy events are dropped; replace the matching
            // lambda to react to one. Unlike preload, no playControl is passed here.
            EmbedCardInitParams(
                namespace = "LIFETAB",
                cards = listOf(card),
                cubes = listOf(cubeTemplate),
                defaultTemplateVersion = "20002084",
                customWidgets =
                    EmbedCSCustomWidgets(
                        aliOverride = aliOverride, commonOverride = commonOverride, jbOverride = jbOverride
                    ),
                reuse = true,
                cardType = EmbedCSCardType.Cube,
                isMock = true,
                // 是否支持暗黑模式
                bizParamsForMonitor = mutableMapOf("supportDarkMode" to "true"),
                onCardRenderStart = {},
                onCardRenderFinish = {},
                onCardDestroy = {},
                onCardCreate = {},
                onCardExpose = {},
                onCardClick = {}
            )
        }

    // Holds the first card instance reported through cardChildContent. It starts as null. Because
    // it is remembered state, the click lambdas read its current value at tap time rather than a
    // value captured when the row was composed.
    val cardHolder = remember { mutableStateOf<EmbedCSCardInstance?>(null) }

    // Stacks the control row above the card view, both centred horizontally and aligned to the
    // top.
    Column(
        modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top
    ) {
        // Control row with two fixed-size tap targets laid out left to right, play first, then
        // stop, both centred vertically.
        Row(
            modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
        ) {
            // Modifier order matters here. size fixes the slot at 30 dp, then padding insets 2 dp
            // on each side before background and clickable apply. The tappable area is therefore
            // 26 dp square (30 − 2 − 2) inside the 30 dp slot.
            Box(
                modifier =
                    Modifier.size(30.dp).padding(2.dp).background(Color.Unspecified).clickable {
                        // Until cardChildContent stores an instance, cardHolder.value is null and
                        // the ?. chain stops there, so a tap before the card exists does nothing.
                        // If playInfo() returns null, the play call is skipped the same way.
                        cardHolder.value?.playInfo()?.playAllPlayUnits()
                    }
            ) {
                // The label is centred inside the 26 dp area left after the padding.
                BasicText("播放", modifier = Modifier.align(Alignment.Center))
            }
            // Built like the play target, with the same 30 dp slot, 2 dp padding and therefore the
            // same 26 dp tappable area; only the click action differs.
            Box(
                modifier =
                    Modifier.size(30.dp).padding(2.dp).background(Color.Unspecified).clickable {
                        // Same null handling as the play button; it stops, rather than plays, all
                        // play units of the stored instance.
                        cardHolder.value?.playInfo()?.stopAllPlayUnits()
                    }
            ) {
                // Centred the same way as the play label.
                BasicText("停止", modifier = Modifier.align(Alignment.Center))
            }
        }
        // Renders the card described by params. Each time cardChildContent runs, it overwrites
        // cardHolder with element 0 of the controller's instance list. The buttons therefore
        // always act on the first instance, even when there are more. When the list is empty, the
        // previously stored instance is kept rather than cleared.
        EmbeddedCardService.EmbedCardView(
            params = params, cardChildContent = { embedCardController ->
                // 记录第一个卡片实例，供播放/停止按钮使用
                val allCardInstances = embedCardController.allCardInstances
                if (allCardInstances.isNotEmpty()) {
                    // A state write during composition invalidates readers only when the new value
                    // differs under mutableStateOf's default equality. Storing the same instance
                    // again is not a change, so repeated runs of this lambda do not trigger
                    // recomposition on their own.
                    cardHolder.value = allCardInstances[0]
                }
            })
    }
}

/**
 * Works in two phases. The first composition shows nothing while preload runs. Once preload's
 * success callback fills bizIDList, this composable recomposes and draws one card view per stored
 * key. If processCards reports failure, onFinish is never called and the screen stays empty.
 */
@Composable
fun PreloadCard() {
    // null means preload has not delivered a result yet. An empty list means it delivered a map
    // with no keys. Both cases render nothing.
    val bizIDList = remember { mutableStateOf<List<String>?>(null) }
    // Remembered, so the same callback object survives recompositions. It keeps only the map's
    // keys, in the map's iteration order, and discards the values. A null map resets the state to
    // null. Example: a map {a=x, b=y} stores listOf("a", "b"), which later yields two card views.
    val mapConsumerCb: (Map<String, String>?) -> Unit = remember {
        { bizCardSDKIdList -> bizIDList.value = bizCardSDKIdList?.keys?.toList() }
    }
    // With Unit as its key, the effect starts once when PreloadCard enters composition and is not
    // restarted by recomposition. Leaving composition and coming back runs preload again and
    // builds every object anew.
    LaunchedEffect(key1 = Unit) {
        // preload is a plain function. It returns once it has passed params to processCards, and
        // its result arrives later through the callback rather than as a return value.
        preload(mapConsumerCb)
    }

    // Visits the keys in the order the callback stored them. Each it is one key from the
    // processCards result map, and each key produces exactly one card view.
    bizIDList.value?.forEach {
        // These params carry only the namespace and an empty card list; the card to show is chosen
        // through the key passed as the fourth argument below. Each iteration's remember takes its
        // own slot by its position in the loop. These params are therefore built once per position
        // and kept while the list keeps its length.
        val params = remember { EmbedCardInitParams(namespace = "LIFETAB", cards = emptyList()) }
        // Positional arguments: the remembered params, null for the second parameter, a default
        // Modifier, and the key from the result map as the fourth.
        EmbeddedCardService.EmbedCardView(params, null, Modifier, it)
    }

}

/**
 * Builds the full init params for two cards and passes them to processCards; it renders nothing
 * itself. onFinish receives the result map only on success, and never on failure. Nothing here is
 * remembered, because this is not a composable, so every call rebuilds every object below.
 */
private fun preload(onFinish: (Map<String, String>) -> Unit) {
    // A verbatim copy of the payload in LifeVideoSingle. Editing one copy does not change the
    // other, and its templateId and version 207 must stay in step with cubeTemplate here.
    val cardString = "[{\"data\":{\"ownerType\":\"author\",\"scStatus\":1,\"voucherList\":[],\"materialList\":[],\"publishDate\":1730690716000,\"collected\":false,\"type\":\"video\",\"canFeedBack\":false,\"scm\":\"a1003.b133.video.20241104OB020010039841519068.218bc06e17309661362677762e47ba.SE7205\",\"aggScenePageIndex\":0,\"order\":0,\"canInteract\":false,\"ext\":{\"pageType\":\"scene\",\"curChInfo\":\"ch_farm__chsub_NTheme\",\"schemeType\":\"native\",\"shareScheme\":\"alipays://platformapi/startapp?appId=68687748&url=%2Fwww%2Fdetail.html%3FcontentId%3D20241104OB020010039841519068%26refer%3Dshare%26authorId%3D%26chInfo%3Dch_share_farm__chsub_NTheme&enableWK=YES&pd=NO&titlePenetrate=YES&ttb=always&enableComponentOverlayer=YES&bc=0&appClearTop=false&startMultApp=YES\",\"detailCardAtomicTMPLVer\":\"0\",\"tabType\":\"scene\",\"spmExt\":{\"sectionType\":\"theme\"},\"detailCardAtomicTMPLId\":\"LIFETAB_detail_content_card_v2_atomic\",\"chInfo\":\"ch_farm__chsub_task\"},\"leftFuncItemList\":[],\"floatedCardList\":[],\"praised\":false,\"rewardCount\":0,\"author\":{\"schema\":\"alipays://platformapi/startapp?appId=20000042&publicId=2030095074091988&followType=PUBLIC&publicBizType=LIFE_APP&startMultApp=YES&gotoLifeDetail=true&chInfo=ch_farm__chsub_NTheme&logoUrl=https%3A%2F%2Fmdn.alipayobjects.com%2Fopen_content%2Fafts%2Fimg%2FA*ov_mSLtmwOEAAAAAAAAAAAAAcFx1AQ%2Foriginal%3Fbz%3Dopen_content&publicName=%E6%99%8B%E5%9F%8E%E5%85%AC%E5%AE%89&sourceId=\",\"showFollowTag\":true,\"signature\":\"宣传晋城公安好声音，传递晋城公安正能量！\",\"nickName\":\"晋城公安\",\"canFollow\":false,\"vipType\":\"blue\",\"avatar\":\"https://mdn.alipayobjects.com/open_content/afts/img/A*ov_mSLtmwOEAAAAAAAAAAAAAcFx1AQ/original?bz=open_content\",\"spmExt\":\"{\\\"_act_src\\\":\\\"\\\",\\\"_ad_sys\\\":\\\"contentlib\\\",\\\"followStatus\\\":\\\"0\\\",\\\"_act_id\\\":\\\"\\\",\\\"_item_id\\\":\\\"2030095074091988\\\",\\\"_item_src\\\":\\\"publicId\\\"}\",\"followed\":false,\"publicId\":\"2030095074091988\",\"verticalVipIcon\":\"https://mdn.alipayobjects.com/portal_sdj5j4/afts/img/A*6oswQJI7hHcAAAAAAAAAAAAAAQAAAQ/original\",\"vipIcon\":\"https://mdn.alipayobjects.com/antmedia/afts/img/A*6jGPQbTNq50AAAAAAAAAAAAAARInAQ/original\"},\"canShare\":true,\"weight\":0,\"commentSupportConfig\":{\"bigEmojiPublishSupport\":true,\"picturePublishSupport\":true,\"callAIReplyPublishSupport\":true},\"rewarded\":false,\"aggSceneRowIndex\":0,\"status\":1,\"commentList\":[],\"canPraise\":false,\"canReply\":false,\"scheme\":\"alipays://platformapi/startapp?appId=20002065&type=detail&contentId=20241104OB020010039841519068&refer=single&playkey=__playkey__&needcurrent=1&chInfo=ch_farm__chsub_task&aggSceneId=&authorId=&recBizType=&voiceOpen=true\",\"praiseCount\":0,\"replied\":false,\"contentId\":\"20241104OB020010039841519068\",\"sourceContentId\":\"2030095074091988ab70a3c8-fa68-45d8-b0a1-5da90efe9ddb\",\"guarantee\":0,\"video\":{\"duration\":42.16699981689453,\"vid\":\"A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA\",\"widthRatio\":1080,\"mediaConfig\":\"{\\\"externId\\\":\\\"\\\",\\\"claritys_eh\\\":[],\\\"playChannel\\\":\\\"youku\\\",\\\"downloadUrl\\\":\\\"\\\",\\\"sliceUrl\\\":\\\"\\\",\\\"videoTransCode\\\":false,\\\"claritys\\\":[\\\"1080P_h265\\\",\\\"720P\\\",\\\"720P_h265\\\",\\\"540P\\\",\\\"540P_h265\\\"],\\\"experimentalStrategy\\\":\\\"\\\",\\\"externUrls\\\":[],\\\"extInfo\\\":{\\\"isNeedWaterMark\\\":\\\"false\\\"},\\\"sourceUrl\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA?t=izxHfDX5n8Z5JbvxHvNdRL8Y7eAYXw5isOZu0L8ss5EDAAAAZAAAdVxnPube\\\",\\\"experimentalLevel\\\":\\\"high\\\",\\\"antUrls\\\":[{\\\"codec\\\":\\\"h265\\\",\\\"clarity\\\":\\\"1080P\\\",\\\"channel\\\":\\\"afts\\\",\\\"url\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/XupuSIVKfa4AAAAAAAAAAAAAfoeUAQBr?t=_jWy1hZn0mBL9GBBLM9mKoYhFxfiWRBiwEEeac1x7ykDAAAAZAAAdVxnPube&sourceId=A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA&clarity=1080P_h265\\\",\\\"fileId\\\":\\\"XupuSIVKfa4AAAAAAAAAAAAAfoeUAQBr\\\"},{\\\"codec\\\":\\\"h264\\\",\\\"clarity\\\":\\\"720P\\\",\\\"channel\\\":\\\"afts\\\",\\\"url\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/Z4ilT5RM9IAAAAAAAAAAAAAAfoeUAQBr?t=WH9lEf4otBU8osp4PT2ED7z5pF648n1fwPSYCPBUCDMDAAAAZAAAdVxnPube&sourceId=A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA&clarity=720P\\\",\\\"fileId\\\":\\\"Z4ilT5RM9IAAAAAAAAAAAAAAfoeUAQBr\\\"},{\\\"codec\\\":\\\"h265\\\",\\\"clarity\\\":\\\"720P\\\",\\\"channel\\\":\\\"afts\\\",\\\"url\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/axhuQo5NWoYAAAAAAAAAAAAAfoeUAQBr?t=RRYSrjAMi1mXyH2yK56zcvLryN1uyoPZh5MgQEYKWxgDAAAAZAAAdVxnPube&sourceId=A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA&clarity=720P_h265\\\",\\\"fileId\\\":\\\"axhuQo5NWoYAAAAAAAAAAAAAfoeUAQBr\\\"},{\\\"codec\\\":\\\"h264\\\",\\\"clarity\\\":\\\"540P\\\",\\\"channel\\\":\\\"afts\\\",\\\"url\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/YoxeTLUv79EAAAAAAAAAAAAAfoeUAQBr?t=ARADfvHVA-UmU5mYmKuQCZUCWKATK4gRJ90g9kGxJEkDAAAAZAAAdVxnPube&sourceId=A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA&clarity=540P\\\",\\\"fileId\\\":\\\"YoxeTLUv79EAAAAAAAAAAAAAfoeUAQBr\\\"},{\\\"codec\\\":\\\"h265\\\",\\\"clarity\\\":\\\"540P\\\",\\\"channel\\\":\\\"afts\\\",\\\"url\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/xfjtTqmRl08AAAAAAAAAAAAAfoeUAQBr?t=0oUrkQfGlxfEXZEM0MlEE2Zxhm7_bX0ns7w_k7QaV_0DAAAAZAAAdVxnPube&sourceId=A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA&clarity=540P_h265\\\",\\\"fileId\\\":\\\"xfjtTqmRl08AAAAAAAAAAAAAfoeUAQBr\\\"}],\\\"externChanel\\\":\\\"\\\",\\\"fileId\\\":\\\"A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA\\\",\\\"playControl\\\":\\\"ant\\\"}\",\"djangoId\":\"A*m0zKQ7zzYSgAAAAAAAAAAAAAfah3AA\",\"firstFramePic\":{\"width\":1080,\"url\":\"https://mdn.alipayobjects.com/open_content/afts/img/7Q8qRLBr3uIAAAAAAAAAAAAAfoeUAQBr/original\",\"height\":1920},\"heightRatio\":1920,\"autoplay\":true,\"landscape\":false},\"title\":\"社牛警花电梯反诈，只要自己不尴尬，尴尬的就是别人！\",\"topicList\":[{\"topicId\":\"BC_TP_20230818000887256\",\"scheme\":\"alipays://platformapi/startapp?appId=68687748&url=%2Fwww%2Fchannel.html%3FenableWK%3DYES%26topicId%3DBC_TP_20230818000887256%26chInfo%3Dch_farm__chsub_NTheme&sd=NO&ttb=auto&appClearTop=false&startMultApp=YES\",\"name\":\"反诈宣传\",\"position\":0}],\"highlight\":0,\"coverPic\":{\"width\":540,\"type\":\"cover_static\",\"url\":\"https://mdn.alipayobjects.com/open_content/afts/img/A*LFF5RouM-V8AAAAAAAAAAAAAfVx1AQ/original\",\"height\":720},\"canCollect\":false,\"ipLoc\":\"山西\",\"picCount\":0,\"menu\":[{\"scheme\":\"alipays://platformapi/startapp?appId=68687748&url=%2Fwww%2Fdetail.html%3FcontentId%3D20241104OB020010039841519068%26refer%3Dshare%26authorId%3D%26chInfo%3Dch_share_farm__chsub_task&enableWK=YES&pd=NO&titlePenetrate=YES&ttb=always&enableComponentOverlayer=YES&bc=0&appClearTop=false&startMultApp=YES\",\"name\":\"分享\",\"type\":\"share\"},{\"scheme\":\"alipays://platformapi/startapp?appId=2018071360619132&page=pages%2Fflow%2Fflow%3FcomplainContentId%3D20241104OB020010039841519068%26complainTargetId%3D2030095074091988%26sceneCode%3Dnewrp_tab3_content\",\"name\":\"举报与投诉\",\"type\":\"report\"}],\"allSceneIds\":\"SE7205\",\"canShowDanmu\":false,\"master\":false,\"popup\":false,\"replyCount\":0,\"bizOwnerType\":\"DEF\",\"canReward\":true,\"offerList\":[],\"landscape\":false},\"templateId\":\"LIFETAB_index_content_video_card_atomic\",\"templateVersion\":207}]"
    // Two cards, each with its own id and template. The second card's inline JSON names templateId
    // LIFETAB_MessageBox_Double_Feed_Card with templateVersion 23, which matches cubeTemplate2. In
    // the same way, the first card matches cubeTemplate with version 207.
    val cards =
        listOf(
            EmbedCSCard(
                "LIFETAB_index_content_video_card_atomic----1111",
                cardTemplateId = "LIFETAB_index_content_video_card_atomic",
                cardData = cardString,
                layoutType = EmbedCSCardLayoutType.valueOf("Linear")
            ),
            EmbedCSCard(
                "LIFETAB_MessageBox_Double_Feed_Card----2222",
                cardTemplateId = "LIFETAB_MessageBox_Double_Feed_Card",
                cardData = "[{\"data\":{\"ext\":{\"canDisplay\":0,\"realPoi\":\"{\\\"areaCode\\\":\\\"230100\\\",\\\"latitude\\\":\\\"45.700000\\\",\\\"longitude\\\":\\\"126.600000\\\"}\",\"ipLocation\":\"{\\\"areaCode\\\":\\\"20\\\",\\\"city\\\":\\\"哈尔滨市\\\",\\\"cityCode\\\":\\\"230100\\\",\\\"country\\\":\\\"中国\\\",\\\"countryCode\\\":\\\"CN\\\",\\\"countryCode3\\\":\\\"CHN\\\",\\\"countryCodeNo\\\":\\\"156\\\",\\\"county\\\":\\\"道里区\\\",\\\"countyCode\\\":\\\"230102\\\",\\\"ip\\\":\\\"203.0.113.24\\\",\\\"province\\\":\\\"黑龙江省\\\",\\\"provinceCode\\\":\\\"230000\\\"}\",\"ip\":\"203.0.113.24\",\"canDownload\":\"1\",\"publisher\":{\"scenesCode\":\"S20210104205933071\",\"did\":\"0b410c8017154980705961046e19ac\"},\"needDoubleWriteOldContent\":true,\"canSelectReply\":\"0\",\"infoSecResult\":\"null\",\"env\":\"PROD\",\"canSmartCover\":\"1\"},\"scStatus\":0,\"publishTime\":\"1715498370000\",\"praised\":false,\"scheme\":\"alipays://platformapi/startapp?appId=20002065&type=detail&contentId=20240512OB020010036296070596&refer=tab4.lifeAccount&playkey=__playkey__&needcurrent=1&chInfo=ch_tabMsg__chsub_msgHome.discovery.tab4Message&aggSceneId=&authorId=2030094460593508&recBizType=&voiceOpen=true\",\"praiseCount\":11874,\"replied\":false,\"author\":{\"schema\":\"alipays://platformapi/startapp?appId=2021003167678059&query=publicId%3D2030074746039622%26publicBizType%3DCONTENT_USER%26chInfo%3D&startMultApp=YES\",\"showFollowTag\":true,\"nickName\":\"示例用户\",\"canFollow\":true,\"avatar\":\"https://mdn.alipayobjects.com/open_content/afts/img/A*Gyn4RpKLcCYAAAAAAAAAAAAAAVx1AQ/original?bz=open_content\",\"followed\":false,\"userId\":\"2088000000000001\",\"publicId\":\"2030074746039622\"},\"contentId\":\"20240512OB020010036296070596\",\"collected\":false,\"video\":{\"duration\":49.505001068115234,\"vid\":\"A*8VuUQZbnNMkAAAAAAAAAAAAAVlx1AQ\",\"widthRatio\":2160,\"mediaConfig\":\"{\\\"claritys\\\":[\\\"1080P\\\",\\\"1080P_h265\\\",\\\"720P\\\",\\\"720P_h265\\\",\\\"540P\\\",\\\"540P_h265\\\"],\\\"extInfo\\\":{\\\"isNeedWaterMark\\\":\\\"false\\\"},\\\"externChanel\\\":\\\"\\\",\\\"externId\\\":\\\"\\\",\\\"externUrls\\\":[],\\\"fileId\\\":\\\"A*8VuUQZbnNMkAAAAAAAAAAAAAVlx1AQ\\\",\\\"sliceUrl\\\":\\\"\\\",\\\"sourceUrl\\\":\\\"http://vod.alipayobjects.com/tab3_video/afts/video/A*8VuUQZbnNMkAAAAAAAAAAAAAVlx1AQ?t=B63vKBcO6H_rBYZX19pcNFbCYQ5nkpu761IdmU5_uWUDAAAAZAAAdVxmxx2b\\\"}\",\"djangoId\":\"A*8VuUQZbnNMkAAAAAAAAAAAAAVlx1AQ\",\"firstFramePic\":{\"width\":2160,\"url\":\"https://mdn.alipayobjects.com/open_content/afts/img/uEwCS7xXHecAAAAAAAAAAAAAVoeUAQBr/original\",\"height\":3840},\"heightRatio\":3840,\"autoplay\":true,\"landscape\":false},\"menu\":[{\"name\":\"不感兴趣\",\"type\":\"negative\",\"actionName\":\"dislike\"},{\"scheme\":\"alipays://platformapi/startApp?appId=2021001197618306&page=pages%2Findex%2Findex%3FitemConfigs%3D%5B%7B%22title%22%3A%22%E4%B8%BE%E6%8A%A5%22%2C%22desc%22%3A%22%E9%81%87%E8%89%B2%E6%83%85%E3%80%81%E5%8F%8D%E5%8A%A8%E3%80%81%E8%B5%8C%E5%8D%9A%E3%80%81%E6%AC%BA%E8%AF%88%E7%AD%89%E6%83%85%E5%86%B5%E8%BF%9B%E8%A1%8C%E4%B8%BE%E6%8A%A5%22%2C%22url%22%3A%22alipays%253A%252F%252Fplatformapi%252FstartApp%253FappId%253D20000067%2526url%253Dhttps%25253A%25252F%25252Fsecurityassistant.alipay.com%25252Fflow%25252FenterFlow.htm%25253FflowId%25253Dcomplain_tab3_content%252526complainSubScene%25253Dtab3_content%252526complainScene%25253Dcomplain%252526complainContentId%25253D20240512OB020010036296070596%252526complainTargetId%25253D2030074746039622%22%7D%5D&query=%7B%22feedBackBizId%22%3A%2220002065%22%2C%22kFeedBackSceneID%22%3A%22shenghuo%22%7D\",\"name\":\"举报与投诉\",\"type\":\"report\"}],\"title\":\"隆江猪脚饭是吃一口可以开朗一整天的程度！软软糯糯\",\"type\":\"video\",\"master\":false,\"replyCount\":920,\"pvCount\":\"2856555\",\"picList\":[],\"coverPic\":{\"width\":405,\"url\":\"https://mdn.alipayobjects.com/open_content/afts/img/A*JaelSJEaVlfmyLlCuHDD9QAAVlx1AQ/original\",\"height\":541},\"status\":2},\"templateId\":\"LIFETAB_MessageBox_Double_Feed_Card\",\"templateVersion\":23}]",
                layoutType = EmbedCSCardLayoutType.valueOf("Linear")
            )
        )
    // Same values as cubeTemplate in LifeVideoSingle; here it serves the first card in cards.
    val cubeTemplate =
        EmbedCSTemplateInfo(
            cardTemplateId = "LIFETAB_index_content_video_card_atomic",
            cardTemplateVersion = "207",
            cardType = EmbedCSCardType.convert("cube"),
            zipUrl = "A*YsC6TINtDlgAAAAAAAAAAAAADrh1AQ",
            zipHash = "2f1122fbab9f26f9b060679a1b8847ea"
        )

    // Template for the second card. Listed together with cubeTemplate in cubes, so each of the two
    // cards has a template entry with a matching id and version.
    val cubeTemplate2 =
        EmbedCSTemplateInfo(
            cardTemplateId = "LIFETAB_MessageBox_Double_Feed_Card",
            cardTemplateVersion = "23",
            cardType = EmbedCSCardType.convert("cube"),
            zipUrl = "A*KSJpT4csjP8AAAAAAAAAAAAADrh1AQ",
            zipHash = "d16b8b08c441566c5ef2436ba865675a"
        )

    // The same twelve entries as aliOverride in LifeVideoSingle. They are repeated here because
    // that list is local to that composable, so a change there is not seen here.
    var aliOverride: List<CustomWidget> =
        listOf(
            CustomWidget(
                widgetType = "cardsdk-ah-PINTEmptyView",
                widgetClassName = "com.alipay.android.living.views.cube.EmptyCubeWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTImageView",
                widgetClassName = "com.alipay.android.living.views.cube.CubeImageWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTVideoPlayer",
                widgetClassName = "com.alipay.android.living.views.cube.PinsVideoPlayer",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINEmojiTextView",
                widgetClassName = "com.alipay.android.living.views.cube.PinsEmojiTextView",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINPraiseView",
                widgetClassName = "com.alipay.android.living.views.cube.lottie.PraiseLottieView",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-lottie",
                widgetClassName = "com.alipay.mobile.socialcardwidget.cube.component.LottieCubeComponent",
                false
            ),
            CustomWidget(
                widgetType = "external-progressbar",
                widgetClassName = "com.alipay.mobile.socialcardwidget.view.ProgressBarWithText",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTAnimationWidget",
                widgetClassName = "com.alipay.android.living.views.cube.lottie.PintAnimationView",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTAttributedTextView",
                widgetClassName = "com.alipay.android.living.views.cube.DetailCollapseWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTTransparentMaskView",
                widgetClassName = "com.alipay.android.living.views.cube.MaskHeightWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINDanmuView",
                widgetClassName = "com.alipay.android.living.views.cube.CubeDanmakuWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINAudioPlayer",
                widgetClassName = "com.alipay.android.living.views.cube.MusicControlWidget",
                false
            )
        )

    // The same four bundle-and-method overrides as jbOverride in LifeVideoSingle, with identical
    // class, bundle and method values for every entry.
    var jbOverride: List<CustomWidget> =
        listOf(
            CustomWidget(
                widgetType = "cardsdk-ah-PINTImageView",
                widgetClassName = "CubeCardWidgetsManager",
                false,
                widgetBundleName = "@alipay/kmp_demo_common",
                widgetMethodName = "getCubeWrappedBuilderFunction"
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTVideoPlayer",
                widgetClassName = "CubeCardWidgetsManager",
                false,
                widgetBundleName = "@alipay/kmp_demo_common",
                widgetMethodName = "getCubeWrappedBuilderFunction"
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINPraiseView",
                widgetClassName = "CubeCardWidgetsManager",
                false,
                widgetBundleName = "@alipay/kmp_demo_common",
                widgetMethodName = "getCubeWrappedBuilderFunction"
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTAnimationWidget",
                widgetClassName = "CubeCardWidgetsManager",
                false,
                widgetBundleName = "@alipay/kmp_demo_common",
                widgetMethodName = "getCubeWrappedBuilderFunction"
            )
        )

    // The same nine short-name overrides as commonOverride in LifeVideoSingle, in the same order.
    var commonOverride: List<CustomWidget> =
        listOf(
            CustomWidget(
                widgetType = "cardsdk-ah-PINTEmptyView",
                widgetClassName = "LIVEmptyWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTImageView",
                widgetClassName = "LIVImageWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTVideoPlayer",
                widgetClassName = "LIVVideoPlayerWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINEmojiTextView",
                widgetClassName = "LIVAttributeLabelWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINPraiseView",
                widgetClassName = "LIVPraiseWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTAnimationWidget",
                widgetClassName = "LIVAnimationWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINTAttributedTextView",
                widgetClassName = "LIVAttributedTextViewWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINDanmuView",
                widgetClassName = "LIVDanmuWidget",
                false
            ),
            CustomWidget(
                widgetType = "cardsdk-ah-PINAudioPlayer",
                widgetClassName = "LIVAudioPlayerWidget",
                false
            )
        )

    // 播放控制：初始空闲，仅由用户控制播放
    class MYPlayControl(
        val config: EmbedPlayControlConfig,
        val onPlay: (() -> Unit)? = null,
        val onStop: (() -> Unit)? = null
    )

    // 预加载参数
    val params =
        EmbedCardInitParams(
            namespace = "LIFETAB",
            cards = cards,
            cubes = listOf(cubeTemplate, cubeTemplate2),
            defaultTemplateVersion = "20002084",
            customWidgets =
                EmbedCSCustomWidgets(
                    aliOverride = aliOverride, commonOverride = commonOverride, jbOverride = jbOverride
                ),
            reuse = true,
            cardType = EmbedCSCardType.Cube,
            isMock = true,
            playControl =
                MYPlayControl(
                    EmbedPlayControlConfig(
                        EmbedCSControlType.Idle, listOf(EmbedPlayMode.UserControl)
                    )
                ),
            // 是否支持暗黑模式
            bizParamsForMonitor = mutableMapOf("supportDarkMode" to "true"),
            onCardRenderStart = {},
            onCardRenderFinish = {},
            onCardDestroy = {},
            onCardCreate = {},
            onCardExpose = {},
            onCardClick = {}
        )

    // These params differ from LifeVideoSingle's in three ways: they hold two cards and two
    // templates, and they pass a playControl built from the local MYPlayControl. That object's
    // config uses the control type Idle with UserControl as its only play mode, and its onPlay and
    // onStop stay null. This line is printed before the call, so if the result line never appears,
    // the callback never ran.
    println("$TAG processCards processCards begin")
    // The second argument is passed as null. The callback reports a success flag, a message and
    // the id map, and the result line is printed for every outcome before success is checked.
    EmbeddedCardService.processCards(params, null) { success, msg, bizCardSDKIdList ->
        println("$TAG processCards result, success:$success, msg:$msg, bizCardSDKIdList:$bizCardSDKIdList")
        // On failure the map is only printed. onFinish is skipped, so PreloadCard's state stays
        // null and it renders no cards; nothing retries the call.
        if (success) {
            // Passes the whole map to the caller; PreloadCard's callback keeps only its keys and
            // drops the values.
            onFinish(bizCardSDKIdList)
        }
    }
}
