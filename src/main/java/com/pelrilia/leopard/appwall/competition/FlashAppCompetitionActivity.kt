/*
 * Shows the list of award-winning flash apps and a share card that pops up over it. onCreate sets
 * up the window and calls initComponent, which mounts a list component and an error component and
 * starts the first load. The list reports back through the Callback overrides, which swap the list
 * and error views or open the share dialog. showShareDialog lays a copy of the tapped card and an
 * action row into shareDialogContainer, wiring share to doShareAction and edit to doEditAction.
 * mIsShowShare marks the dialog as open, and hideBlurBackground closes it.
 */
package com.pelrilia.leopard.appwall.competition

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.service.middle.FromSource
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.view.AspectImageView

import java.util.HashMap

/**
 * 黑科技获奖作品页面
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class FlashAppCompetitionActivity : AppCompatActivity(), CompetitionListComponent.Callback {

    /**
     * Public so that DoShareActionCallback can log the share text through it.
     */
    val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppCompetitionActivity")

    private var rootView: ViewGroup? = null
    private var shareDialogContainer: RelativeLayout? = null
    private var competitionListComponent: CompetitionListComponent? = null
    private var competitionErrorComponent: CompetitionErrorComponent? = null
    /**
     * True while the share dialog is open. showShareDialog sets it, and a background tap or a
     * successful share clears it, so each opening is closed only once.
     */
    var mIsShowShare = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before setContentView adds content.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        AppCompatDelegate.initialize(this.application)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_flash_app_competition)
        setNavigationBarColor(R.color.color_bg_tertiary)
        // Content is laid out under the status bar, and showShareDialog keeps the card's top at or
        // below the bar's height.
        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, application)
        initComponent()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ViewEvent.onBackEvent()
    }

    override fun getSpm(): String {
        return "a5053.b140679"
    }

    //分享弹窗中编辑按钮点击之后处理编辑行为
    private fun doEditAction(itemData: FlashAppInfoVOPB, itemIndex: Int) {
        logger.debug(
            "doEditAction, position=" + itemIndex + ", flashAppInfo=" + itemData
        )

        // The click is reported with the item's version, which defaults to 1, and its id, which
        // defaults to empty.
        val paramsMap = HashMap<String, String>()
        paramsMap["artifact_version"] = itemData.version ?: "1"
        paramsMap["artifact_id"] = itemData.artifactId ?: ""
        LPSpmUtil.click("a5053.b135737.c442734.d651833", paramsMap)

        val extraMap = HashMap<String, String>()
        extraMap["flash_from_action_source"] = FromSource.EDIT.value
        // Wraps the item with competition metadata whose source is taken from the item, or is
        // empty.
        val flashAppInfo = FlashAppInfo().apply {
            flashAppInfoPB = itemData
            metadata = FlashMetadataHelper.createCompetitionMetadata()
            metadata.source = itemData.source ?: ""
        }
        // If no Messenger exists for the main chat scene, the safe call skips the edit and the
        // page still closes.
        ServiceLoader.findService(Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene)
            ?.editFlashApp(
                flashAppInfo, true, extraMap
            )
        // The overlay is closed and this page is finished before the main activity is started.
        hideBlurBackground(itemData, itemIndex)
        finish()
        ServiceLoader.findService(
            Messenger::class, ComponentScene.SCENE_MAIN_CHAT.scene
        )?.startMainActivityClearTop()

    }
    /**
     * 隐藏模糊背景
     */
    fun hideBlurBackground(itemData: FlashAppInfoVOPB, itemIndex: Int) {
        // 安卓12及以上关闭模糊效果，以下版本移除模糊位图并隐藏分享弹窗
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and above, the only step is telling the list component to turn the
            // effect off for this item. The dialog container is not emptied here.
            competitionListComponent?.showBlueEffect(false, itemData,itemIndex,0,0,0)
        } else {
            // On older versions the blurred background bitmap is removed, then the dialog
            // container is emptied and hidden.
            competitionListComponent?.hideBlurBitmapToBackGround()
            hideShareDialog()
        }
    }


    private fun initComponent() {

        // rootView is force-unwrapped below, so a missing id in the layout throws.
        rootView = findViewById(R.id.rl_competition_root)
        shareDialogContainer = findViewById(R.id.competition_share_content)
        competitionListComponent = CompetitionListComponent(this)
        competitionListComponent!!.setBgViewGroup(rootView!!)
        competitionErrorComponent = CompetitionErrorComponent()

        // Each component is mounted into the container whose id is given as its parent.
        ComponentContainer(ComponentScene.SCENE_FLASH_APP_RECOMMEND.scene, rootView!!, this).apply {
            assemble {
                competitionErrorComponent?.let { errorComponent ->
                    addComponent {
                        setInstance { errorComponent }
                        setParentId(R.id.fl_competition_error_container)
                    }
                }
                competitionListComponent?.let { listComponent ->
                    addComponent {
                        setInstance { listComponent }
                        setParentId(R.id.fl_competition_list_container)
                    }
                }
            }
        }
        // Only the list is shown at first. onError and onListChanged switch the views later.
        competitionErrorComponent?.setVisibility(View.GONE)

        logger.info("initComponent")
        competitionListComponent?.onLoadData(true, 1)
    }

    private fun makeStatusBarTransparent() {
        // Drawing the bar backgrounds lets statusBarColor take effect, and the layout flags put
        // content behind the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun setNavigationBarColor(color: Int) {
        window.navigationBarColor = getColor(color)
    }

    // 点击分享后请求分享链接
    fun doShareAction(info: FlashAppInfoVOPB,position: Int,container:View) {
        // A click event and an exposure event are sent with the same version and id.
        val paramsMap = HashMap<String, String>()
        paramsMap["artifact_version"] = info.version ?: "1"
        paramsMap["artifact_id"] = info.artifactId ?: ""
        LPSpmUtil.click(PerfMonitorConst.SPM_CODE_APPWALL_SHARE, paramsMap)
        LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_APPWALL_SHARE, paramsMap)
        logger.info("shareFlashApp")
        // The link is requested by instanceId, with a loading indicator on the container's
        // context. DoShareActionCallback copies the link and closes the overlay.
        Rpc.queryFlashAppShare().assembleReq(info.instanceId)
            .loading(container.context, "链接生成中", true)
            .request2(
                DoShareActionCallback(info, this, container, position)
            )
    }

    fun getStatusBarHeight(): Int {
        return DisplayUtils.getStatusBarHeight(this)
    }

    override fun hideShareDialog() {
        logger.debug("hideShareDialog")
        // Removes the card and the action row that showShareDialog added, so the next opening
        // starts with an empty container.
        shareDialogContainer?.removeAllViews()
        shareDialogContainer?.visibility = View.GONE
    }

    override fun onError() {
        logger.debug("onError")
        competitionListComponent?.setVisibility(View.GONE)
        competitionErrorComponent?.setVisibility(View.VISIBLE)
    }

    override fun onListChanged(empty: Boolean) {
        logger.debug("onListChanged, empty=$empty")
        // Exactly one of the two views is visible. An empty list shows the error component with
        // its empty text.
        competitionListComponent?.setVisibility(if (empty) View.GONE else View.VISIBLE)
        competitionErrorComponent?.setVisibility(if (empty) View.VISIBLE else View.GONE)
        if (empty){
            competitionErrorComponent?.setEmptyText()
        }
    }


    override fun showShareDialog(itemData: FlashAppInfoVOPB, position: Int, screenX: Int,screenY:Int,
                                 cardHeight: Int) {
        logger.debug("showShareDialog screenX:"+screenX+" ,screenY:"+screenY)
        mIsShowShare = true;
        shareDialogContainer?.visibility = View.VISIBLE
        shareDialogContainer?.setBackgroundColor(getColor(R.color.color_overlay_blur))
        val layoutInflater = LayoutInflater.from(this)
        // A new card and action row are inflated each time. The card gets a generated id so that
        // the action row can be placed BELOW it.
        val shareCard = layoutInflater.inflate(R.layout.biz_app_wall_share_card_layou,null,false)
        shareCard.id = View.generateViewId()
        val actionLayout = LayoutInflater.from(this).inflate(R.layout.biz_app_wall_share_action_layout,null,false)
        val titleTV = shareCard.findViewById<TextView>(R.id.app_wall_item_title_tv)
        val authorTV = shareCard.findViewById<TextView>(R.id.app_wall_item_author_tv)
        val imageView = shareCard.findViewById<AspectImageView>(R.id.app_wall_item_iv)
        val shareCollect = actionLayout.findViewById<FrameLayout>(R.id.app_wall_share_collection_container)
        val shareContainer = actionLayout.findViewById<FrameLayout>(R.id.app_wall_share_action_container)
        val editContainer = actionLayout.findViewById<FrameLayout>(R.id.app_wall_edit_action_container)
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)

        val shareIcon = actionLayout.findViewById<ImageView>(R.id.app_wall_share_action_iv)
        shareContainer.setOnClickListenerWithDebounce {
            // The dialog container supplies the context for the loading indicator and is passed to
            // the callback.
            shareDialogContainer?.let { it1 -> doShareAction(itemData,position, it1) }
        }
        // 收藏点击暂无处理
        shareCollect.setOnClickListenerWithDebounce {
        }

        //设置编辑按钮点击事件
        editContainer.setOnClickListenerWithDebounce {
            doEditAction(itemData,position)
        }

        //显示App名称
        titleTV.text = itemData.appName ?: ""
        //显示App创作者
        authorTV.text = itemData.author?.let { "作者：$it" } ?: "作者：灵光5p4rk5"
        //加载图片
        var finalScreenY = screenY
        val coverImage = itemData.coverImage
        if (coverImage != null && !TextUtils.isEmpty(coverImage.imageUrl) ) {
            val aspectRatio = FlashAppConfigHelper.getPublishAppCardAspectRatio()
            val height = coverImage.height?:0
            val width = coverImage.width?:0
            // Height over width gives the ratio, capped at the configured value. For example, an
            // 800 by 400 cover gives 2.0, which is cut to 1.5 if that is the configured value. A
            // zero or missing size uses the configured value.
            var realAspectRatio = if (height == 0 || width==0) aspectRatio else (height*1.0f/width)
            if (realAspectRatio>aspectRatio){
                realAspectRatio = aspectRatio
            }
            imageView.setAspectRatio(realAspectRatio)
            ImageUtils.loadImage(coverImage.imageUrl,
                getDrawable(R.drawable.icon_app_wall_list_error), imageView)
        } else {
            // With no cover URL, a fixed 1.4 ratio and a default image are used.
            imageView.setAspectRatio(1.4f)
            imageView.setImageResource(R.drawable.icon_app_wall_list_default)
        }

        // The card is 164dp wide, and its top-left corner is placed at the tapped card's screen
        // position.
        val params = RelativeLayout.LayoutParams(164.dp2px(), ViewGroup.LayoutParams.WRAP_CONTENT)

        var showShareCollect : Boolean = false

        // A top at or above the status bar height is moved down to it, and the action row goes
        // below the card.
        if(finalScreenY <= getStatusBarHeight()){
            finalScreenY = getStatusBarHeight()
            showShareCollect = true
        }
        else if(finalScreenY + cardHeight + 81.dp2px() >= DisplayUtils.getHeight(this)){
            finalScreenY = DisplayUtils.getHeight(this) - cardHeight
            showShareCollect = false
        }
        else{
            showShareCollect = true
        }

        params.setMargins(screenX, finalScreenY, 0, 0)
        shareDialogContainer?.addView(shareCard, params)

        val paramsAction = RelativeLayout.LayoutParams(180.dp2px(), 122.dp2px())
        // When the row is below the card, the 12dp is the gap under the card. When it is above,
        // the margin becomes the card top minus 12dp minus the row's 122dp height, so the row ends
        // 12dp above the card.
        var actionPadding = 12.dp2px()
        if (!showShareCollect){
            actionPadding = finalScreenY - actionPadding - 122.dp2px()
        }
        else {
            paramsAction.addRule(RelativeLayout.BELOW, shareCard.id)
        }
        paramsAction.setMargins(screenX, actionPadding, 0, 0)
        shareDialogContainer?.addView(actionLayout, paramsAction)

        shareDialogContainer?.let {container->
            container.setOnClickListenerWithDebounce {//点击背景都可以消失
                logger.debug("shareDialogContainer setOnClickListenerWithDebounce")

                if (mIsShowShare){
                    mIsShowShare = false
                    hideBlurBackground(itemData,position)
                }
            }
        }
    }

}
