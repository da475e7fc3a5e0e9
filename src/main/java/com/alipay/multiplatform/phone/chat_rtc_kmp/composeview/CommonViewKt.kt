/*
 * Draws the call screen's ability buttons, the output-device switch menu and an error tip.
 * ChatItemFillView decides how each item is shown: a plain ChatItemView, or an AUV2FloatMenu whose
 * control is that ChatItemView and whose rows are EquipItemView. A menu row selection goes to
 * handleOutPutDevice, and a plain item click goes through a debounce to handlePhoneAbility. All
 * views read the item's state values, so a change to those values redraws them. ErrorTipView
 * stands apart as a one-line tip on a dark rounded background.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.composeview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUImageButton
import com.alipay.multiplatform.kmp.widgets.antui.basic.ImageSize
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenu
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuItem
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.torch.Torch
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import com.alipay.multiplatform.phone.chat_rtc_kmp.ChatRtcDrawables
import com.alipay.multiplatform.phone.chat_rtc_kmp.EmbedAVRoutePickerViewPlatform
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatRtcEquipItem
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatRtcItemModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcLogicUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcUepAbilityHelper
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.rememberDebounceState
import com.alipay.multiplatform.phone.chat_rtc_kmp.viewmodel.ChatRTCViewModel
import org.jetbrains.compose.resources.painterResource

// 各项能力展示，设备切换项依赖AUV2FloatMenu
@Composable
fun ChatItemFillView(itemModel: ChatRtcItemModel, aRTCViewModel: ChatRTCViewModel) {
	logI("ChatItemFillView", "ChatItemFillView - itemModel : ${itemModel.type}, ${itemModel.title}, ${itemModel.equips}")
	// No float menu is built on iOS; there ChatItemView embeds the platform route picker when
	// hasIOSPeripheral is set. Non-equipment items never get a menu.
	if (ChatRtcLogicUtils.isIOS() || itemModel.type.value != ChatRtcItemModel.kEquip) {
		ChatItemView(itemModel, aRTCViewModel)
		
	} else {
		// Remembered so the open state survives recomposition. The same object is handed to
		// AUV2FloatMenu as showMenu.
		val showMenu = remember { mutableStateOf(false) }
		// The effect is keyed on the value, so it restarts on each change. True commits an
		// exposure start and false commits an end under the same id. This includes once at first
		// composition, when the value is false.
		LaunchedEffect(showMenu.value) {
			logI("ChatItemFillView", "showMenu: ${showMenu.value}")
			if (showMenu.value) {
				ChatRtcUepAbilityHelper.commitExposureStartEvent("a21.b124225.c413272", ArrayList(),
					aRTCViewModel.userModel, aRTCViewModel.roomInfo, aRTCViewModel.composeModel)
				
			} else {
				ChatRtcUepAbilityHelper.commitExposureEndEvent("a21.b124225.c413272", ArrayList(),
					aRTCViewModel.userModel, aRTCViewModel.roomInfo, aRTCViewModel.composeModel)
				
			}
		}
		
		// The menu is only composed when composeModel and its isShow exist; that isShow is passed
		// on as the menu's isShow.
		aRTCViewModel.composeModel?.isShow?.let {
			val showFixedTitleBarKey = "Real_Name"
			val showUidKey = "uid"
			// These three keys are collected for every row and sent to getExpMap to build the
			// exposure map for that row's Torch.
			val isCertificateKey = "is_Certificate"
			
			AUV2FloatMenu(
				modifier = Modifier.width(130.dp),
				items = itemModel.equips,
				controlContent = { ChatItemView(itemModel, aRTCViewModel) },
				itemContent = { index, item ->
					val uepExtFields = ArrayList<String>()
					uepExtFields.add(isCertificateKey)
					uepExtFields.add(showFixedTitleBarKey)
					uepExtFields.add(showUidKey)
					
					val param = item.extraParam as ChatRtcEquipItem
					val expMap = ChatRtcUepAbilityHelper.getExpMap(uepExtFields, aRTCViewModel.userModel,
						aRTCViewModel.roomInfo, aRTCViewModel.composeModel)
					
					Torch(
						item = TorchParams(
							bizType = "SocialChat",
							bizModule = "changeToLittleView",
							uepExposureId = param.uepExposureId,
							expMap = expMap),
						enableExposure = true) {
						// For example, with three equips, rows 0 and 1 draw a divider under them
						// and row 2 does not.
						Column(modifier = Modifier.width(142.dp)) {
							logI("ChatItemFillView", "itemContent: $index, ${(item.extraParam as ChatRtcEquipItem).title}")
							EquipItemView(item)
							// 非最后一项时绘制分割线
							if (index != itemModel.equips.size -1) {
								Row(
									modifier = Modifier.fillMaxWidth().height(0.5.dp),
									horizontalArrangement = Arrangement.End) {
									// A 0.5 dp line, 100 dp wide, pushed to the right edge by
									// Arrangement.End.
									Spacer(modifier = Modifier.fillMaxHeight().width(100.dp).background(Color(0xFFE5E5E5)))
								}
							}
						}
					}
				},
				onItemSelect = { selectObj ->
					aRTCViewModel.handleOutPutDevice((selectObj.extraParam as ChatRtcEquipItem).itemMode)
				},
				menuColor = Color.White, menuTextColor = Color.White, menuRadius = 8.dp,
				autoSizeTextColorWhenSelected = false, isInlineItem = true,
				showMenu = showMenu, isShow = it)
		}
	}
}

// 单个能力项展示，依赖Image 和 AUTextView
@Composable
fun ChatItemView(itemModel: ChatRtcItemModel, aRTCViewModel: ChatRTCViewModel) {
	// 点击防抖处理
	val source = remember { MutableInteractionSource() }
	// The state flips before handlePhoneAbility is called, so the view model receives the model
	// with the new isOpen value. Equipment items and iOS peripheral items are left untouched by
	// this handler.
	val clickAction = {
		logI("ChatItemView click ", "${itemModel.type.value}, ${itemModel.title.value}, ${itemModel.closeTitle.value}")
		// iOS外设或设备切换项不在这里处理
		if (!itemModel.hasIOSPeripheral.value && itemModel.type.value != ChatRtcItemModel.kEquip) {
			// 点击切换开关状态
			itemModel.isOpen.value = !itemModel.isOpen.value
			
			logI("ChatItemView", "${itemModel.type.value}, ${itemModel.title.value}, ${itemModel.closeTitle.value}")
			aRTCViewModel.handlePhoneAbility(itemModel)
		}
	}
	// clickAction is handed to rememberDebounceState with itemModel and 500L, and the click
	// handler invokes the returned object instead of clickAction directly.
	val debouncedClickAction = rememberDebounceState(itemModel, 500L, clickAction)
	// Clicks are off when the item is hidden, when composeModel is null, or when its isShow is not
	// true.
	val enable = !itemModel.isHide.value && aRTCViewModel.composeModel?.isShow?.value == true
	Box(modifier = Modifier.clickable(
		interactionSource = source,
		indication = null,
		enabled = enable,
		onClick = debouncedClickAction::invoke
	) ) {
		// A hidden item keeps its layout slot but is drawn at alpha 0, and enable above also stops
		// it taking clicks.
		val aPh = if (itemModel.isHide.value) 0f else 1f
		logI("ChatItemUIView", "itemModel: ${itemModel.isHide}, aPh: $aPh")
		// Later Box children draw on top, so the icon column sits over the route picker.
		Box(modifier = Modifier) {
			// iOS设备需要添加 AVRoutePickerView
			if (itemModel.hasIOSPeripheral.value) {
				logI("ChatItemUIView", "iOS build EmbedAVRoutePickerViewPlatform ")
				if (ChatRtcLogicUtils.isIOS()) {
					EmbedAVRoutePickerViewPlatform(modifier = Modifier.width(60.dp).fillMaxHeight())
				}
			}
			Column(modifier = Modifier.width(60.dp).alpha(aPh)) {
				// If the chosen icon is null, no Image is drawn, but the spacer and title still
				// are.
				val drawable = if (itemModel.isOpen.value) {
					itemModel.openIcon
				} else itemModel.closeIcon
				drawable?.let {
					Image(
						painter = painterResource(it),
						contentDescription = "",
						modifier = Modifier.width(58.dp).height(58.dp))
				}
				Spacer(modifier = Modifier.height(8.dp))
				// The title follows isOpen: title when open, closeTitle when closed. It wraps to
				// at most two lines within 60 dp.
				AUText(
					text =  (if (itemModel.isOpen.value)  itemModel.title else itemModel.closeTitle).value,
					modifier = Modifier.width(60.dp),
					color = Color.White,
					fontSize = 12.sp,
					textAlign = TextAlign.Center,
					overflow = TextOverflow.Ellipsis,
					maxLines = 2)
			}
		}
	}
}

// 设备切换菜单中的单项展示
@Composable
fun EquipItemView(aItem: AUV2FloatMenuItem) {
	Row(modifier = Modifier.height(40.dp).fillMaxWidth().padding(start = 15.dp),
		verticalAlignment = Alignment.CenterVertically) {
		
		// The remembered empty lambda keeps the same action across recompositions, so tapping the
		// icon itself does nothing here.
		val bounceAction = remember { {} }
		
		AUImageButton(
			action = bounceAction,
			modifier = Modifier.height(18.dp).width(18.dp),
			nameResource = (aItem.extraParam as ChatRtcEquipItem).icon,
			size = ImageSize(18.dp, 18.dp))
		
		AUText(
			text = (aItem.extraParam as ChatRtcEquipItem).title,
			modifier = Modifier.padding(start = 8.dp).width(65.dp),
			color = Color(0xFF333333),
			textAlign = TextAlign.Center,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1)
		
		Spacer(modifier = Modifier.fillMaxHeight())
		
		// Only the entry whose select flag is set shows the check mark.
		if ((aItem.extraParam as ChatRtcEquipItem).select) {
			Image(painterResource(ChatRtcDrawables.rememberCheckSmallIcon()),
				contentDescription = "",
				modifier = Modifier.width(18.dp).height(18.dp))
		}
	}
}

/**
 * Its height comes from the parent through fillMaxHeight.
 */
@Composable
fun ErrorTipView(aText: String) {
	// Clip comes before background, so the fill gets the 12 dp rounded corners. The fill is black
	// with alpha 99 out of 255.
	Row(modifier = Modifier.fillMaxHeight().clip(RoundedCornerShape(12.dp)).background(Color(0, 0, 0, 99))
			.padding(horizontal = 15.dp, vertical = 8.dp),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically) {
		AUText(
			text = aText,
			color = Color.White,
			textAlign = TextAlign.Center,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1)
	}
}
