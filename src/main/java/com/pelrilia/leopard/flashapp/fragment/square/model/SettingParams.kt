/*
 * Holds a single setting value as a string, empty by default.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

/**
 * @description: 设置项参数。
 */
class SettingParams() {
    var settingValue = ""
}
