/*
 * Fills a ConCurrentSafeMap that the caller owns with a hard-coded catalogue of 51 abilities. Each
 * ability is a TeclaStaticAPIInfoModel, and each model holds a read-only map of TeclaApiFuncInfo
 * records keyed by function name. The single method reads nothing but literals. It writes one
 * entry per ability, one after another in source order, so the result depends only on the values
 * written here. Register has no fields of its own. Every call therefore builds fresh model
 * objects, and all output ends up in the map passed in. No call order is required beyond handing
 * in a usable map.
 */
package com.alipay.multiplatform.common.tecla_interface

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.collections.ConCurrentSafeMap
import com.alipay.multiplatform.common.tecla.model.TeclaApiFuncInfo
import com.alipay.multiplatform.common.tecla.model.TeclaLifestyle
import com.alipay.multiplatform.common.tecla.model.TeclaStaticAPIInfoModel
import com.alipay.multiplatform.common.tecla.model.ThreadMode

/**
 * The annotation attaches bundle, jar, level and product strings to the object; nothing in this
 * code reads them. Register is a Kotlin object, so it has one instance, created when first
 * accessed, and holds no state. The keys below are written in ASCII order, with upper case before
 * lower case, which is why "ABTest" and "APSocialPlugin" come before "Account". Keeping that order
 * makes a repeated key easy to spot. A second assignment to the same key would compile without
 * complaint and simply call the map's set operator again.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
object Register {
    // Puts the static description of every ability and its functions into [models], keyed by ability name.
    fun registerApi(models: ConCurrentSafeMap<String, TeclaStaticAPIInfoModel>) {
        // Every populated entry uses the same positional layout: the key again, a language string
        // ("java" here), a fully qualified implementation class name and a module string. Then
        // come a wrapper class name (always the key plus "AbilityWrapper" in the
        // tecla_interface.wrapper package), the fixed string "mpaas_teclability_interface", four
        // empty strings, TeclaLifestyle.OBJECT, true and the function map. Because the arguments
        // are positional and several share a type, swapping two strings still compiles. All four
        // ABTest functions have the same values: true, false, ThreadMode.ANY, true and an empty
        // list.
        models["ABTest"] = TeclaStaticAPIInfoModel(
            "ABTest", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaABTestAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ABTestAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "getExperimentParams" to TeclaApiFuncInfo(
                    "getExperimentParams",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "getLogForSpmID" to TeclaApiFuncInfo(
                    "getLogForSpmID",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "getExtInfoForSpmID" to TeclaApiFuncInfo(
                    "getExtInfoForSpmID",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "logExperimentData" to TeclaApiFuncInfo(
                    "logExperimentData",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

        // Each TeclaApiFuncInfo takes, in order: the name also used as its map key, two booleans,
        // a ThreadMode, a third boolean and an integer list. The name is written twice, so
        // renaming a function means changing both copies; otherwise a lookup by key returns a
        // record whose own name differs. Swapping the two leading booleans also compiles without
        // error. All three functions of this ability share one record: true, false,
        // ThreadMode.ANY, true, with the list [601]. The implementation lives under
        // phone.components_teclabilities and uses the "mpaas_components_teclabilities" module
        // string.
        models["APAccessibilityService"] = TeclaStaticAPIInfoModel(
            "APAccessibilityService", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.accessibility.APAccessibilityAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.APAccessibilityServiceAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "announceText" to TeclaApiFuncInfo(
                    "announceText",
                    true, false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "isScreenReaderEnabled" to TeclaApiFuncInfo(
                    "isScreenReaderEnabled",
                    true,
                    false,
                    ThreadMode.ANY, true, listOf(601)
                ),
                "accessibilityInfoProcess" to TeclaApiFuncInfo(
                    "accessibilityInfoProcess",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
            )
        )

        // All seven functions use false, false, ThreadMode.ANY and true, so they differ only in
        // the integer list. setGeneralPageSetting has an empty list and every other function has
        // [601]. The implementation sits under phone.product_teclabilities, and its module string
        // is "product_teclabilities", without the "mpaas_" prefix that the common and components
        // modules carry. subscribeMsg and subscribleMsg are separate keys with identical records.
        // A lookup by either exact spelling finds an entry, and mapOf keeps both pairs because the
        // two strings are not equal.
        models["APSocialPlugin"] = TeclaStaticAPIInfoModel(
            "APSocialPlugin", "java",
            "com.alipay.multiplatform.phone.product_teclabilities.social.TeclaAPSocialPluginAbilityImpl",
            "product_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.APSocialPluginAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "setGeneralPageSetting" to TeclaApiFuncInfo(
                    "setGeneralPageSetting",
                    false,
                    false,
                    ThreadMode.ANY, true, listOf()
                ),
                "getGeneralPageSettings" to TeclaApiFuncInfo(
                    "getGeneralPageSettings",
                    false,
                    false,
                    ThreadMode.ANY, true, listOf(601)
                ),
                "subscribeMsg" to TeclaApiFuncInfo(
                    "subscribeMsg",
                    false,
                    false,
                    ThreadMode.ANY, true, listOf(601)
                ),
                "subscribleMsg" to TeclaApiFuncInfo(
                    "subscribleMsg",
                    false,
                    false,
                    ThreadMode.ANY, true, listOf(601)
                ),
                "unsubscribeMsg" to TeclaApiFuncInfo(
                    "unsubscribeMsg",
                    false,
                    false,
                    ThreadMode.ANY, true, listOf(601)
                ),
                "queryRecentStatusExternal" to TeclaApiFuncInfo(
                    "queryRecentStatusExternal",
                    false,
                    false,
                    ThreadMode.ANY, true, listOf(601)
                ),
                "isNotificationDialogAllowed" to TeclaApiFuncInfo(
                    "isNotificationDialogAllowed",
                    false,
                    false,
                    ThreadMode.ANY, true, listOf(601)
                ),
            )
        )

        // Eleven functions. In this method, every addListenerFor entry sets the two leading
        // booleans to false, true, and its matching removeListenerFor entry sets them to true,
        // false. This ability has three such pairs (login finished, logout and user change), all
        // with empty lists. Of the other five functions, getUserInfo and aliAutoLogin are the only
        // ones with [601]. aliAutoLogin is also the only non-listener function whose first boolean
        // is false. getUserId is written on one line, but its values match getUserDisplayInfo and
        // getLoginToken exactly.
        models["Account"] = TeclaStaticAPIInfoModel(
            "Account", "java",
            "com.alipay.multiplatform.common.common_teclabilities.account.TeclaAccountAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.AccountAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "getUserId" to TeclaApiFuncInfo("getUserId", true, false, ThreadMode.ANY, true, listOf()),
                "getUserDisplayInfo" to TeclaApiFuncInfo(
                    "getUserDisplayInfo",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "getUserInfo" to TeclaApiFuncInfo(
                    "getUserInfo",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "addListenerForLoginDidFinish" to TeclaApiFuncInfo(
                    "addListenerForLoginDidFinish",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "removeListenerForLoginDidFinish" to TeclaApiFuncInfo(
                    "removeListenerForLoginDidFinish",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "addListenerForLogout" to TeclaApiFuncInfo(
                    "addListenerForLogout",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "removeListenerForLogout" to TeclaApiFuncInfo(
                    "removeListenerForLogout",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "addListenerForLoginDidChangeUser" to TeclaApiFuncInfo(
                    "addListenerForLoginDidChangeUser",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "removeListenerForLoginDidChangeUser" to TeclaApiFuncInfo(
                    "removeListenerForLoginDidChangeUser",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "aliAutoLogin" to TeclaApiFuncInfo(
                    "aliAutoLogin",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "getLoginToken" to TeclaApiFuncInfo(
                    "getLoginToken",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

        // The first entry whose language string is "kotlin" instead of "java"; the others are
        // AddToHomeService, KVStorage and UserKVStorage. Its single function, show, uses
        // ThreadMode.MAIN with both leading booleans false and the list [601, 602]. The key "show"
        // also appears under Alert. That is not a clash, because each ability owns its own
        // function map: the two records are reached through different outer keys, and they differ
        // in their lists ([601, 602] here, empty there).
        models["ActionSheet"] = TeclaStaticAPIInfoModel(
            "ActionSheet", "kotlin",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaActionSheetAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ActionSheetAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "show" to TeclaApiFuncInfo(
                    "show",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true, listOf(
                        601,
                        602
                    )
                )
            )
        )

        // Seventeen functions, and every record is identical (false, false, ThreadMode.ANY, true)
        // apart from the list. addToHomeWithDialogCheckByFatigue carries [601, 602], while all
        // sixteen others carry [601]. A record holds only these five values, so pairs such as
        // removeAppWithAppId and asyncRemoveAppWithAppId cannot be told apart by anything recorded
        // here. The language is "kotlin", and the implementation sits in the openPlatform package
        // of components_teclabilities alongside AppCenter, Favorite and HomeAppManage.
        models["AddToHomeService"] = TeclaStaticAPIInfoModel(
            "AddToHomeService", "kotlin",
            "com.alipay.multiplatform.phone.components_teclabilities.openPlatform.TeclaAddToHomeServiceAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.AddToHomeServiceAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "transformAppId" to TeclaApiFuncInfo(
                    "transformAppId",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "addToHomeRestricted" to TeclaApiFuncInfo(
                    "addToHomeRestricted",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "showAddToHomePanel" to TeclaApiFuncInfo(
                    "showAddToHomePanel",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "addToHomeWithDialogCheckByFatigue" to TeclaApiFuncInfo(
                    "addToHomeWithDialogCheckByFatigue",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602)
                ),
                "canAddAppToHome" to TeclaApiFuncInfo(
                    "canAddAppToHome",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "canAddToHomeRestricted" to TeclaApiFuncInfo(
                    "canAddToHomeRestricted",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "canAddToHomeV2Detailed" to TeclaApiFuncInfo(
                    "canAddToHomeV2Detailed",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "isAppInMyAppsRestricted" to TeclaApiFuncInfo(
                    "isAppInMyAppsRestricted",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "isAppInHomeStage" to TeclaApiFuncInfo(
                    "isAppInHomeStage",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "isAddToHomeComponentAvailable" to TeclaApiFuncInfo(
                    "isAddToHomeComponentAvailable",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "isAddToHomeTipsAvailable" to TeclaApiFuncInfo(
                    "isAddToHomeTipsAvailable",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "removeFromMyAppsForTinyAppWithAppId" to TeclaApiFuncInfo(
                    "removeFromMyAppsForTinyAppWithAppId",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "removeAppWithAppId" to TeclaApiFuncInfo(
                    "removeAppWithAppId",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "asyncRemoveAppWithAppId" to TeclaApiFuncInfo(
                    "asyncRemoveAppWithAppId",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "showRemindAddToHomeDialog" to TeclaApiFuncInfo(
                    "showRemindAddToHomeDialog",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "canShowAddToHomeTips" to TeclaApiFuncInfo(
                    "canShowAddToHomeTips",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "canShowAddToHomeComponent" to TeclaApiFuncInfo(
                    "canShowAddToHomeComponent",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
            )
        )

        // Three functions, show, showWithImage and showConfirm, all use ThreadMode.MAIN with
        // false, false, true and an empty list. The implementation class sits in an
        // ability.from_js subpackage of common_teclabilities. The other common entries use the
        // ability, base_ability, account or security packages instead. The module string is still
        // "mpaas_common_teclabilities", the same as for every other common entry.
        models["Alert"] = TeclaStaticAPIInfoModel(
            "Alert", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.from_js.AlertAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.AlertAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "show" to TeclaApiFuncInfo(
                    "show",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf()
                ),
                "showWithImage" to TeclaApiFuncInfo(
                    "showWithImage",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf()
                ),
                "showConfirm" to TeclaApiFuncInfo(
                    "showConfirm",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf()
                ),
            )
        )

        // Six functions, all ThreadMode.ANY with the last boolean true. The three stage queries
        // (getStageInfo, getSubStagesInfo and requestStageInfo) use true, false with [601, 602].
        // requestStageInfoAsync has the same list, but its first boolean is false; that one field
        // is all that separates it from requestStageInfo. The observer pair follows the add/remove
        // shape: addAppCenterObserver is false, true and removeAppCenterObserver is true, false,
        // both with empty lists.
        models["AppCenter"] = TeclaStaticAPIInfoModel(
            "AppCenter", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.openPlatform.TeclaAppCenterAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.AppCenterAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "getStageInfo" to TeclaApiFuncInfo(
                    "getStageInfo",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602)
                ),
                "getSubStagesInfo" to TeclaApiFuncInfo(
                    "getSubStagesInfo",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602)
                ),
                "requestStageInfo" to TeclaApiFuncInfo(
                    "requestStageInfo",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602)
                ),
                "requestStageInfoAsync" to TeclaApiFuncInfo(
                    "requestStageInfoAsync",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602)
                ),
                "addAppCenterObserver" to TeclaApiFuncInfo(
                    "addAppCenterObserver",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "removeAppCenterObserver" to TeclaApiFuncInfo(
                    "removeAppCenterObserver",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

        // Eleven functions, all ThreadMode.ANY with the last boolean true. Single and batch
        // variants share records: getCacheBadgeInfo and getCacheBadgeInfoBatch are both true,
        // false with no list, and the two addListenerForBadgeInfo entries are both false, true.
        // queryBadgeInfo and its batch form are both false, false with [601].
        // parseJsonToBadgeSpaceInfo has the longest list, [601, 602, 603], and
        // getUEPAutoBindParams has [601, 602]. Among the report functions, only reportBadgeAction
        // has an empty list; reportAction and reportBadgeShow have [601].
        models["Badge"] = TeclaStaticAPIInfoModel(
            "Badge", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.badge.TeclaBadgeAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.BadgeAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "parseJsonToBadgeSpaceInfo" to TeclaApiFuncInfo(
                    "parseJsonToBadgeSpaceInfo",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603)
                ),
                "getCacheBadgeInfo" to TeclaApiFuncInfo(
                    "getCacheBadgeInfo",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "getCacheBadgeInfoBatch" to TeclaApiFuncInfo(
                    "getCacheBadgeInfoBatch",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "addListenerForBadgeInfo" to TeclaApiFuncInfo(
                    "addListenerForBadgeInfo",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "addListenerForBadgeInfoBatch" to TeclaApiFuncInfo(
                    "addListenerForBadgeInfoBatch",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "reportAction" to TeclaApiFuncInfo(
                    "reportAction",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "queryBadgeInfo" to TeclaApiFuncInfo(
                    "queryBadgeInfo",
                    false,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "queryBadgeInfoBatch" to TeclaApiFuncInfo(
                    "queryBadgeInfoBatch",
                    false,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "reportBadgeAction" to TeclaApiFuncInfo(
                    "reportBadgeAction",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf()
                ),
                "reportBadgeShow" to TeclaApiFuncInfo(
                    "reportBadgeShow",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "getUEPAutoBindParams" to TeclaApiFuncInfo(
                    "getUEPAutoBindParams",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601, 602)
                ),
            )
        )

        // Twenty-nine functions, all ThreadMode.ANY with the last boolean true. The eight
        // add/remove listener entries and getBLEDeviceStatus have empty lists. Many lists build on
        // the five values 612, 613, 614, 615 and 10000; openBluetoothAdapter,
        // getBluetoothAdapterState, stopBluetoothDevicesDiscovery, getBluetoothDevices and
        // getConnectedBluetoothDevices use exactly these. notifyBLECharacteristicValueChange adds
        // ten values for 15 in all. readBLECharacteristicValue is that list plus 10018 (16
        // values), and writeBLECharacteristicValue is it plus 10014 and 10017 (17 values). 614
        // appears in every non-empty list except getBLEMTU, whose list is just [601].
        models["Bluetooth"] = TeclaStaticAPIInfoModel(
            "Bluetooth", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.bluetooth.TeclaBluetoothAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.BluetoothAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "openBluetoothAdapter" to TeclaApiFuncInfo(
                    "openBluetoothAdapter",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(612, 613, 614, 615, 10000)
                ),
                "closeBluetoothAdapter" to TeclaApiFuncInfo(
                    "closeBluetoothAdapter",
                    false,
                    false,
                    ThreadMode.ANY,
                    true, listOf(
                        614,
                    )
                ),
                "addBLEConnectionStateChangedListener" to TeclaApiFuncInfo(
                    "addBLEConnectionStateChangedListener",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "removeBLEConnectionStateChangedListener" to TeclaApiFuncInfo(
                    "removeBLEConnectionStateChangedListener",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "getBLEDeviceServices" to TeclaApiFuncInfo(
                    "getBLEDeviceServices",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        612,
                        613,
                        614,
                        615,
                        10000,
                        10006,
                        10008,
                        10011,
                        10015,
                        10016
                    )
                ),
                "connectBLEDevice" to TeclaApiFuncInfo(
                    "connectBLEDevice",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        603,
                        612,
                        613,
                        614,
                        615,
                        10000,
                        10002,
                        10003,
                        10011,
                        10015,
                        10016
                    )
                ),
                "disconnectBLEDevice" to TeclaApiFuncInfo(
                    "disconnectBLEDevice",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        603,
                        612,
                        613,
                        614,
                        615,
                        10000,
                        10002,
                        10011,
                        10015,
                        10016
                    )
                ),
                "getBLEDeviceCharacteristics" to TeclaApiFuncInfo(
                    "getBLEDeviceCharacteristics",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        612,
                        613,
                        614,
                        615,
                        10000,
                        10002,
                        10004,
                        10006,
                        10009,
                        10011,
                        10012,
                        10015,
                        10016
                    )
                ),
                "setBLEMTU" to TeclaApiFuncInfo(
                    "setBLEMTU",
                    false,
                    false,
                    ThreadMode.ANY,
                    true, listOf(602, 614, 10000, 10002, 10016, 10023)
                ),
                "getBLEMTU" to TeclaApiFuncInfo(
                    "getBLEMTU",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        601,
                    )
                ),
                "notifyBLECharacteristicValueChange" to TeclaApiFuncInfo(
                    "notifyBLECharacteristicValueChange",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        612,
                        613,
                        614,
                        615,
                        10000,
                        10002,
                        10004,
                        10005,
                        10006,
                        10007,
                        10011,
                        10012,
                        10013,
                        10015,
                        10016
                    )
                ),
                "addBLECharacteristicValueChangeListener" to TeclaApiFuncInfo(
                    "addBLECharacteristicValueChangeListener",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "removeBLECharacteristicValueChangeListener" to TeclaApiFuncInfo(
                    "removeBLECharacteristicValueChangeListener",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "writeBLECharacteristicValue" to TeclaApiFuncInfo(
                    "writeBLECharacteristicValue",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        612,
                        613,
                        614,
                        615,
                        10000,
                        10002,
                        10004,
                        10005,
                        10006,
                        10007,
                        10011,
                        10012,
                        10013,
                        10014,
                        10015,
                        10016,
                        10017,
                    )
                ),
                "readBLECharacteristicValue" to TeclaApiFuncInfo(
                    "readBLECharacteristicValue",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        612,
                        613,
                        614,
                        615,
                        10000,
                        10002,
                        10004,
                        10005,
                        10006,
                        10007,
                        10011,
                        10012,
                        10013,
                        10015,
                        10016,
                        10018
                    )
                ),
                "getBLEDeviceRSSI" to TeclaApiFuncInfo(
                    "getBLEDeviceRSSI",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        612,
                        613,
                        614,
                        615,
                        10000,
                        10006,
                        10011,
                        10015,
                        10016
                    )
                ),
                "getBLEDeviceStatus" to TeclaApiFuncInfo(
                    "getBLEDeviceStatus",
                    false,
                    false,
                    ThreadMode.ANY,
                    true, listOf()
                ),
                "getBluetoothAdapterState" to TeclaApiFuncInfo(
                    "getBluetoothAdapterState",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(612, 613, 614, 615, 10000)
                ),
                "addBluetoothAdapterStateChangeListener" to TeclaApiFuncInfo(
                    "addBluetoothAdapterStateChangeListener",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "removeBluetoothAdapterStateChangeListener" to TeclaApiFuncInfo(
                    "removeBluetoothAdapterStateChangeListener",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "addBluetoothDeviceFoundListener" to TeclaApiFuncInfo(
                    "addBluetoothDeviceFoundListener",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "removeBluetoothDeviceFoundListener" to TeclaApiFuncInfo(
                    "removeBluetoothDeviceFoundListener",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf()
                ),
                "startBluetoothDevicesDiscovery" to TeclaApiFuncInfo(
                    "startBluetoothDevicesDiscovery",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        612,
                        613,
                        614,
                        615,
                        10000,
                        10008,
                        10012,
                        10019
                    )
                ),
                "stopBluetoothDevicesDiscovery" to TeclaApiFuncInfo(
                    "stopBluetoothDevicesDiscovery",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        612,
                        613,
                        614,
                        615,
                        10000
                    )
                ),
                "getBluetoothDevices" to TeclaApiFuncInfo(
                    "getBluetoothDevices",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        612,
                        613,
                        614,
                        615,
                        10000
                    )
                ),
                "getConnectedBluetoothDevices" to TeclaApiFuncInfo(
                    "getConnectedBluetoothDevices",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        612,
                        613,
                        614,
                        615,
                        10000
                    )
                ),
                "makeBluetoothPair" to TeclaApiFuncInfo(
                    "makeBluetoothPair",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        602,
                        603,
                        614,
                        10000,
                        60005
                    )
                ),
                "cancelBluetoothPair" to TeclaApiFuncInfo(
                    "cancelBluetoothPair",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        603,
                        614,
                        10000,
                        10002
                    )
                ),
                "getBluetoothPairs" to TeclaApiFuncInfo(
                    "getBluetoothPairs",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(
                        614,
                        10000
                    )
                ),
            )
        )

        // All four functions use ThreadMode.ANY, true and [601], so the first boolean is the only
        // field that varies. It is false for showCitySelectPage and queryCityInfoWithCode, and
        // true for getCityLanguageSetting and getCurrentCity. The implementation shares the
        // location package of components_teclabilities with Location and PoiSelect, but each of
        // the three is registered under its own key with its own wrapper class.
        models["CityPicker"] = TeclaStaticAPIInfoModel(
            "CityPicker", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.location.TeclaCityPickerAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.CityPickerAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "showCitySelectPage" to TeclaApiFuncInfo(
                    "showCitySelectPage",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "queryCityInfoWithCode" to TeclaApiFuncInfo(
                    "queryCityInfoWithCode",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "getCityLanguageSetting" to TeclaApiFuncInfo(
                    "getCityLanguageSetting",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "getCurrentCity" to TeclaApiFuncInfo(
                    "getCurrentCity",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
            )
        )

        // getTagValue and getTagValueWithRpc differ in two fields. The plain lookup is true, false
        // with an empty list, while the Rpc variant is false, false with [601]; both use
        // ThreadMode.ANY and true. MetaData and ShortCut show the same split: there too, the
        // entries with a false first boolean are the ones that carry [601], and the true ones have
        // no list.
        models["ClientTag"] = TeclaStaticAPIInfoModel(
            "ClientTag", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaClientTagAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ClientTagAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "getTagValue" to TeclaApiFuncInfo("getTagValue", true, false, ThreadMode.ANY, true, listOf()),
                "getTagValueWithRpc" to TeclaApiFuncInfo(
                    "getTagValueWithRpc",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
            )
        )

        // set and get have identical records (false, false, ThreadMode.ANY, true, [601, 602]), so
        // only the key tells them apart. The key-value storage abilities further down give their
        // getters and setters true, false. Here, by contrast, both clipboard functions have a
        // false first boolean.
        models["Clipboard"] = TeclaStaticAPIInfoModel(
            "Clipboard", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaClipboardAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ClipboardAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "set" to TeclaApiFuncInfo(
                    "set",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602)
                ),
                "get" to TeclaApiFuncInfo(
                    "get",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602)
                ),
            )
        )

        // The first of three placeholder entries; the others are Downgrade and PermissionFortress.
        // The key is the only non-empty string, and the nine other string positions are all "".
        // The twelfth argument is false, where every populated entry passes true. mapOf() with no
        // pairs returns an empty read-only map. The key is still written into models, so the map
        // receives a "Community" entry whose function map is empty, not a missing entry.
        models["Community"] = TeclaStaticAPIInfoModel(
            "Community", "", "", "", "", "", "", "", "", "",
            TeclaLifestyle.OBJECT,
            false,
            mapOf(

            )
        )

        // The two read functions, getConfig and getConfigForAB, are true, false with empty lists.
        // The change-listener pair takes the add/remove shape, false, true then true, false, also
        // with empty lists. All four are ThreadMode.ANY and true. No function in this ability has
        // a list, so its records differ only in the two leading booleans.
        models["ConfigService"] = TeclaStaticAPIInfoModel(
            "ConfigService", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaConfigServiceAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ConfigServiceAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "getConfig" to TeclaApiFuncInfo("getConfig", true, false, ThreadMode.ANY, true, listOf()),
                "getConfigForAB" to TeclaApiFuncInfo(
                    "getConfigForAB",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "addListenerForChangeConfig" to TeclaApiFuncInfo(
                    "addListenerForChangeConfig",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "removeListenerForChangeConfig" to TeclaApiFuncInfo(
                    "removeListenerForChangeConfig",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

        // add and choose both use ThreadMode.MAIN with false, false, true and [601]. The key "add"
        // also appears under Favorite with a different list ([601, 602] there). That causes no
        // conflict, because each ability's functions are looked up inside its own map.
        models["Contacts"] = TeclaStaticAPIInfoModel(
            "Contacts", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaContactsAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ContactsAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "add" to TeclaApiFuncInfo(
                    "add",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf(601)
                ),
                "choose" to TeclaApiFuncInfo(
                    "choose",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf(601)
                ),
            )
        )

        // All three functions, including the setter setDarkMode, are true, false, ThreadMode.ANY,
        // true with no list. setDarkMode is written on one line, but its values match its
        // neighbours. As in the storage abilities, setter and getters get the same record, so no
        // field marks a setter differently from a getter.
        models["DarkMode"] = TeclaStaticAPIInfoModel(
            "DarkMode", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaDarkModeAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.DarkModeAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "getSupportDarkMode" to TeclaApiFuncInfo(
                    "getSupportDarkMode",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "setDarkMode" to TeclaApiFuncInfo("setDarkMode", true, false, ThreadMode.ANY, true, listOf()),
                "getDarkModeSetting" to TeclaApiFuncInfo(
                    "getDarkModeSetting",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

        // openDatePicker and selectDate share false, false and true, but differ in thread mode and
        // list. openDatePicker is ThreadMode.MAIN with the five values 601 to 605; selectDate is
        // ThreadMode.ANY with an empty list. Changing one does not affect the other, since every
        // TeclaApiFuncInfo is a separate object built from literals on each call.
        models["Date"] = TeclaStaticAPIInfoModel(
            "Date", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.date.TeclaDateAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.DateAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "openDatePicker" to TeclaApiFuncInfo(
                    "openDatePicker",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true, listOf(601, 602, 603, 604, 605)
                ),
                "selectDate" to TeclaApiFuncInfo(
                    "selectDate",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

        // The second placeholder, built exactly like Community: only the key is filled in, the
        // other nine strings are empty, the twelfth argument is false and the function map is
        // empty. The blank lines inside the mapOf call hold nothing, so the call receives no pairs
        // and returns an empty map.
        models["Downgrade"] = TeclaStaticAPIInfoModel(
            "Downgrade", "", "", "", "", "", "", "", "", "",
            TeclaLifestyle.OBJECT,
            false,
            mapOf(

            )
        )

        // The only entry whose implementation lives under phone.drilling and whose module string
        // is "drilling". Its single function, getDrillingInfo, is true, false, ThreadMode.ANY,
        // true with an empty list, the same record ABTest uses for all of its functions.
        models["DrillingService"] = TeclaStaticAPIInfoModel(
            "DrillingService", "java",
            "com.alipay.multiplatform.phone.drilling.ability.TeclaDrillingServiceAbilityImpl",
            "drilling",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.DrillingServiceAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "getDrillingInfo" to TeclaApiFuncInfo(
                    "getDrillingInfo",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

        // add and cancel are ThreadMode.MAIN, while queryIsFavorite is ThreadMode.ANY; all three
        // are false, false, true. The lists differ by function: add has [601, 602], and cancel and
        // queryIsFavorite have [601]. The implementation is in the openPlatform package of
        // components_teclabilities.
        models["Favorite"] = TeclaStaticAPIInfoModel(
            "Favorite", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.openPlatform.TeclaFavoriteAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.FavoriteAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "add" to TeclaApiFuncInfo(
                    "add",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true, listOf(601, 602)
                ),
                "cancel" to TeclaApiFuncInfo(
                    "cancel",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true, listOf(601)
                ),
                "queryIsFavorite" to TeclaApiFuncInfo(
                    "queryIsFavorite",
                    false,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
            )
        )

        // The implementation class name is TeclaHomeAppManageImpl. It lacks the "Ability" part
        // that every other implementation name here contains, so search for that exact string when
        // tracing it. saveMarketApps is false, false with no list, while getMineApps and
        // deleteRecentApp are true, false with no list. All three are ThreadMode.ANY and true.
        models["HomeAppManage"] = TeclaStaticAPIInfoModel(
            "HomeAppManage", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.openPlatform.TeclaHomeAppManageImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.HomeAppManageAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "saveMarketApps" to TeclaApiFuncInfo(
                    "saveMarketApps",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "getMineApps" to TeclaApiFuncInfo("getMineApps", true, false, ThreadMode.ANY, true, listOf()),
                "deleteRecentApp" to TeclaApiFuncInfo(
                    "deleteRecentApp",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

        // Five functions, setItem, getItem, removeItem, clear and getInfo, all true, false,
        // ThreadMode.ANY, true with empty lists. The first three keys recur in MemoryKVStorage and
        // the last three in UserKVStorage, each time with a separate record. For example,
        // removeItem has an empty list in all three abilities, but getItem here has no list while
        // MemoryKVStorage's getItem has [601, 602]. The language is "kotlin".
        models["KVStorage"] = TeclaStaticAPIInfoModel(
            "KVStorage", "kotlin",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaKVStorageAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.KVStorageAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "setItem" to TeclaApiFuncInfo("setItem", true, false, ThreadMode.ANY, true, listOf()),
                "getItem" to TeclaApiFuncInfo("getItem", true, false, ThreadMode.ANY, true, listOf()),
                "removeItem" to TeclaApiFuncInfo("removeItem", true, false, ThreadMode.ANY, true, listOf()),
                "clear" to TeclaApiFuncInfo("clear", true, false, ThreadMode.ANY, true, listOf()),
                "getInfo" to TeclaApiFuncInfo("getInfo", true, false, ThreadMode.ANY, true, listOf()),
            )
        )

        // beehiveGetPOI, chooseDistrict and openLocation are ThreadMode.MAIN, and the other three
        // are ANY. openLocation is the only function here with a true first boolean.
        // authMapLocation is one of six records in the whole catalogue whose last boolean is false
        // (the others are Promotion's cdpRemoveView and four System listener entries), and it has
        // no list. chooseDistrict lists 601 to 604, and openLocation and getLastKnownLocation list
        // 601 to 603.
        models["Location"] = TeclaStaticAPIInfoModel(
            "Location", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.location.TeclaLocationAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.LocationAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "locationWithRequest" to TeclaApiFuncInfo(
                    "locationWithRequest",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "beehiveGetPOI" to TeclaApiFuncInfo(
                    "beehiveGetPOI",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf()
                ),
                "authMapLocation" to TeclaApiFuncInfo(
                    "authMapLocation",
                    false,
                    false,
                    ThreadMode.ANY,
                    false,
                    listOf()
                ),
                "chooseDistrict" to TeclaApiFuncInfo(
                    "chooseDistrict",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf(601, 602, 603, 604)
                ),
                "openLocation" to TeclaApiFuncInfo(
                    "openLocation",
                    true,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf(601, 602, 603)
                ),
                "getLastKnownLocation" to TeclaApiFuncInfo(
                    "getLastKnownLocation",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603)
                ),
            )
        )

        // Unlike KVStorage, these key-value functions carry lists. setItem, setItemTTL and
        // getItemTTL have [601], getItem has [601, 602], and only removeItem has an empty list.
        // All five are true, false, ThreadMode.ANY, true. The implementation is in the
        // base_ability package, which RemoteLog also uses.
        models["MemoryKVStorage"] = TeclaStaticAPIInfoModel(
            "MemoryKVStorage", "java",
            "com.alipay.multiplatform.common.common_teclabilities.base_ability.TeclaMemoryKVStorageAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.MemoryKVStorageAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "setItem" to TeclaApiFuncInfo(
                    "setItem",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "getItem" to TeclaApiFuncInfo("getItem", true, false, ThreadMode.ANY, true, listOf(601, 602)),
                "removeItem" to TeclaApiFuncInfo(
                    "removeItem",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "setItemTTL" to TeclaApiFuncInfo(
                    "setItemTTL",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "getItemTTL" to TeclaApiFuncInfo(
                    "getItemTTL",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
            )
        )

        // getFlagEnable is true, false with no list, and updateMetaData is false, false with
        // [601]. Both use ThreadMode.ANY with the last boolean true. The implementation sits in
        // the ability package of common_teclabilities.
        models["MetaData"] = TeclaStaticAPIInfoModel(
            "MetaData", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaMetaDataAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.MetaDataAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "getFlagEnable" to TeclaApiFuncInfo(
                    "getFlagEnable",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "updateMetaData" to TeclaApiFuncInfo(
                    "updateMetaData",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
            )
        )

        // The implementation class name, TeclaMibileAIXAbilityImpl, does not contain the key
        // string "MobileAix", so search for it by that exact name. registerMobileAixAction and
        // unRegisterMobileAixAction follow the same add/remove shape as the listener pairs: false,
        // true then true, false. triggerAsync is true, false. All three are ThreadMode.ANY and
        // true, with no lists.
        models["MobileAix"] = TeclaStaticAPIInfoModel(
            "MobileAix", "java",
            "com.alipay.multiplatform.phone.product_teclabilities.ability.TeclaMibileAIXAbilityImpl",
            "product_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.MobileAixAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "triggerAsync" to TeclaApiFuncInfo("triggerAsync", true, false, ThreadMode.ANY, true, listOf()),
                "registerMobileAixAction" to TeclaApiFuncInfo(
                    "registerMobileAixAction",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "unRegisterMobileAixAction" to TeclaApiFuncInfo(
                    "unRegisterMobileAixAction",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

        // A listener pair whose two halves carry different lists. addListenerForUpdateSetting is
        // false, true with [601], and removeListenerForUpdateSetting is true, false with none.
        // Both are ThreadMode.ANY and true, and the implementation is in product_teclabilities.
        models["MyTab"] = TeclaStaticAPIInfoModel(
            "MyTab", "java",
            "com.alipay.multiplatform.phone.product_teclabilities.ability.TeclaMyTabAbilityImpl",
            "product_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.MyTabAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "addListenerForUpdateSetting" to TeclaApiFuncInfo(
                    "addListenerForUpdateSetting",
                    false,
                    true,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "removeListenerForUpdateSetting" to TeclaApiFuncInfo(
                    "removeListenerForUpdateSetting",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

        // Eight functions, all ThreadMode.ANY and true. Only startApp and openOtherApp have a
        // false first boolean; the other six are true, false. The lists range from none
        // (goSystemTimeSetting), through [601] (startApp, process, openAppStore and
        // navigateToSetting) and [601, 602] (getAppId), to [601, 602, 603] (openOtherApp and
        // goSettingPage).
        models["Navigate"] = TeclaStaticAPIInfoModel(
            "Navigate", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaNavigateAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.NavigateAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "startApp" to TeclaApiFuncInfo(
                    "startApp",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "process" to TeclaApiFuncInfo(
                    "process",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "getAppId" to TeclaApiFuncInfo(
                    "getAppId",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602)
                ),
                "openAppStore" to TeclaApiFuncInfo(
                    "openAppStore",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "openOtherApp" to TeclaApiFuncInfo(
                    "openOtherApp",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603)
                ),
                "goSystemTimeSetting" to TeclaApiFuncInfo(
                    "goSystemTimeSetting",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "goSettingPage" to TeclaApiFuncInfo(
                    "goSettingPage",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603)
                ),
                "navigateToSetting" to TeclaApiFuncInfo(
                    "navigateToSetting",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
            )
        )

        // post, addListenerForName and removeListenerForName all carry [601]. So here, unlike the
        // Account, ConfigService and System pairs, the remove entry also has a list. The pair
        // otherwise keeps the add/remove shape, false, true then true, false, and post is true,
        // false. All three are ThreadMode.ANY and true; post fits on one line.
        models["Notify"] = TeclaStaticAPIInfoModel(
            "Notify", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaNotifyAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.NotifyAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "post" to TeclaApiFuncInfo("post", true, false, ThreadMode.ANY, true, listOf(601)),
                "addListenerForName" to TeclaApiFuncInfo(
                    "addListenerForName",
                    false,
                    true,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "removeListenerForName" to TeclaApiFuncInfo(
                    "removeListenerForName",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
            )
        )

        // All seven functions share one record, true, false, ThreadMode.ANY, true, [601], so only
        // their keys distinguish them. Names ending in WithoutPermissionCheck get no field that
        // differs from their counterparts. For example, nothing recorded here separates
        // addAppToHomeStageForInside from addAppToHomeStageWithoutPermissionCheck, or
        // canAppAddToHomeStageWithAppId from canAppAddToHomeWithoutPermissionCheck.
        models["OpenPlatformHomeService"] = TeclaStaticAPIInfoModel(
            "OpenPlatformHomeService", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.openPlatform.TeclaOpenPlatformHomeAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.OpenPlatformHomeServiceAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "addAppToHomeStageForInside" to TeclaApiFuncInfo(
                    "addAppToHomeStageForInside",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "addAppToHomeStageWithoutPermissionCheck" to TeclaApiFuncInfo(
                    "addAppToHomeStageWithoutPermissionCheck",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "canAppAddToHomeStageWithAppId" to TeclaApiFuncInfo(
                    "canAppAddToHomeStageWithAppId",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "canAppAddToHomeWithoutPermissionCheck" to TeclaApiFuncInfo(
                    "canAppAddToHomeWithoutPermissionCheck",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "clearHomeAppTag" to TeclaApiFuncInfo(
                    "clearHomeAppTag",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "deleteComponentLog" to TeclaApiFuncInfo(
                    "deleteComponentLog",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "needHomeAppTag" to TeclaApiFuncInfo(
                    "needHomeAppTag",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
            )
        )

        // The third placeholder, the same shape as Community and Downgrade: key only, nine empty
        // strings, false in the twelfth position and no functions. These three are the only
        // entries with false there. To turn one into a populated entry, supply all the string
        // positions in ABTest's order, pass true and add function pairs.
        models["PermissionFortress"] = TeclaStaticAPIInfoModel(
            "PermissionFortress", "", "", "", "", "", "", "", "", "",
            TeclaLifestyle.OBJECT,
            false,
            mapOf(

            )
        )

        // startMapPoiSelect and startPoiSelect have identical records: false, false,
        // ThreadMode.MAIN, true and [601]. They match Contacts' add and choose field for field.
        models["PoiSelect"] = TeclaStaticAPIInfoModel(
            "PoiSelect", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.location.TeclaPoiSelectAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.PoiSelectAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "startMapPoiSelect" to TeclaApiFuncInfo(
                    "startMapPoiSelect",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf(601)
                ),
                "startPoiSelect" to TeclaApiFuncInfo(
                    "startPoiSelect",
                    false,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf(601)
                ),
            )
        )

        // Seven functions, all ThreadMode.ANY. parseJsonToSpaceInfo and userFeedbackForServer are
        // true, false, and the other five have a false first boolean. cdpRemoveView has a false
        // last boolean and no list. getCdpSpaceInfos is false, true, the pairing that add-listener
        // entries use, and it has the longest list, [601, 602, 603]. Every other function except
        // cdpRemoveView has [601].
        models["Promotion"] = TeclaStaticAPIInfoModel(
            "Promotion", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.promotion.TeclaPromotionAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.PromotionAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "parseJsonToSpaceInfo" to TeclaApiFuncInfo(
                    "parseJsonToSpaceInfo",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "userFeedbackForServer" to TeclaApiFuncInfo(
                    "userFeedbackForServer",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "cdpFeedbackForServer" to TeclaApiFuncInfo(
                    "cdpFeedbackForServer",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "cdpFeedback" to TeclaApiFuncInfo(
                    "cdpFeedback",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "cdpRemoveView" to TeclaApiFuncInfo(
                    "cdpRemoveView",
                    false,
                    false,
                    ThreadMode.ANY,
                    false,
                    listOf()
                ),
                "checkAndShowCdpView" to TeclaApiFuncInfo(
                    "checkAndShowCdpView",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "getCdpSpaceInfos" to TeclaApiFuncInfo(
                    "getCdpSpaceInfos",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603)
                ),
            )
        )

        // generateTripCode and generateImageFromCode share one record: false, false,
        // ThreadMode.ANY, true, [601]. Scan's implementation also sits in the qrcode package, but
        // the two are registered as separate abilities with separate wrappers and function maps.
        models["QRCode"] = TeclaStaticAPIInfoModel(
            "QRCode", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.qrcode.TeclaQRCodeAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.QRCodeAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "generateTripCode" to TeclaApiFuncInfo(
                    "generateTripCode",
                    false,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
                "generateImageFromCode" to TeclaApiFuncInfo(
                    "generateImageFromCode",
                    false,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601)
                ),
            )
        )

        // Four commit functions share one record: true, false, ThreadMode.ANY, true and no list.
        // commitEventLog and commitAPMLog are written on single lines, but they hold the same
        // values as the two multi-line entries. Keys are looked up exactly as written, so new
        // callers must use these spellings.
        models["RemoteLog"] = TeclaStaticAPIInfoModel(
            "RemoteLog", "java",
            "com.alipay.multiplatform.common.common_teclabilities.base_ability.TeclaRemoteLogAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.RemoteLogAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "commitEventLog" to TeclaApiFuncInfo("commitEventLog", true, false, ThreadMode.ANY, true, listOf()),
                "commitBehavorLog" to TeclaApiFuncInfo(
                    "commitBehavorLog",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "commitCanNotUseLog" to TeclaApiFuncInfo(
                    "commitCanNotUseLog",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "commitAPMLog" to TeclaApiFuncInfo("commitAPMLog", true, false, ThreadMode.ANY, true, listOf()),
            )
        )

        // A single function, syncExecute, with true, false, ThreadMode.ANY, true and no list. The
        // implementation and module come from network_kotlin_adapter
        // ("mpaas_network_kotlin_adapter"), a module that only Sync shares.
        models["Rpc"] = TeclaStaticAPIInfoModel(
            "Rpc", "java",
            "com.alipay.multiplatform.phone.network_kotlin_adapter.ability.TeclaRpcAbilityImpl",
            "mpaas_network_kotlin_adapter",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.RpcAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "syncExecute" to TeclaApiFuncInfo("syncExecute", true, false, ThreadMode.ANY, true, listOf()),
            )
        )

        // scan is false, false, ThreadMode.ANY, true with [601, 602]. The ability key "Scan" and
        // its function key "scan" differ only in case. They live in different maps, and String
        // keys compare case-sensitively, so each lookup must use its own exact case.
        models["Scan"] = TeclaStaticAPIInfoModel(
            "Scan", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.qrcode.TeclaScanAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ScanAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "scan" to TeclaApiFuncInfo(
                    "scan",
                    false,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601, 602)
                ),
            )
        )

        // One function, screenShot. Its second boolean is true even though it is not named like a
        // listener registration. Its first boolean is false, it uses ThreadMode.ANY and true, and
        // its list has six values, 601 to 606. Socket's connect and Promotion's getCdpSpaceInfos
        // have the same false, true pairing.
        models["ScreenShot"] = TeclaStaticAPIInfoModel(
            "ScreenShot", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaScreenShotAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ScreenShotAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "screenShot" to TeclaApiFuncInfo(
                    "screenShot",
                    false,
                    true,
                    ThreadMode.ANY,
                    true, listOf(601, 602, 603, 604, 605, 606)
                ),
            )
        )

        // encryptStringBase64, decryptStringBase64 and encryptStringRSA share the record true,
        // false, ThreadMode.ANY, true, [601]. The implementation is the only one in the security
        // package of common_teclabilities.
        models["Security"] = TeclaStaticAPIInfoModel(
            "Security", "java",
            "com.alipay.multiplatform.common.common_teclabilities.security.TeclaSecurityAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SecurityAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "encryptStringBase64" to TeclaApiFuncInfo(
                    "encryptStringBase64",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "decryptStringBase64" to TeclaApiFuncInfo(
                    "decryptStringBase64",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "encryptStringRSA" to TeclaApiFuncInfo(
                    "encryptStringRSA",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
            )
        )

        // Unlike every other non-empty list in this method, neither list here contains a value in
        // the 600s. shareSingleStep lists thirteen consecutive values, 1001 to 1013, and
        // lightShare lists six, 60001 to 60006. Both records are otherwise false, false,
        // ThreadMode.ANY, true. Bluetooth's makeBluetoothPair is the only other list with a 600xx
        // value, 60005, and it also contains 602.
        models["Share"] = TeclaStaticAPIInfoModel(
            "Share", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.share.TeclaShareAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ShareAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "shareSingleStep" to TeclaApiFuncInfo(
                    "shareSingleStep",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 1012, 1013)
                ),
                "lightShare" to TeclaApiFuncInfo(
                    "lightShare",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(60001, 60002, 60003, 60004, 60005, 60006)
                ),
            )
        )

        // setShortCut and removeShortCut are false, false with [601], while haveShortCut and
        // isSupportShortCut are true, false with no list. All four use ThreadMode.ANY with the
        // last boolean true.
        models["ShortCut"] = TeclaStaticAPIInfoModel(
            "ShortCut", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaShortCutAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ShortCutAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "setShortCut" to TeclaApiFuncInfo(
                    "setShortCut",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "removeShortCut" to TeclaApiFuncInfo(
                    "removeShortCut",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "haveShortCut" to TeclaApiFuncInfo(
                    "haveShortCut",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "isSupportShortCut" to TeclaApiFuncInfo(
                    "isSupportShortCut",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

        // connect is false, true with 601 to 605, send is false, false with 601 to 604, and close
        // is false, false with [601, 602]. All three are ThreadMode.ANY and true. The lists shrink
        // in that order, five, four and then two values, always starting at 601.
        models["Socket"] = TeclaStaticAPIInfoModel(
            "Socket", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaSocketAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SocketAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "connect" to TeclaApiFuncInfo(
                    "connect",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603, 604, 605)
                ),
                "send" to TeclaApiFuncInfo(
                    "send",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603, 604)
                ),
                "close" to TeclaApiFuncInfo(
                    "close",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602)
                ),
            )
        )

        // registerDownstreamListener and unRegisterDownstreamListener form an add/remove pair
        // (false, true then true, false). Both carry the same five-value list, 601 to 605.
        // reportMessageReceived is true, false with 601 to 604. Everything is ThreadMode.ANY and
        // true, and the module string is the same as Rpc's.
        models["Sync"] = TeclaStaticAPIInfoModel(
            "Sync", "java",
            "com.alipay.multiplatform.phone.network_kotlin_adapter.ability.TeclaSyncAbilityImpl",
            "mpaas_network_kotlin_adapter",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SyncAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "registerDownstreamListener" to TeclaApiFuncInfo(
                    "registerDownstreamListener",
                    false,
                    true,
                    ThreadMode.ANY,
                    true, listOf(601, 602, 603, 604, 605)
                ),
                "unRegisterDownstreamListener" to TeclaApiFuncInfo(
                    "unRegisterDownstreamListener",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603, 604, 605)
                ),
                "reportMessageReceived" to TeclaApiFuncInfo(
                    "reportMessageReceived",
                    true,
                    false,
                    ThreadMode.ANY,
                    true, listOf(601, 602, 603, 604)
                ),
            )
        )

        // Twenty-two functions. Of the four listener pairs, the current-language and app-mode
        // pairs set the last boolean to false, while the text-size and young-mode pairs keep it
        // true. All four pairs keep the false, true then true, false shape. Only four functions
        // carry lists: getChannelConfigValue [601, 602], getBirdParams [601], updateAppMode 601 to
        // 605, and updateClientVersion 604 and 606 to 610. checkClientVersion, updateClientVersion
        // and updateAppMode are the only non-listener functions with a false first boolean.
        models["System"] = TeclaStaticAPIInfoModel(
            "System", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaSystemAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SystemAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "getServerTime" to TeclaApiFuncInfo("getServerTime", true, false, ThreadMode.ANY, true, listOf()),
                "getLanguageInfo" to TeclaApiFuncInfo(
                    "getLanguageInfo",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "addListenerForChangeCurrentLanguage" to TeclaApiFuncInfo(
                    "addListenerForChangeCurrentLanguage",
                    false,
                    true,
                    ThreadMode.ANY,
                    false,
                    listOf()
                ),
                "removeListenerForChangeCurrentLanguage" to TeclaApiFuncInfo(
                    "removeListenerForChangeCurrentLanguage",
                    true,
                    false,
                    ThreadMode.ANY,
                    false,
                    listOf()
                ),
                "getAppMode" to TeclaApiFuncInfo("getAppMode", true, false, ThreadMode.ANY, true, listOf()),
                "addListenerForChangeAppMode" to TeclaApiFuncInfo(
                    "addListenerForChangeAppMode",
                    false,
                    true,
                    ThreadMode.ANY,
                    false,
                    listOf()
                ),
                "removeListenerForChangeAppMode" to TeclaApiFuncInfo(
                    "removeListenerForChangeAppMode",
                    true,
                    false,
                    ThreadMode.ANY,
                    false,
                    listOf()
                ),
                "getTextSize" to TeclaApiFuncInfo("getTextSize", true, false, ThreadMode.ANY, true, listOf()),
                "addListenerForChangeTextSize" to TeclaApiFuncInfo(
                    "addListenerForChangeTextSize",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "removeListenerForChangeTextSize" to TeclaApiFuncInfo(
                    "removeListenerForChangeTextSize",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "addListenerForChangeYoungMode" to TeclaApiFuncInfo(
                    "addListenerForChangeYoungMode",
                    false,
                    true,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "removeListenerForChangeYoungMode" to TeclaApiFuncInfo(
                    "removeListenerForChangeYoungMode",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "isYoungMode" to TeclaApiFuncInfo("isYoungMode", true, false, ThreadMode.ANY, true, listOf()),
                "getClientVersion" to TeclaApiFuncInfo(
                    "getClientVersion",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "checkClientVersion" to TeclaApiFuncInfo(
                    "checkClientVersion",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "getChannelConfigValue" to TeclaApiFuncInfo(
                    "getChannelConfigValue",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602)
                ),
                "getClientProductType" to TeclaApiFuncInfo(
                    "getClientProductType",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "getBirdParams" to TeclaApiFuncInfo(
                    "getBirdParams",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "isRelease" to TeclaApiFuncInfo("isRelease", true, false, ThreadMode.ANY, true, listOf()),
                "updateClientVersion" to TeclaApiFuncInfo(
                    "updateClientVersion",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(604, 606, 607, 608, 609, 610)
                ),
                "updateAppMode" to TeclaApiFuncInfo(
                    "updateAppMode",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603, 604, 605)
                ),
                "getProductName" to TeclaApiFuncInfo("getProductName", true, false, ThreadMode.ANY, true, listOf()),
            )
        )

        // All three functions are true, false with the last boolean true. updateProductBadgeInfo
        // and queryTabBarBadgeInfo are ThreadMode.MAIN, while isTabProductBadgeEnable is ANY, and
        // only queryTabBarBadgeInfo has a list, [601]. Toast and Location's openLocation are the
        // only other places where a true first boolean is combined with ThreadMode.MAIN.
        models["TabLauncherService"] = TeclaStaticAPIInfoModel(
            "TabLauncherService", "java",
            "com.alipay.multiplatform.phone.product_teclabilities.tabLauncher.TeclaTabLauncherServiceAbilityImpl",
            "product_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.TabLauncherServiceAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "isTabProductBadgeEnable" to TeclaApiFuncInfo(
                    "isTabProductBadgeEnable",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "updateProductBadgeInfo" to TeclaApiFuncInfo(
                    "updateProductBadgeInfo",
                    true,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf()
                ),
                "queryTabBarBadgeInfo" to TeclaApiFuncInfo(
                    "queryTabBarBadgeInfo",
                    true,
                    false,
                    ThreadMode.MAIN,
                    true, listOf(601)
                ),
            )
        )

        // showLoading and hideLoading are both true, false, ThreadMode.MAIN, true. showLoading
        // alone has a list, [601].
        models["Toast"] = TeclaStaticAPIInfoModel(
            "Toast", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaToastAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ToastAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "showLoading" to TeclaApiFuncInfo(
                    "showLoading",
                    true,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf(601)
                ),
                "hideLoading" to TeclaApiFuncInfo(
                    "hideLoading",
                    true,
                    false,
                    ThreadMode.MAIN,
                    true,
                    listOf()
                ),
            )
        )

        // Thirteen functions with one shared record, true, false, ThreadMode.ANY, true and no
        // list. They are set/get pairs for String, Int, Double, Long and Boolean, plus removeItem,
        // clear and getInfo. Each line repeats the key as the first argument, so adding a type
        // means adding two lines in which both copies of each name match. The language is
        // "kotlin".
        models["UserKVStorage"] = TeclaStaticAPIInfoModel(
            "UserKVStorage", "kotlin",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaUserKVStorageAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.UserKVStorageAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "setString" to TeclaApiFuncInfo("setString", true, false, ThreadMode.ANY, true, listOf()),
                "getString" to TeclaApiFuncInfo("getString", true, false, ThreadMode.ANY, true, listOf()),
                "setInt" to TeclaApiFuncInfo("setInt", true, false, ThreadMode.ANY, true, listOf()),
                "getInt" to TeclaApiFuncInfo("getInt", true, false, ThreadMode.ANY, true, listOf()),
                "setDouble" to TeclaApiFuncInfo("setDouble", true, false, ThreadMode.ANY, true, listOf()),
                "getDouble" to TeclaApiFuncInfo("getDouble", true, false, ThreadMode.ANY, true, listOf()),
                "setLong" to TeclaApiFuncInfo("setLong", true, false, ThreadMode.ANY, true, listOf()),
                "getLong" to TeclaApiFuncInfo("getLong", true, false, ThreadMode.ANY, true, listOf()),
                "setBoolean" to TeclaApiFuncInfo("setBoolean", true, false, ThreadMode.ANY, true, listOf()),
                "getBoolean" to TeclaApiFuncInfo("getBoolean", true, false, ThreadMode.ANY, true, listOf()),
                "removeItem" to TeclaApiFuncInfo("removeItem", true, false, ThreadMode.ANY, true, listOf()),
                "clear" to TeclaApiFuncInfo("clear", true, false, ThreadMode.ANY, true, listOf()),
                "getInfo" to TeclaApiFuncInfo("getInfo", true, false, ThreadMode.ANY, true, listOf()),
            )
        )

        // Three of the four functions are true, false, ThreadMode.ANY, true with no list.
        // updateUserModelVersion alone has a false first boolean. None of the four carries a list.
        models["UserModelService"] = TeclaStaticAPIInfoModel(
            "UserModelService", "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaUserModelServiceAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.UserModelServiceAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "getUserModelVersion" to TeclaApiFuncInfo(
                    "getUserModelVersion",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "getUserModelTag" to TeclaApiFuncInfo(
                    "getUserModelTag",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "setUserModelTag" to TeclaApiFuncInfo(
                    "setUserModelTag",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "updateUserModelVersion" to TeclaApiFuncInfo(
                    "updateUserModelVersion",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

        // Six functions, all ThreadMode.ANY and true. start and stop are true, false, and the
        // other four are false, false. Every list starts at 601 and runs without gaps: start to
        // 602, stop to 603, getWifiInfo to 604, getConnectedWifi to 606, getWifiList to 607, and
        // connectWifi to 613, thirteen values.
        models["Wifi"] = TeclaStaticAPIInfoModel(
            "Wifi", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.wifi.TeclaWifiAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.WifiAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "start" to TeclaApiFuncInfo(
                    "start",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602)
                ),
                "stop" to TeclaApiFuncInfo(
                    "stop",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603)
                ),
                "getConnectedWifi" to TeclaApiFuncInfo(
                    "getConnectedWifi",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603, 604, 605, 606)
                ),
                "getWifiList" to TeclaApiFuncInfo(
                    "getWifiList",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603, 604, 605, 606, 607)
                ),
                "getWifiInfo" to TeclaApiFuncInfo(
                    "getWifiInfo",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601, 602, 603, 604)
                ),
                "connectWifi" to TeclaApiFuncInfo(
                    "connectWifi",
                    false,
                    false,
                    ThreadMode.ANY,
                    true, listOf(
                        601,
                        602,
                        603,
                        604,
                        605,
                        606,
                        607,
                        608,
                        609,
                        610,
                        611,
                        612,
                        613
                    )
                ),
            )
        )

        // The last entry written; the method returns right after it. getAntYoungOption,
        // setAntYoungOption, isOpen, clickFeedback and showFeedback are true, false, and
        // requestYoungGuideModel alone is false, false. All six are ThreadMode.ANY and true, and
        // only setAntYoungOption has a list, [601].
        models["Young"] = TeclaStaticAPIInfoModel(
            "Young", "java",
            "com.alipay.multiplatform.phone.components_teclabilities.young.TeclaYoungAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.YoungAbilityWrapper",
            "mpaas_teclability_interface", "", "", "", "",
            TeclaLifestyle.OBJECT,
            true,
            mapOf(
                "getAntYoungOption" to TeclaApiFuncInfo(
                    "getAntYoungOption",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "setAntYoungOption" to TeclaApiFuncInfo(
                    "setAntYoungOption",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf(601)
                ),
                "isOpen" to TeclaApiFuncInfo("isOpen", true, false, ThreadMode.ANY, true, listOf()),
                "requestYoungGuideModel" to TeclaApiFuncInfo(
                    "requestYoungGuideModel",
                    false,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "clickFeedback" to TeclaApiFuncInfo(
                    "clickFeedback",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
                "showFeedback" to TeclaApiFuncInfo(
                    "showFeedback",
                    true,
                    false,
                    ThreadMode.ANY,
                    true,
                    listOf()
                ),
            )
        )

    }
}
