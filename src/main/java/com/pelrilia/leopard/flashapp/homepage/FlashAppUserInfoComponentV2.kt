/*
 * Shows the header of a home page: avatar, nickname, signature, gender badge, VIP mark, follow and
 * fan counts, and a follow button when the page belongs to another user. onViewCreated finds the
 * views, reads the page owner from the start params, registers with the event helper and the
 * relation data center, and fills the profile; onNewIntent refreshes it from the new intent, and
 * onDestroy unregisters. Relation data arrives through onQueryUserRelationInfoSuccess, which
 * stores the type and counts and restyles the button. Later changes, from the data center or from
 * the button's own request callbacks, go through updateUserRelationType, which edits the stored
 * info in place and redraws. A null owner or the current user means the page is the user's own, so
 * profile data comes from the current user.
 */
package com.pelrilia.leopard.flashApp.homepage

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.flashApp.event.FlashAppUserInfoEventHelper
import com.pelrilia.leopard.flashApp.event.service.UserInfoEventService
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashApp.popup.BaseBottomPopupWindow
import com.pelrilia.leopard.flashApp.popup.FlashAppVipUserPopupWindow
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationHelper
import com.pelrilia.leopard.flashApp.user.relation.data.FlashAppUserRelationDataCenter
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationCountInfo
import com.pelrilia.leopard.flashApp.user.relation.model.UserRelationTypeInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.route
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.view.ShapeFrameLayout

