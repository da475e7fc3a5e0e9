/*
 * Renders one row of the login-method list, called per index from a lazy list item. invoke looks
 * up the key in items, and render sends it to the default or the alternate layout depending on
 * variant. Both layouts resolve an icon and a label from the key and dataModelState's biologyType.
 * They skip the row when the label is blank, or when there is no icon and the user is not a
 * teenager. Otherwise they wrap the row in an AUButton carrying an spm code and draw a divider
 * unless the key is the last entry of verifyTypeList. Only the default layout passes a corner
 * radius, to LoginMethodItem.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod.LoginMethodDialogDataModel
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider

/**
 * 列表单项渲染逻辑
 *
 * @property variant 0=默认样式（按是否为末项传入圆角），其他=简化版
 */
class LoginMethodItemLambda(
    val items: List<String>,
    val dataModelState: State<LoginMethodDialogDataModel>,
    val isTeenager: Boolean,
    val actions: LoginMethodDialogViewModel,
    val variant: Int
) {
    @Composable
    private fun render(item: String, index: Int) {
        // Any non-zero variant, not just 1, uses the alternate layout.
        if (variant != 0) {
            renderAlternateItem(item, index)
            return
        }

        renderDefaultItem(item, index)
    }

    @Composable
    private fun renderDefaultItem(item: String, index: Int) {
        AppLogger.d("LoginMethodDialog", "当前渲染的item的key：$item")

        // Reading State.value inside a composable subscribes this row to recomposition when the
        // data model changes.
        val dataModel = dataModelState.value
        val biologyType = dataModel.biologyType

        val iconRes = resolveIconResource(item, biologyType)
        val teenagerFlag = isTeenager
        val loginName = resolveLabelText(item, biologyType, teenagerFlag)

        AppLogger.d(
            "LoginMethodDialog",
            "biologyType：${biologyType}---isTeenager：${teenagerFlag}---icon是否为空：${iconRes == null}---name: $loginName"
        )

        // Teenagers get the row even without an icon. A non-teenager with a null icon is skipped
        // and logged, even with a valid label.
        if (loginName.isNotBlank() && (teenagerFlag || iconRes != null)) {
            //渲染使用登陆方式
            val interactionSource = remember { MutableInteractionSource() }
            // The "last" check compares against verifyTypeList by value, not against items. With
            // keys ["a","b"], only "b" gets 16dp corners. last() throws when verifyTypeList is
            // empty, so the list must be non-empty here.
            val radius = if (item == dataModel.verifyTypeList.last()) 16.dp else 0.dp

            AUButton(
                spmCode = getSpmCode(item, biologyType, teenagerFlag)
            ) {
                LoginMethodItem(interactionSource, radius, actions, item, dataModelState, iconRes, loginName)
            }

            //渲染分割线
            if (item != dataModel.verifyTypeList.last()) {
                // Reached only for keys other than the last verifyTypeList entry, so the bottom
                // row has no divider.
                val splitColor = getSplitLineColor()

                AUDivider(
                    modifier = Modifier.height(0.5.dp).fillMaxWidth().padding(start = 12.dp),
                    color = splitColor
                )
            }

        } else {
            AppLogger.d(
                "LoginMethodDialog",
                "当前渲染的item渲染失败，key：$item---loginName: $loginName---icon是否为空：${iconRes == null}"
            )
        }
    }

    @Composable
    private fun renderAlternateItem(item: String, index: Int) {
        AppLogger.d("LoginMethodDialog", "当前渲染的item的key：$item")

        val dataModel = dataModelState.value
        val biologyType = dataModel.biologyType

        val iconRes = resolveIconResource(item, biologyType)
        val teenagerFlag = isTeenager
        val loginName = resolveLabelText(item, biologyType, teenagerFlag)

        AppLogger.d(
            "LoginMethodDialog",
            "biologyType：${biologyType}---isTeenager：${teenagerFlag}---icon是否为空：${iconRes == null}---name: $loginName"
        )

        if (loginName.isNotBlank() && (teenagerFlag || iconRes != null)) {
            //渲染使用登陆方式
            val interactionSource = remember { MutableInteractionSource() }

            AUButton(
                spmCode = getSpmCode(item, biologyType, teenagerFlag)
            ) {
                // The alternate layout passes no radius, so every row looks the same whether or
                // not it is last.
                LoginFormContent(interactionSource, actions, item, dataModelState, iconRes, loginName)
            }

            //渲染分割线
            if (item != dataModel.verifyTypeList.last()) {
                val splitColor = getSplitLineColor()

                AUDivider(
                    modifier = Modifier.height(0.5.dp).fillMaxWidth().padding(start = 12.dp),
                    color = splitColor
                )
            }

        } else {
            AppLogger.d(
                "LoginMethodDialog",
                "当前渲染的item渲染失败，key：$item---loginName: $loginName---icon是否为空：${iconRes == null}"
            )
        }
    }

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must be within items; scope is not used for rendering.
        render(items[index], index)
    }
}