import kotlin.reflect.KClass
import com.pelrilia.leopard.homepage.adapter.FlashAppUserPopupFunction1
import com.pelrilia.leopard.homepage.adapter.FlashAppUserRelationFunction3
import com.pelrilia.leopard.homepage.adapter.FlashAppUserRelationFunction4
import com.pelrilia.leopard.homepage.adapter.UserInfoLoginClickListener
import com.pelrilia.leopard.homepage.adapter.UserInfoViewClickListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppUserInfoComponentV2 : UIComponent(),
    UserInfoEventService,
    OnNewIntentExtension,
    FlashAppUserRelationDataCenter.OnUserRelationTypeChangedListener,
    FlashAppUserRelationDataCenter.OnQueryUserRelationInfoListener {
    /**
     * The view fields are null until onViewCreated looks them up; every use goes through a safe
     * call or a null check, so callbacks that arrive earlier do nothing to the UI.
     */
    private var avatarView: ImageView? = null
    private var genderContainer: ViewGroup? = null
    private var genderIcon: ImageView? = null
    private var authorView: TextView? = null
    private var signatureView: TextView? = null
    private var vipView: View? = null
    private var actionLayout: ShapeFrameLayout? = null
    private var actionText: TextView? = null
    private var actionIcon: ImageView? = null
    private var fansCountView: TextView? = null
    private var followCountView: TextView? = null
    private var followLayout: ViewGroup? = null
    private var fansLayout: ViewGroup? = null
    /**
     * Both relation fields stay null until the first updateUserRelationInfo call; until then
     * updateUserRelationType ignores every change event.
     */
    private var relationTypeInfo: UserRelationTypeInfo? = null
    private var relationCountInfo: UserRelationCountInfo? = null

    /**
     * Non-null only while a VIP popup is considered open; showVipPopup uses it as a toggle, and
     * handleBottomPopupWindow clears it on dismissal.
     */
    private var vipPopupWindow: FlashAppVipUserPopupWindow? = null
    private var homePageUserInfo: HomePageUserInfo? = null

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppUserInfoComponentV2")

    /**
     * Works as a toggle: a second call while the popup exists dismisses it and clears the field
     * instead of opening another one.
     */
    fun showVipPopup(anchorView: View) {
        if (null != vipPopupWindow) {
            logger.warn("showVipPopup, morePopMenu exists, try to dismiss")
            vipPopupWindow!!.dismiss(true)
            vipPopupWindow = null
            return
        }

        val context = anchorView.context
        if (null == context) {
            logger.error("showVipPopup, context is null")
            return
        }
        vipPopupWindow = FlashAppVipUserPopupWindow(context)
        // The dismiss listener lets handleBottomPopupWindow decide whether to clear
        // vipPopupWindow.
        vipPopupWindow!!.setOnDismissListener(FlashAppUserPopupFunction1(this) as (BaseBottomPopupWindow) -> Unit)
        logger.debug("showVipPopup")
        vipPopupWindow!!.show(anchorView)
    }

    /**
     * Stores the infos it is given, so later updateUserRelationType calls change these same
     * objects, and then redraws the counts. On the user's own page only the counts change, because
     * the button keeps the look set in onViewCreated.
     */
    fun updateUserRelationInfo(
        relationTypeInfo: UserRelationTypeInfo,
        relationCountInfo: UserRelationCountInfo
    ) {
        val myHomePage = isMyHomePage(homePageUserInfo)
        logger.debug(
            "updateUserRelationInfo, myHomePage=$myHomePage, relationTypeInfo=$relationTypeInfo, relationCountInfo=$relationCountInfo"
        )

        this.relationTypeInfo = relationTypeInfo
        this.relationCountInfo = relationCountInfo

        followCountView?.text = relationCountInfo.getFormatFollowCount()
        fansCountView?.text = relationCountInfo.getFormatFansCount()

        if (!myHomePage) {
            val relationType = relationTypeInfo.getType()
            actionText?.text = relationType.displayName

            // There are two button looks: already following (alone or mutually) gives a light
            // border colour, normal text and no icon; not following, or following back, gives a
            // bold, highlighted button with the icon shown. Any other type keeps the previous
            // look.
            when (relationType) {
                FlashAppUserRelationType.FOLLOW_YES, FlashAppUserRelationType.FOLLOW_MUTUAL -> {
                    actionLayout?.setSolidColor(
                        ContextCompat.getColor(
                            actionLayout!!.getContext(),
                            R.color.color_border_light
                        )
                    )
                    actionText?.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor())
                    actionText?.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                    actionIcon?.visibility = View.GONE
                }

                FlashAppUserRelationType.FOLLOW_NO, FlashAppUserRelationType.FOLLOW_BACK -> {
                    actionLayout?.setSolidColor(ColorToken.COLOR_BUTTON_TOP.getColor())
                    actionText?.setTextColor(ColorToken.COLOR_TEXT_DEEP.getColor())
                    actionText?.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    actionIcon?.visibility = View.VISIBLE
                }

                else -> {
                    logger.error("updateUserRelationType, unknown relationType=" + relationType)
                }
            }
        }
    }

    /**
     * Applies one relation change to the stored info and then redraws. Example: on another user's
     * page with owner id "A" and stored type FOLLOW_NO, an event for "A" going FOLLOW_NO to
     * FOLLOW_YES updates the type, adjusts the counts, and switches the button to the light style.
     */
    fun updateUserRelationType(
        alipayUserId: String,
        oldRelationType: FlashAppUserRelationType,
        newRelationType: FlashAppUserRelationType
    ) {
        // Changes that arrive before any query result has been stored are dropped, because there
        // is nothing yet to adjust.
        if (null == relationTypeInfo || null == relationCountInfo) {
            logger.error("updateUserRelationType, curRelationTypeInfo or cureRelationCountInfo is null")
            return
        }

        val homePageAlipayUserId = getHomePageAlipayUserId()
        val myHomePage = isMyHomePage(homePageUserInfo)
        logger.debug(
            "updateUserRelationType, myHomePage=" + myHomePage +
                    ", homePageAlipayUserId=" + homePageAlipayUserId +
                    ", alipayUserId=" + alipayUserId +
                    ", curRelationType=" + relationTypeInfo?.getType() +
                    ", oldRelationType=" + oldRelationType +
                    ", newRelationType=" + newRelationType
        )

        // The checks run in order. An empty owner id stops here. On the user's own page, an event
        // about the user is ignored. On another user's page, an event about anyone but the owner
        // is ignored.
        if (homePageAlipayUserId.isEmpty()) {
            logger.error("updateUserRelationType, homePageAlipayUserId is empty")
            return
        } else if (myHomePage && homePageAlipayUserId == alipayUserId) {
            logger.error("updateUserRelationType, myself can not change myself relationType")
            return
        } else if (!myHomePage && homePageAlipayUserId != alipayUserId) {
            logger.error("updateUserRelationType, myself can not change myself relationType")
            return
        } else if (myHomePage) {
            relationCountInfo!!.updateCount(true, oldRelationType, newRelationType)
        } else {
            // This equality check turns a repeated identical change into a no-op. The early
            // callback and a successful result both pass the same old and new types, so the counts
            // move only once.
            if (newRelationType == relationTypeInfo!!.getType()) {
                logger.warn("updateUserRelationType, relationType not change")
                return
            }

            relationTypeInfo!!.updateType(newRelationType)
            relationCountInfo!!.updateCount(false, oldRelationType, newRelationType)
        }

        updateUserRelationInfo(relationTypeInfo!!, relationCountInfo!!)
    }

    /**
     * Only reachable on another user's page. It needs both an owner id and a stored relation type,
     * so it does nothing until the first query result has arrived.
     */
    fun changeUserRelationType() {
        if (isMyHomePage(homePageUserInfo)) {
            logger.error("changeUserRelationType, my home page")
            return
        }
        val homePageAlipayUserId = getHomePageAlipayUserId()
        val curRelationType = relationTypeInfo?.getType()
        if (homePageAlipayUserId.isEmpty() || null == curRelationType) {
            logger.error("changeUserRelationType, invalid params, homePageAlipayUserId=$homePageAlipayUserId, curRelationType=$curRelationType")
            return
        }

        logger.info("changeUserRelationType, homePageAlipayUserId=$homePageAlipayUserId, curRelationType=$curRelationType")

        FlashAppUserRelationHelper.changeUserRelationType(
            componentContext.context,
            homePageAlipayUserId, curRelationType,
            // The first callback applies the change before the request returns, so the button
            // switches at once; the second confirms it or rolls it back.
            FlashAppUserRelationFunction3(this) as (String, FlashAppUserRelationType, FlashAppUserRelationType) -> Unit,
            FlashAppUserRelationFunction4(this) as (String, FlashAppUserRelationType, FlashAppUserRelationType, Boolean) -> Unit
        )
    }

    /**
     * Registers this component as the UserInfoEventService, whose updateFlashAppUserInfo it
     * overrides below.
     */
    override fun defineServices(): Array<KClass<*>> = arrayOf(UserInfoEventService::class)

    /**
     * Reports the exposure only while the follow entry is visible; onViewCreated calls it after
     * the views are found.
     */
    fun exposeFollowEntry() {
        if (followLayout?.visibility == View.VISIBLE) {
            LPSpmUtil.expose(
                "a5053.b156066.c472416.d701747",
                emptyMap()
            )
        }
    }

    /**
     * Only "F" and "M" give an icon. Null or any other value returns null, which makes
     * updateFlashAppUserInfo hide the gender container.
     */
    fun getGenderDrawable(context: Context, gender: String?): Drawable? {
        logger.debug("getGenderDrawable, gender=$gender")

        if ("F" == gender) {
            return ContextCompat.getDrawable(
                context,
                R.drawable.icon_flash_app_user_info_female
            )
        } else if ("M" == gender) {
            return ContextCompat.getDrawable(context, R.drawable.icon_flash_app_user_info_male)
        }

        return null
    }

    /**
     * 获取主人页alipayUserId
     */
    fun getHomePageAlipayUserId(): String {
        // Falls back to the current user's id when no owner is known or the owner is the current
        // user. So on the user's own page this and the event's id are both the user's own id.
        val userInfo = homePageUserInfo
        if (null != userInfo && !FlashAppHomePageUserInfoUtils.isMyself(userInfo)) {
            return userInfo.getAlipayUserId()
        } else {
            return FlashAppHomePageUserInfoUtils.getMyAlipayUserId()
        }
    }

    override fun layoutResource(): Int {
        return R.layout.biz_cmp_flash_app_user_info_v2
    }

    /**
     * A null userInfo counts as the user's own page, which is the same fallback that
     * getHomePageAlipayUserId uses.
     */
    fun isMyHomePage(userInfo: HomePageUserInfo?): Boolean {
        return null == userInfo || FlashAppHomePageUserInfoUtils.isMyself(userInfo)
    }

    /**
     * Undoes the three registrations made in onViewCreated, so the helper and the data center stop
     * calling a destroyed component.
     */
    override fun onDestroy() {
        super.onDestroy()
        FlashAppUserInfoEventHelper.removeService(this)
        FlashAppUserRelationDataCenter.removeUserRelationTypeChangedListener(this)
        FlashAppUserRelationDataCenter.removeQueryUserRelationInfoListener(this)
    }

    /**
     * A new intent without readable user info keeps the current owner but still refreshes the
     * profile views. The myHomePage value and the click handlers set up in onViewCreated stay
     * unchanged.
     */
    override fun onNewIntent(intent: Intent?) {
        logger.debug("onNewIntent")

        val tmpUserInfo = FlashAppHomePageUserInfoUtils.getUserInfoFromBundle(intent?.getExtras())
        if (null != tmpUserInfo) {
            logger.debug("onNewIntent, userInfo=$tmpUserInfo")
            homePageUserInfo = tmpUserInfo
        }
        updateFlashAppUserInfo()
    }

    /**
     * Results for any user other than the current page owner are ignored, since several pages can
     * share the data center.
     */
    override fun onQueryUserRelationInfoSuccess(
        alipayUserId: String,
        relationTypeInfo: UserRelationTypeInfo,
        relationCountInfo: UserRelationCountInfo
    ) {
        val homePageAlipayUserId = getHomePageAlipayUserId()
        logger.debug(
            "onQueryUserRelationInfoSuccess, this=$this, alipayUserId=$alipayUserId, homePageAlipayUserId=$homePageAlipayUserId, relationTypeInfo=$relationTypeInfo, relationCountInfo=$relationCountInfo, userInfo=$homePageUserInfo"
        )
        if (homePageAlipayUserId.isEmpty()) {
            logger.error("onQueryUserRelationInfoSuccess, homePageAlipayUserId is empty")
            return
        } else if (alipayUserId != homePageAlipayUserId) {
            logger.warn("onQueryUserRelationInfoSuccess, alipayUserId not match, alipayUserId=$alipayUserId, homePageAlipayUserId=$homePageAlipayUserId")
            return
        }

        // The follow button stays hidden on another user's page until this first matching result,
        // so it never shows without a known relation type.
        actionLayout?.visibility = View.VISIBLE
        updateUserRelationInfo(relationTypeInfo, relationCountInfo)
    }

    /**
     * Passes the data center's change straight to the same path used by the button's own
     * callbacks.
     */
    override fun onUserRelationTypeChanged(
        alipayUserId: String,
        oldRelationType: FlashAppUserRelationType,
        newRelationType: FlashAppUserRelationType
    ) {
        logger.debug(
            "onUserRelationTypeChanged, this=$this, alipayUserId=$alipayUserId, " +
                    "curRelationType=${relationTypeInfo?.getType()}, " +
                    "oldRelationType=$oldRelationType, newRelationType=$newRelationType, " +
                    "userInfo=$homePageUserInfo"
        )

        updateUserRelationType(alipayUserId, oldRelationType, newRelationType)
    }

    /**
     * The listeners are registered before the views are looked up, so any callback that arrives in
     * between finds null views and only updates stored data.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        FlashAppUserInfoEventHelper.addService(this)
        FlashAppUserRelationDataCenter.addUserRelationTypeChangedListener(this)
        FlashAppUserRelationDataCenter.addQueryUserRelationInfoListener(this)

        // tmpUserInfo, and not the field, decides myHomePage, the VIP flag and the user captured
        // by the follow and fans handlers. These therefore reflect only the start params.
        val tmpUserInfo = FlashAppHomePageUserInfoUtils.getUserInfoFromBundle(componentContext.startParams)
        if (null != tmpUserInfo) {
            logger.debug("onViewCreated, userInfo=$tmpUserInfo")
            homePageUserInfo = tmpUserInfo
        }

        avatarView = view.findViewById(R.id.iv_avatar)
        genderIcon = view.findViewById(R.id.iv_gender)
        genderContainer = view.findViewById(R.id.fl_gender)
        authorView = view.findViewById(R.id.tv_author)
        signatureView = view.findViewById(R.id.tv_signature)
        vipView = view.findViewById(R.id.vip_view)

        val enableFlashAppSquare = FlashAppConfigHelper.isEnabledByDefaultOn()
        val myHomePage = isMyHomePage(tmpUserInfo)
        val isVip =
            if (myHomePage) {
                //当前我的主页，我是否是svip
                UserProfileHelper.isSvip()
            } else {
                //当前别人的主页，他是否是svip
                tmpUserInfo?.getSvipMemberFlag() ?: false
            }
        logger.debug("onViewCreated, enableFlashAppSquare=$enableFlashAppSquare, myHomePage=$myHomePage, isVip=$isVip")

        // The whole header is hidden when the config check returns false. The VIP mark needs both
        // that config and VIP status.
        view.visibility = if (enableFlashAppSquare) View.VISIBLE else View.GONE
        vipView?.visibility =
            if (isVip && enableFlashAppSquare) View.VISIBLE else View.GONE

        actionLayout = view.findViewById(R.id.fl_action)
        actionText = view.findViewById(R.id.tv_action)
        actionIcon = view.findViewById(R.id.iv_action)
        fansCountView = view.findViewById(R.id.tv_fans_value)
        followCountView = view.findViewById(R.id.tv_follow_value)
        followLayout = view.findViewById(R.id.ll_follow)
        fansLayout = view.findViewById(R.id.ll_fans)

        actionLayout?.let {
            // The click listener receives myHomePage, so the same button either opens the profile
            // or changes the relation (see dispatchRelationOrProfileClick).
            it.setOnClickListenerWithDebounce(UserInfoLoginClickListener(myHomePage, this))
        }

        // On the user's own page the button gets its fixed light style now, and
        // updateUserRelationInfo never restyles it. On another user's page it stays hidden until a
        // query result arrives.
        if (myHomePage) {
            actionLayout?.setSolidColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.color_border_light
                )
            )
            actionText?.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor())
            actionIcon?.visibility = View.GONE
        } else {
            actionLayout?.visibility = View.GONE
        }

        // Placeholder counts shown until a relation query result replaces them.
        followCountView?.text = "--"
        fansCountView?.text = "--"

        vipView?.let {
            it.setOnClickListenerWithDebounce(UserInfoViewClickListener(this))
        }
        followLayout?.let {
            it.setOnClickListenerWithDebounce { v ->
                onFollowClick(
                    this,
                    tmpUserInfo,
                    v
                )
            }
        }

        exposeFollowEntry()

        fansLayout?.let {
            it.setOnClickListenerWithDebounce { v ->
                onFansClick(
                    this,
                    tmpUserInfo,
                    v
                )
            }
        }

        // Fills the profile once the views exist; later refreshes come through onNewIntent or
        // through the event service.
        updateFlashAppUserInfo()
        LPSpmUtil.expose(
            "a5053.b156066.c472416",
            emptyMap()
        )
    }

    /**
     * Needs all five profile views; if any is missing it only logs. The owner's data is used for
     * another user's page, otherwise the current user's data.
     */
    override fun updateFlashAppUserInfo() {
        logger.debug("updateFlashAppUserInfo, this=$this, userInfo=$homePageUserInfo")

        val ivAvatar = avatarView
        val ivGender = genderIcon
        val tvAuthor = authorView
        val tvSignature = signatureView
        val flGender = genderContainer

        if (null != ivAvatar && null != ivGender && null != tvAuthor && null != tvSignature && null != flGender) {
            val context = ivAvatar.context
            if (null == context) {
                logger.error("updateFlashAppUserInfo, context is null")
                return
            }

            val userInfo = homePageUserInfo
            var nickname: String
            val introduction: String
            val gender: String?
            val imageUrl: String?

            if (null != userInfo && !FlashAppHomePageUserInfoUtils.isMyself(userInfo)) {
                nickname = FlashAppHomePageUserInfoUtils.getUserNickName(userInfo)
                introduction = FlashAppHomePageUserInfoUtils.getUserSignature(userInfo)
                gender = userInfo.getGender()
                imageUrl = FlashAppHomePageUserInfoUtils.getUserAvatarUrl(userInfo)
            } else {
                nickname = FlashAppHomePageUserInfoUtils.getMyNickName()
                introduction = FlashAppHomePageUserInfoUtils.getMySignature()
                gender = FlashAppHomePageUserInfoUtils.getMyGender()
                imageUrl = FlashAppHomePageUserInfoUtils.getMyAvatarUrl()
            }

            tvAuthor.text = nickname
            tvSignature.text = introduction

            val genderDrawable = getGenderDrawable(context, gender)
            ivGender.setImageDrawable(genderDrawable)
            // The gender container is shown only when there is an icon to show.
            flGender.setVisibility(if (null == genderDrawable) View.GONE else View.VISIBLE)

            // Loads the avatar from the URL, with the default header drawable as the placeholder.
            ImageUtils.loadImage(
                imageUrl,
                ContextCompat.getDrawable(context, R.drawable.icon_default_header),
                avatarView
            )
        } else {
            logger.error("updateFlashAppUserInfo, view is null")
        }
    }

    companion object {
        @JvmStatic
        public fun dispatchRelationOrProfileClick(flag: Boolean, it: FlashAppUserInfoComponentV2, view: View?) {
            // When flag is true it routes to "personInfo"; otherwise it starts a relation change,
            // which changeUserRelationType rejects on the user's own page.
            if (flag) {
                it.logger.info("onClick, turn to person info ui")
                "personInfo".route()
            } else {
                it.logger.info("onClick, changeUserRelationType")
                it.changeUserRelationType()
            }
        }

        @JvmStatic
        public fun dispatchVipViewClick(it: FlashAppUserInfoComponentV2, view: View?) {
            it.logger.info("onClick, vipView click")
            it.showVipPopup(view!!)
        }

        @JvmStatic
        public fun onFollowClick(it: FlashAppUserInfoComponentV2, hp: HomePageUserInfo?, v: View?) {
            LPSpmUtil.click(
                "a5053.b156066.c472416.d701747",
                emptyMap()
            )
            val userId = FlashAppHomePageUserInfoUtils.getUserInfoFromBundle(it.componentContext.startParams)?.alipayUserId
            FlashAppTurn2Helper.turnToUserRelationPage(hp, "follow", userId)
        }

        @JvmStatic
        public fun onFansClick(it: FlashAppUserInfoComponentV2, hp: HomePageUserInfo?, v: View?) {
            LPSpmUtil.click(
                "a5053.b156066.c472416.d701746",
                emptyMap()
            )
            val userId = FlashAppHomePageUserInfoUtils.getUserInfoFromBundle(it.componentContext.startParams)?.alipayUserId
            FlashAppTurn2Helper.turnToUserRelationPage(hp, "fans", userId)
        }

        @JvmStatic
        public fun handleBottomPopupWindow(it: FlashAppUserInfoComponentV2, window: BaseBottomPopupWindow): Any {
            if (window.isTouchAnchorViewWhenDismiss()) {
                return Unit
            }

            it.vipPopupWindow = null
            return Unit
        }

        @JvmStatic
        public fun onUserRelationChanged(it: FlashAppUserInfoComponentV2, alipayUserId: String, oldType: FlashAppUserRelationType, newType: FlashAppUserRelationType): Any {
            it.logger.info("changeUserRelationType, preCallback invoke")
            it.updateUserRelationType(alipayUserId, oldType, newType)
            return Unit
        }

        @JvmStatic
        public fun onUserRelationChangeResult(it: FlashAppUserInfoComponentV2, alipayUserId: String, oldType: FlashAppUserRelationType, newType: FlashAppUserRelationType, success: Boolean): Any {
            it.logger.info("changeUserRelationType, rpcCallback invoke, success=$success")
            // On failure the types are passed swapped. Example: after FOLLOW_NO to FOLLOW_YES was
            // applied early, this call sends FOLLOW_YES to FOLLOW_NO, which restores the type and
            // undoes the count change. On success the repeated call is a no-op because the type
            // already matches.
            if (success) {
                it.updateUserRelationType(alipayUserId, oldType, newType)
            } else {
                // request failed: roll the relation type back
                it.updateUserRelationType(alipayUserId, newType, oldType)
            }
            return Unit
        }
    }

}
