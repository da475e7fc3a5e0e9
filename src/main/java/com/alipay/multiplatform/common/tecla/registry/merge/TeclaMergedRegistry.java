/*
 * Builds a fixed registry of modules when the object is constructed. For each module the
 * constructor fills a new map from function name to TeclaApiFuncInfo. It wraps that map, with the
 * module's own strings and flags, in a TeclaStaticAPIInfoModel and stores the model under the
 * module name in the map returned by the inherited getMap(). Every value is a literal; the only
 * outside input is the static patchRedirect hook, which can take over construction right after
 * super() and skip all of the puts. Keys at both levels repeat the first constructor argument of
 * the object they map to, and they are compared as exact, case-sensitive strings.
 */
package com.alipay.multiplatform.common.tecla.registry.merge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.common.tecla.model.TeclaApiFuncInfo;
import com.alipay.multiplatform.common.tecla.model.TeclaLifestyle;
import com.alipay.multiplatform.common.tecla.model.TeclaStaticAPIInfoModel;
import com.alipay.multiplatform.common.tecla.model.ThreadMode;
import com.alipay.multiplatform.common.tecla.registry.AbsTeclaRegistryMerge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclass of AbsTeclaRegistryMerge whose only behaviour is its constructor. Apart from the patch
 * hook and the shared instance it declares no methods or fields, so registered data is read back
 * only through what the superclass exposes, such as getMap(). To change what is registered, edit
 * the literal blocks in the constructor; nothing here loads or merges data from any other source.
 */
public class TeclaMergedRegistry extends AbsTeclaRegistryMerge {

    /**
     * Starts as null and is never assigned in this class, so construction takes the literal
     * registration path unless other code sets it. The constructor copies it into a local before
     * testing it, so the null check and the proxy call always see the same reference even if the
     * field is reassigned at the same moment.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Created while the class initializes, after patchRedirect, which has no initializer and so is
     * still null. In Java, assigning a static field from other code first initializes the class,
     * so under ordinary assignment this eager instance is built before any redirect can be set and
     * always runs the full literal registration. A redirect can only affect objects created later
     * with new TeclaMergedRegistry().
     */
    public static TeclaMergedRegistry instance = new TeclaMergedRegistry();

    /**
     * super() runs first, so getMap() in the body refers to whatever the superclass constructor
     * prepared. The body then either hands off to a patch or registers every module in a fixed
     * order. The order matters only if two puts share a key, because the later put wins. As
     * written, no module name and no function name within one module is repeated, so the order has
     * no effect on the result.
     */
    public TeclaMergedRegistry() {
        super();
        // A hot patch may take over the rest of construction.
        ChangeQuickRedirect redirect = patchRedirect;
        // A null redirect means no hook is installed, and PatchProxy is never called. That keeps
        // the common path to one field read and one comparison before the literal registration
        // starts.
        if (redirect != null) {
            // The string "1" is the key this constructor passes to PatchProxy. A null result falls
            // through to the literal registration below, so a redirect that does not handle this
            // constructor leaves the outcome unchanged.
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                // afterSuper receives the object after super() has run. The return that follows
                // skips every put in this constructor, so in this branch the registry holds only
                // what the superclass constructor and the patch code put into it.
                code.afterSuper(this);
                return;
            }
        }

        // These three locals are reused for every module. apiMap is replaced by a new map at the
        // start of each block, temp holds one function entry only until it is put, and
        // teclaStaticAPIInfoModel holds one module until it is stored. Reassigning a local never
        // changes an object already placed in a map, because maps hold references to objects, not
        // to variables.
        Map<String, TeclaApiFuncInfo> apiMap;
        TeclaApiFuncInfo temp;
        TeclaStaticAPIInfoModel teclaStaticAPIInfoModel;

        // Each module block starts with a new map, so later function puts cannot reach a map
        // already given to an earlier model, whether or not TeclaStaticAPIInfoModel copies it. If
        // one map were reused, every model would see every function, and same-named keys would
        // overwrite each other. For example, removeItem is put for KVStorage, CommonKVStorage,
        // UserKVStorage and MemoryKVStorage, and only the last of those four would survive.
        apiMap = new HashMap<>();
        // Account holds three listener kinds in add/remove pairs, plus plain getters. In this
        // block every removeListener entry has third argument true and fifth false, while every
        // addListener entry has third false and fifth true. When adding another listener kind
        // here, give the new pair the same split so it matches its siblings. Every Account entry
        // uses "local", ThreadMode.ANY and true for the seventh argument.
        temp = new TeclaApiFuncInfo("removeListenerForLoginDidChangeUser",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        // HashMap.put replaces any earlier value under the same key, so a second
        // removeListenerForLoginDidChangeUser entry in this block would silently discard the
        // first. The key is spelled exactly like the first constructor argument, which keeps a
        // stored object's own name equal to its lookup key. Keep both in step when renaming.
        apiMap.put("removeListenerForLoginDidChangeUser",temp);
        temp = new TeclaApiFuncInfo("getUserDisplayInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getUserDisplayInfo",temp);
        temp = new TeclaApiFuncInfo("addListenerForLoginDidFinish",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addListenerForLoginDidFinish",temp);
        temp = new TeclaApiFuncInfo("removeListenerForLoginDidFinish",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeListenerForLoginDidFinish",temp);
        temp = new TeclaApiFuncInfo("removeListenerForLogout",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeListenerForLogout",temp);
        // new ArrayList<>(Arrays.asList(601)) copies the fixed-size list returned by Arrays.asList
        // into a resizable ArrayList holding one boxed Integer, 601. Most other Account entries
        // pass new ArrayList<Integer>(), the empty case of the same argument. In this block only
        // getUserInfo and aliAutoLogin carry [601].
        temp = new TeclaApiFuncInfo("getUserInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getUserInfo",temp);
        temp = new TeclaApiFuncInfo("getUserId",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getUserId",temp);
        temp = new TeclaApiFuncInfo("addListenerForLogout",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addListenerForLogout",temp);
        temp = new TeclaApiFuncInfo("getLoginToken",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getLoginToken",temp);
        temp = new TeclaApiFuncInfo("addListenerForLoginDidChangeUser",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addListenerForLoginDidChangeUser",temp);
        // Unlike the getters above, aliAutoLogin passes false as the third argument and also false
        // as the fifth. Many entries in Wifi, Bluetooth and AddToHomeService use the same
        // combination. These flags are written per entry here, so nothing derives them from the
        // function name.
        temp = new TeclaApiFuncInfo("aliAutoLogin",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("aliAutoLogin",temp);
        // The model is built only after all Account functions are in the map, so it sees the
        // complete map whether it keeps the reference or copies it. The arguments, in order, are:
        // the name, "java", an implementation class name, a module string, a wrapper class name, a
        // second module string, four empty strings, TeclaLifestyle.OBJECT, true, "app" and the
        // function map. Most modules below use this same shape and differ only in their strings.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Account",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.account.TeclaAccountAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.AccountAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        // getMap() comes from AbsTeclaRegistryMerge, and the key "Account" equals the model's
        // first argument. A later put under "Account" into the same map would replace this model,
        // so module names must stay unique across the constructor. As written, each module name is
        // used once.
        getMap().put("Account",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // In AppCenter all four stage queries carry the two-element list [601, 602], while the
        // observer pair carries empty lists. requestStageInfoAsync is the one stage query with
        // false as its third argument. The observer pair repeats the Account split: the remove
        // side has third argument true, and the add side has fifth argument true.
        temp = new TeclaApiFuncInfo("getSubStagesInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("getSubStagesInfo",temp);
        temp = new TeclaApiFuncInfo("getStageInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("getStageInfo",temp);
        temp = new TeclaApiFuncInfo("requestStageInfoAsync",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("requestStageInfoAsync",temp);
        temp = new TeclaApiFuncInfo("requestStageInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("requestStageInfo",temp);
        temp = new TeclaApiFuncInfo("removeAppCenterObserver",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeAppCenterObserver",temp);
        temp = new TeclaApiFuncInfo("addAppCenterObserver",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addAppCenterObserver",temp);
        // The implementation class for this module sits under a phone.components_teclabilities
        // package, while the wrapper stays under common.tecla_interface.wrapper. The java and
        // kotlin modules in this constructor all give a fully qualified wrapper name in that
        // package. The "kmp" modules ChatRTCEvent, TripBle and TeclaLogger give a bare wrapper
        // name instead.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("AppCenter",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.openPlatform.TeclaAppCenterAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.AppCenterAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("AppCenter",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // All three Notify functions share the list [601]. post and removeListenerForName have
        // third argument true. addListenerForName has third false and fifth true, the same
        // add/remove split used by Account and AppCenter.
        temp = new TeclaApiFuncInfo("post",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("post",temp);
        temp = new TeclaApiFuncInfo("addListenerForName",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("addListenerForName",temp);
        temp = new TeclaApiFuncInfo("removeListenerForName",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("removeListenerForName",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Notify",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaNotifyAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.NotifyAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        // Stored under "Notify". The module strings mpaas_common_teclabilities and
        // mpaas_teclability_interface match Account's, but each model gets its own copies of these
        // literals, and nothing in this constructor ties one module's strings to another's.
        getMap().put("Notify",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // registerMobileAixAction has the add-side flags (third false, fifth true), and
        // unRegisterMobileAixAction has the remove-side flags. triggerAsync has third argument
        // true, like the plain getters, even though its name suggests otherwise. The flags come
        // from these literals, not from the names.
        temp = new TeclaApiFuncInfo("registerMobileAixAction",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("registerMobileAixAction",temp);
        temp = new TeclaApiFuncInfo("unRegisterMobileAixAction",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("unRegisterMobileAixAction",temp);
        temp = new TeclaApiFuncInfo("triggerAsync",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("triggerAsync",temp);
        // The sixth argument here is mpaas_common_teclabilities_api, not the
        // mpaas_teclability_interface used by the first three modules. The implementation string
        // is stored exactly as written, so any code that matches it against a real class must see
        // the same spelling, character for character.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("MobileAix",
            "java",
            "com.alipay.multiplatform.phone.product_teclabilities.ability.TeclaMibileAIXAbilityImpl",
            "product_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.MobileAixAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("MobileAix",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // show is the first entry with ThreadMode.MAIN instead of ANY. It also has third argument
        // false and the list [601, 602]. Other MAIN entries below include PoiSelect, Toast, Alert,
        // Contacts and every ChatRTCRoom function.
        temp = new TeclaApiFuncInfo("show",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("show",temp);
        // This model's second argument is "kotlin" rather than "java". The same value is used for
        // KVStorage, UserGrowth, CommonKVStorage, UserKVStorage, APDataStorage, AddToHomeService
        // and JinniSchemaTeclaApi. The rest of the shape is unchanged, and it still uses
        // TeclaLifestyle.OBJECT, true and "app".
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("ActionSheet",
            "kotlin",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaActionSheetAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ActionSheetAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("ActionSheet",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Both SocialPageSetting entries have third argument false and the list [601], and neither
        // has a second name or string list. saveSocialSettingsAddMe is a separate key, not a
        // variant of saveSocialSettings, so each keeps its own object.
        temp = new TeclaApiFuncInfo("saveSocialSettings",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("saveSocialSettings",temp);
        temp = new TeclaApiFuncInfo("saveSocialSettingsAddMe",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("saveSocialSettingsAddMe",temp);
        // The module strings socialcommonsdk and social_msgtab_api recur for SocialCommonsdk. The
        // implementation class for SocialChat lives under socialchat_api and sits in that module
        // instead.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("SocialPageSetting",
            "java",
            "com.alipay.multiplatform.phone.socialcommonsdk.tecla.TeclaSocialPageSettingAbilityImpl",
            "socialcommonsdk",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SocialPageSettingAbilityWrapper",
            "social_msgtab_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("SocialPageSetting",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // All five KVStorage entries have third argument true, ThreadMode.ANY and empty lists. The
        // same names recur in other storage modules: removeItem, getInfo and clear in
        // UserKVStorage, and removeItem, getItem and setItem in MemoryKVStorage. They do not
        // collide because each module has its own map. Within this map each name appears once.
        temp = new TeclaApiFuncInfo("removeItem",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeItem",temp);
        temp = new TeclaApiFuncInfo("getInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getInfo",temp);
        temp = new TeclaApiFuncInfo("clear",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("clear",temp);
        temp = new TeclaApiFuncInfo("getItem",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getItem",temp);
        temp = new TeclaApiFuncInfo("setItem",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setItem",temp);
        // Stored under "KVStorage". It is a different key from "CommonKVStorage", "UserKVStorage"
        // and "MemoryKVStorage", which are registered later with their own maps. A lookup by one
        // of those names never returns this model.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("KVStorage",
            "kotlin",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaKVStorageAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.KVStorageAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("KVStorage",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // All three Security entries have third argument true and the list [601]. Keys are
        // case-sensitive, so "encryptStringRSA" and "encryptStringBase64" must be looked up
        // exactly as written here.
        temp = new TeclaApiFuncInfo("decryptStringBase64",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("decryptStringBase64",temp);
        temp = new TeclaApiFuncInfo("encryptStringRSA",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("encryptStringRSA",temp);
        temp = new TeclaApiFuncInfo("encryptStringBase64",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("encryptStringBase64",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Security",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.security.TeclaSecurityAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SecurityAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Security",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // avg and count both have third argument true and empty lists. This short map is the whole
        // content of ChatRTCDimension; ChatRTCEvent, ChatRTCMedia and ChatRTCRoom each get their
        // own map.
        temp = new TeclaApiFuncInfo("avg",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("avg",temp);
        temp = new TeclaApiFuncInfo("count",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("count",temp);
        // Its sixth argument, chat_rtc_api, is shared with ChatRTCEvent, ChatRTCMedia and
        // ChatRTCRoom. Each of those modules is still a separate key, so removing one leaves the
        // others in place.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("ChatRTCDimension",
            "java",
            "com.alipay.multiplatform.phone.chat_rtc_kmp.TeclaChatRTCDimensionAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ChatRTCDimensionAbilityWrapper",
            "chat_rtc_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("ChatRTCDimension",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // subscribe is the only function in ChatRTCEvent. Its flags are the common getter
        // combination: third true, fifth false, ThreadMode.ANY, empty lists.
        temp = new TeclaApiFuncInfo("subscribe",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("subscribe",temp);
        // A "kmp" model. Its third and fifth arguments are bare class names rather than fully
        // qualified ones, and its seventh argument holds a fully qualified registry class name.
        // The java and kotlin models in this constructor leave the seventh argument empty, so code
        // reading the model must not assume that position is always empty or always set.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("ChatRTCEvent",
            "kmp",
            "TeclaChatRTCEventAbilityImpl",
            "chat_rtc_kmp",
            "ChatRTCEventAbilityWrapper",
            "chat_rtc_api",
            "com.alipay.multiplatform.phone.chat_rtc_kmp.TeclaChatRTCRegistry",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("ChatRTCEvent",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // All three accessibility entries have third argument true and the list [601].
        // isScreenReaderEnabled and announceText are independent keys here, even though neither
        // name is qualified by the module.
        temp = new TeclaApiFuncInfo("accessibilityInfoProcess",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("accessibilityInfoProcess",temp);
        temp = new TeclaApiFuncInfo("isScreenReaderEnabled",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("isScreenReaderEnabled",temp);
        temp = new TeclaApiFuncInfo("announceText",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("announceText",temp);
        // The sixth argument mpaas_open_device_api is also used by PoiSelect, Wifi, Sensor,
        // Bluetooth, Date and Contacts. The implementation class is under
        // components_teclabilities.accessibility.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("APAccessibilityService",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.accessibility.APAccessibilityAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.APAccessibilityServiceAbilityWrapper",
            "mpaas_open_device_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("APAccessibilityService",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Both PoiSelect entries use ThreadMode.MAIN, third argument false and the list [601].
        // startMapPoiSelect and startPoiSelect are separate keys with identical flags, so changing
        // one leaves the other as it is.
        temp = new TeclaApiFuncInfo("startMapPoiSelect",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("startMapPoiSelect",temp);
        temp = new TeclaApiFuncInfo("startPoiSelect",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("startPoiSelect",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("PoiSelect",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.location.TeclaPoiSelectAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.PoiSelectAbilityWrapper",
            "mpaas_open_device_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("PoiSelect",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Both SocialChat entries have third argument false and the list [601, 602], two boxed
        // Integers kept in the order written.
        temp = new TeclaApiFuncInfo("updateNotDisturbStatus",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("updateNotDisturbStatus",temp);
        temp = new TeclaApiFuncInfo("deleteAllChatMsgs",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("deleteAllChatMsgs",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("SocialChat",
            "java",
            "com.alipay.multiplatform.phone.socialchat_api.tecla.TeclaSocialChatAbilityImpl",
            "socialchat_api",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SocialChatAbilityWrapper",
            "social_msgtab_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("SocialChat",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // The first entry with a non-empty second argument: "chooseVideo", which is the key
        // without its ForJsapi suffix. It is also the first to fill the string list, with the
        // single name "onCallback". Its integer list [2, 3, 11, 21] draws on different values from
        // the 6xx lists of the plain entries above.
        temp = new TeclaApiFuncInfo("chooseVideoForJsapi",
            "chooseVideo",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(2,3,11,21)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("chooseVideoForJsapi",temp);
        // This implementation class is under com.alipay.mobile.beehive, with module strings
        // beephoto and mpaas_multimediakmp_api. ImageService and MultimediaFileService later use
        // the same mpaas_multimediakmp_api value.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("PhotoBrowser",
            "java",
            "com.alipay.mobile.beehive.tecla.TeclaPhotoBrowserAbilityImpl",
            "beephoto",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.PhotoBrowserAbilityWrapper",
            "mpaas_multimediakmp_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("PhotoBrowser",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // teclaAddToHome has third argument false and empty lists. AddHomeService and the later
        // AddToHomeService are distinct keys, and the registry treats them as unrelated modules.
        temp = new TeclaApiFuncInfo("teclaAddToHome",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("teclaAddToHome",temp);
        // Module strings are openplatformapp_kmp in both positions, as for
        // TaskManagerHistoryService and UsualManagerService. All three implementation classes are
        // under com.alipay.android.phone.home.api.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("AddHomeService",
            "java",
            "com.alipay.android.phone.home.api.AddHomeServiceAbilityImpl",
            "openplatformapp_kmp",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.AddHomeServiceAbilityWrapper",
            "openplatformapp_kmp",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("AddHomeService",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // updateMetaData has third argument false with [601]. getFlagEnable has third true with
        // empty lists. As elsewhere, the flags are written per entry rather than derived from a
        // get/update prefix.
        temp = new TeclaApiFuncInfo("updateMetaData",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("updateMetaData",temp);
        temp = new TeclaApiFuncInfo("getFlagEnable",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getFlagEnable",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("MetaData",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaMetaDataAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.MetaDataAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("MetaData",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Here the second argument repeats the key itself, "isSystemRoot". The Device module's
        // isSystemRoot entry, registered later, leaves it empty. The two entries live in different
        // module maps and do not affect each other.
        temp = new TeclaApiFuncInfo("isSystemRoot",
            "isSystemRoot",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("isSystemRoot",temp);
        temp = new TeclaApiFuncInfo("getClientId",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getClientId",temp);
        temp = new TeclaApiFuncInfo("getSystemSetting",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getSystemSetting",temp);
        temp = new TeclaApiFuncInfo("getMemoryInfo",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getMemoryInfo",temp);
        temp = new TeclaApiFuncInfo("getWindowInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getWindowInfo",temp);
        temp = new TeclaApiFuncInfo("getAppInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getAppInfo",temp);
        temp = new TeclaApiFuncInfo("isInstalledApp",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("isInstalledApp",temp);
        temp = new TeclaApiFuncInfo("getDeviceBaseInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getDeviceBaseInfo",temp);
        // getDeviceID has third argument false and [601]. Its name is reused as the second
        // argument of getDeviceIDForJSAPI below, but a map lookup of "getDeviceID" returns this
        // entry, because the map is keyed only by the first argument.
        temp = new TeclaApiFuncInfo("getDeviceID",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getDeviceID",temp);
        // The second argument equals the key, the integer list is empty and the string list holds
        // "onCallback". This combination of a name with an empty integer list also appears on
        // getDeviceIDForJSAPI.
        temp = new TeclaApiFuncInfo("getDeviceInfo",
            "getDeviceInfo",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("getDeviceInfo",temp);
        temp = new TeclaApiFuncInfo("getHardwareInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getHardwareInfo",temp);
        temp = new TeclaApiFuncInfo("applyUpdate",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("applyUpdate",temp);
        temp = new TeclaApiFuncInfo("getNetworkType",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getNetworkType",temp);
        // Both getNetworkType and getNetworkTypeForJsapi are in this map. The second argument of
        // the Jsapi entry equals the key of the plain one, so a lookup of "getNetworkType" returns
        // the plain entry, with list [601] and no string list, not this one with list [3, 7] and
        // "onCallback".
        temp = new TeclaApiFuncInfo("getNetworkTypeForJsapi",
            "getNetworkType",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(3,7)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("getNetworkTypeForJsapi",temp);
        temp = new TeclaApiFuncInfo("getClientInfo",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getClientInfo",temp);
        // The key ends in ForJSAPI in upper case, unlike the ForJsapi and ForJsApi spellings
        // elsewhere. HashMap keys are compared with String.equals, which is case-sensitive, so
        // callers must use this exact spelling or the lookup returns no entry.
        temp = new TeclaApiFuncInfo("getDeviceIDForJSAPI",
            "getDeviceID",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("getDeviceIDForJSAPI",temp);
        // DeviceInfo is the largest map so far. It mixes plain entries, a MAIN entry
        // (getWindowInfo) and three entries with a non-empty second argument. The sixth argument
        // is mpaas_common_teclabilities_api.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("DeviceInfo",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaDeviceInfoAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.DeviceInfoAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("DeviceInfo",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // registerDownstreamListener has the add-side flags (third false, fifth true).
        // unRegisterDownstreamListener has the remove side (third true) and the same five-element
        // list [601, 602, 603, 604, 605]. reportMessageReceived stops at 604. Each entry builds
        // its own ArrayList, so the two equal lists are separate objects.
        temp = new TeclaApiFuncInfo("registerDownstreamListener",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605)),
            new ArrayList<String>());
        apiMap.put("registerDownstreamListener",temp);
        temp = new TeclaApiFuncInfo("reportMessageReceived",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604)),
            new ArrayList<String>());
        apiMap.put("reportMessageReceived",temp);
        temp = new TeclaApiFuncInfo("unRegisterDownstreamListener",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605)),
            new ArrayList<String>());
        apiMap.put("unRegisterDownstreamListener",temp);
        // The fourth and sixth arguments are both mpaas_network_kotlin_adapter, the same pair Rpc
        // uses. The implementation classes of the two modules sit side by side in
        // network_kotlin_adapter.ability.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Sync",
            "java",
            "com.alipay.multiplatform.phone.network_kotlin_adapter.ability.TeclaSyncAbilityImpl",
            "mpaas_network_kotlin_adapter",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SyncAbilityWrapper",
            "mpaas_network_kotlin_adapter",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Sync",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // The Wifi map mixes two families. Plain entries have an empty second argument and 6xx
        // lists. ForJsApi entries carry the base name as their second argument
        // (getWifiInfoForJsApi gives "getWifiInfo"), lists with values such as 2, 12 or 12000 and
        // above, and the callback name "onSuccess". getWifiList alone lists the seven values 601
        // to 607.
        temp = new TeclaApiFuncInfo("getWifiList",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605,606,607)),
            new ArrayList<String>());
        apiMap.put("getWifiList",temp);
        temp = new TeclaApiFuncInfo("start",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("start",temp);
        // The second argument repeats the key, and the list is [2, 60000]. Boxed 60000 lies
        // outside the Integer cache range of -128 to 127, so code comparing elements of these
        // lists should use equals rather than ==. Two boxings of 60000 need not be the same
        // object.
        temp = new TeclaApiFuncInfo("decryptAlipayWifiPassword",
            "decryptAlipayWifiPassword",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(2,60000)),
            new ArrayList<String>());
        apiMap.put("decryptAlipayWifiPassword",temp);
        // The second argument "getWifiInfo" is also the key of a plain entry put later in this
        // block. The map keeps them apart because this entry is stored under getWifiInfoForJsApi.
        // Its list [12, 13] shares no value with the plain entry's 601 to 604.
        temp = new TeclaApiFuncInfo("getWifiInfoForJsApi",
            "getWifiInfo",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(12,13)),
            new ArrayList<>(Arrays.asList("onSuccess")));
        apiMap.put("getWifiInfoForJsApi",temp);
        temp = new TeclaApiFuncInfo("getWifiListForJsApi",
            "getWifiList",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(2)),
            new ArrayList<>(Arrays.asList("onSuccess")));
        apiMap.put("getWifiListForJsApi",temp);
        temp = new TeclaApiFuncInfo("stop",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603)),
            new ArrayList<String>());
        apiMap.put("stop",temp);
        temp = new TeclaApiFuncInfo("getWifiInfo",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604)),
            new ArrayList<String>());
        apiMap.put("getWifiInfo",temp);
        // getConnectedWifiForJsApi lists five values from 12000 upward, not in a contiguous run.
        // An ArrayList keeps them in the order written, which matters to any code that indexes the
        // list rather than searching it.
        temp = new TeclaApiFuncInfo("getConnectedWifiForJsApi",
            "getConnectedWifi",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(12000,12005,12006,12012,12013)),
            new ArrayList<>(Arrays.asList("onSuccess")));
        apiMap.put("getConnectedWifiForJsApi",temp);
        temp = new TeclaApiFuncInfo("getConnectedWifi",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605,606)),
            new ArrayList<String>());
        apiMap.put("getConnectedWifi",temp);
        temp = new TeclaApiFuncInfo("stopWifiForJsApi",
            "stopWifi",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(12001)),
            new ArrayList<>(Arrays.asList("onSuccess")));
        apiMap.put("stopWifiForJsApi",temp);
        temp = new TeclaApiFuncInfo("encryptAlipayWifiPassword",
            "encryptAlipayWifiPassword",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(2,60000)),
            new ArrayList<String>());
        apiMap.put("encryptAlipayWifiPassword",temp);
        // connectWifiForJsApi lists eleven values between 12000 and 12016. The plain connectWifi
        // below lists thirteen, 601 to 613. The two lists share nothing, and each belongs only to
        // its own entry.
        temp = new TeclaApiFuncInfo("connectWifiForJsApi",
            "connectWifi",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(12000,12001,12002,12004,12007,12008,12010,12011,12014,12015,12016)),
            new ArrayList<>(Arrays.asList("onSuccess")));
        apiMap.put("connectWifiForJsApi",temp);
        temp = new TeclaApiFuncInfo("startWifiForJsApi",
            "startWifi",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(12001,12012)),
            new ArrayList<>(Arrays.asList("onSuccess")));
        apiMap.put("startWifiForJsApi",temp);
        // The values 601 through 613 are written out one by one, thirteen in all. Copying them
        // into a new ArrayList means later additions to this list do not touch the fixed array
        // behind Arrays.asList.
        temp = new TeclaApiFuncInfo("connectWifi",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605,606,607,608,609,610,611,612,613)),
            new ArrayList<String>());
        apiMap.put("connectWifi",temp);
        // Stored under "Wifi". Of the models in this constructor, this one has the most ForJsApi
        // entries in one map, six, each paired with a plain entry of the base name.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Wifi",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.wifi.TeclaWifiAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.WifiAbilityWrapper",
            "mpaas_open_device_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Wifi",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // unifiedStart is the only Verify function, with third argument false and empty lists.
        temp = new TeclaApiFuncInfo("unifiedStart",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("unifiedStart",temp);
        // The fourth and sixth arguments are both mpaas_verify_kmp. The implementation class is in
        // the same named package, but the language string is still "java", not "kmp", so this
        // model leaves the seventh argument empty.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Verify",
            "java",
            "com.alipay.multiplatform.phone.mpaas_verify_kmp.verify.TeclaVerifyAbilityImpl",
            "mpaas_verify_kmp",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.VerifyAbilityWrapper",
            "mpaas_verify_kmp",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Verify",teclaStaticAPIInfoModel);

        // This module gets an empty function map. Its model has all ten strings empty, false as
        // the twelfth argument and "" instead of "app" as the thirteenth. AlertEngine, further
        // down, has the same shape. These two are the models in this constructor with false in
        // that position.
        apiMap = new HashMap<String, TeclaApiFuncInfo>();
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("PermissionFortress",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            false,
            "",
            apiMap);
        // Stored like any other module, so a lookup of "PermissionFortress" finds a model rather
        // than nothing. Code reading it must handle empty class-name strings and a map with no
        // entries.
        getMap().put("PermissionFortress",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Device mixes plain entries with ForJsapi twins for screen brightness and the vibrate
        // family. Most plain entries have an empty second argument and either empty lists or
        // [601]. makePhoneCall has third argument true, while sendSMS and the vibrate calls have
        // third argument false.
        temp = new TeclaApiFuncInfo("makePhoneCall",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("makePhoneCall",temp);
        // This isSystemRoot leaves its second argument empty, while DeviceInfo's entry of the same
        // key sets it to "isSystemRoot". Because each module has its own map, both coexist, and
        // which one a caller reaches depends on the module it looks in first.
        temp = new TeclaApiFuncInfo("isSystemRoot",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("isSystemRoot",temp);
        temp = new TeclaApiFuncInfo("getCarrierName",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getCarrierName",temp);
        // getScreenBrightnessForJsapi carries "getScreenBrightness" with [3] and "onCallback". The
        // plain getScreenBrightness entry later in this block also lists "onCallback" although its
        // second argument is empty, so a string list does not require a second name.
        temp = new TeclaApiFuncInfo("getScreenBrightnessForJsapi",
            "getScreenBrightness",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(3)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("getScreenBrightnessForJsapi",temp);
        // stopDeviceMotionListening here has an empty second argument and [601, 602]. Sensor
        // registers the same key with second argument "stopDeviceMotionListening" and [1001,
        // 10000]. The two are unrelated entries in separate module maps.
        temp = new TeclaApiFuncInfo("stopDeviceMotionListening",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("stopDeviceMotionListening",temp);
        temp = new TeclaApiFuncInfo("stopDeviceShakeListener",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("stopDeviceShakeListener",temp);
        // setScreenBrightness and its ForJsapi twin both use ThreadMode.MAIN, as does
        // setScreenAutolock. getScreenBrightness and its twin use ANY.
        temp = new TeclaApiFuncInfo("setScreenBrightness",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("setScreenBrightness",temp);
        // startDeviceMotionListening has the add-side flags (third false, fifth true) and [601,
        // 602, 603]. Its stop counterpart above has third true and one value fewer.
        // startDeviceShakeListener follows the same start/stop pattern with [601, 602] against an
        // empty list.
        temp = new TeclaApiFuncInfo("startDeviceMotionListening",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603)),
            new ArrayList<String>());
        apiMap.put("startDeviceMotionListening",temp);
        temp = new TeclaApiFuncInfo("vibrate",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("vibrate",temp);
        temp = new TeclaApiFuncInfo("vibrateShort",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("vibrateShort",temp);
        // getScreenBrightness is the one plain Device entry that fills the string list. Its third
        // argument is false, the same as on its ForJsapi twin.
        temp = new TeclaApiFuncInfo("getScreenBrightness",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("getScreenBrightness",temp);
        temp = new TeclaApiFuncInfo("vibrateLong",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("vibrateLong",temp);
        temp = new TeclaApiFuncInfo("startDeviceShakeListener",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("startDeviceShakeListener",temp);
        temp = new TeclaApiFuncInfo("getBatteryInfo",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getBatteryInfo",temp);
        // This entry carries "setScreenBrightness", ThreadMode.MAIN and [2, 3]. The plain
        // setScreenBrightness differs in third argument (true) and list ([601]), so the two must
        // be changed separately.
        temp = new TeclaApiFuncInfo("setScreenBrightnessForJsapi",
            "setScreenBrightness",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(2,3)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("setScreenBrightnessForJsapi",temp);
        // vibrate, vibrateShort and vibrateLong each have a ForJsapi twin. Each twin has second
        // argument set to the base name, the list [3] and "onCallback". The plain versions each
        // have third false and [601].
        temp = new TeclaApiFuncInfo("vibrateLongForJsapi",
            "vibrateLong",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(3)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("vibrateLongForJsapi",temp);
        temp = new TeclaApiFuncInfo("setScreenAutolock",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setScreenAutolock",temp);
        temp = new TeclaApiFuncInfo("vibrateShortForJsapi",
            "vibrateShort",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(3)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("vibrateShortForJsapi",temp);
        temp = new TeclaApiFuncInfo("vibrateForJsapi",
            "vibrate",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(3)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("vibrateForJsapi",temp);
        // sendSMS runs on ThreadMode.MAIN with third argument false and [601]. getSofaGroup, the
        // last entry, is a plain getter with empty lists.
        temp = new TeclaApiFuncInfo("sendSMS",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("sendSMS",temp);
        temp = new TeclaApiFuncInfo("getSofaGroup",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getSofaGroup",temp);
        // Stored under "Device", separate from "DeviceInfo". The sixth argument is
        // mpaas_common_teclabilities_api, as for DeviceInfo.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Device",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaDeviceAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.DeviceAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Device",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // setShortCut and removeShortCut have third argument false and [601]. haveShortCut and
        // isSupportShortCut have third true and empty lists.
        temp = new TeclaApiFuncInfo("setShortCut",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("setShortCut",temp);
        temp = new TeclaApiFuncInfo("removeShortCut",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("removeShortCut",temp);
        temp = new TeclaApiFuncInfo("haveShortCut",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("haveShortCut",temp);
        temp = new TeclaApiFuncInfo("isSupportShortCut",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("isSupportShortCut",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("ShortCut",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaShortCutAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ShortCutAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("ShortCut",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Both Certify entries repeat the key as their second argument and carry [601, 602, 603,
        // 604]. Instead of the usual "onCallback", each names its own single callback string:
        // certifyInitResultCallback here and certifyProcessResultCallback below.
        temp = new TeclaApiFuncInfo("accountCertifyInit",
            "accountCertifyInit",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604)),
            new ArrayList<>(Arrays.asList("certifyInitResultCallback")));
        apiMap.put("accountCertifyInit",temp);
        temp = new TeclaApiFuncInfo("doAccountCertify",
            "doAccountCertify",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604)),
            new ArrayList<>(Arrays.asList("certifyProcessResultCallback")));
        apiMap.put("doAccountCertify",temp);
        // The implementation class is under com.alipay.common.antuser. The fourth argument is
        // "ralvalix" and the sixth is account_certify_api; both are stored as written.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Certify",
            "java",
            "com.alipay.common.antuser.antuser_certify_kmp.TeclaCertifyAbilityImpl",
            "ralvalix",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.CertifyAbilityWrapper",
            "account_certify_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Certify",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // beehiveOptionsPicker uses ThreadMode.MAIN, repeats its key as the second argument and
        // carries [2] with "onCallback". It is the only function of its module.
        temp = new TeclaApiFuncInfo("beehiveOptionsPicker",
            "beehiveOptionsPicker",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(2)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("beehiveOptionsPicker",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("BeehiveOptionsPicker",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.ability.TeclaBeehiveOptionsPickerAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.BeehiveOptionsPickerAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("BeehiveOptionsPicker",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // In ChatRTCMedia, switchToFloatWindow and publishEndAndClosePage use ThreadMode.MAIN with
        // third argument true. The other six use ANY. queryContactInfoForUserId is the one entry
        // here with a non-empty list, [601].
        temp = new TeclaApiFuncInfo("switchToFloatWindow",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("switchToFloatWindow",temp);
        temp = new TeclaApiFuncInfo("queryContactInfoForUserId",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("queryContactInfoForUserId",temp);
        temp = new TeclaApiFuncInfo("getCameraPermission",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getCameraPermission",temp);
        temp = new TeclaApiFuncInfo("getMicrophonePermission",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getMicrophonePermission",temp);
        temp = new TeclaApiFuncInfo("playBeepSoundAndVibration",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("playBeepSoundAndVibration",temp);
        temp = new TeclaApiFuncInfo("isVoiceRoomAlive",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("isVoiceRoomAlive",temp);
        temp = new TeclaApiFuncInfo("publishSessionStatusChange",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("publishSessionStatusChange",temp);
        temp = new TeclaApiFuncInfo("publishEndAndClosePage",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("publishEndAndClosePage",temp);
        // Like ChatRTCDimension and ChatRTCRoom, this java model gives mpaas_common_teclabilities
        // as the fourth argument and chat_rtc_api as the sixth. Only ChatRTCEvent in that group is
        // a "kmp" model with a registry class.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("ChatRTCMedia",
            "java",
            "com.alipay.multiplatform.phone.chat_rtc_kmp.TeclaChatRTCMediaAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ChatRTCMediaAbilityWrapper",
            "chat_rtc_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("ChatRTCMedia",teclaStaticAPIInfoModel);

        // new HashMap<String, TeclaApiFuncInfo>() with explicit type arguments produces the same
        // kind of map as the diamond form used in most blocks, so the spelling difference has no
        // effect.
        apiMap = new HashMap<String, TeclaApiFuncInfo>();
        temp = new TeclaApiFuncInfo("queryAppVersionsSync",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("queryAppVersionsSync",temp);
        temp = new TeclaApiFuncInfo("showNewUserVersionAddHomeTip",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("showNewUserVersionAddHomeTip",temp);
        // A "kotlin" model. Its module strings are product_user_growth and user_growth_api.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("UserGrowth",
            "kotlin",
            "com.alipay.multiplatform.phone.product_user_growth.tecla.TeclaUserGrowthAbilityImpl",
            "product_user_growth",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.UserGrowthAbilityWrapper",
            "user_growth_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("UserGrowth",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // CommonKVStorage registers twelve typed getter and setter keys, all with third argument
        // true, ThreadMode.ANY and empty lists. UserKVStorage later registers the same twelve and
        // adds getInfo. The typed names (getInt, setLong and so on) are plain string keys, so
        // nothing checks them against the implementation's methods here.
        temp = new TeclaApiFuncInfo("setDouble",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setDouble",temp);
        temp = new TeclaApiFuncInfo("getLong",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getLong",temp);
        temp = new TeclaApiFuncInfo("getInt",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getInt",temp);
        temp = new TeclaApiFuncInfo("removeItem",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeItem",temp);
        temp = new TeclaApiFuncInfo("setString",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setString",temp);
        temp = new TeclaApiFuncInfo("setLong",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setLong",temp);
        temp = new TeclaApiFuncInfo("clear",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("clear",temp);
        temp = new TeclaApiFuncInfo("getDouble",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getDouble",temp);
        temp = new TeclaApiFuncInfo("getBoolean",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getBoolean",temp);
        temp = new TeclaApiFuncInfo("getString",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getString",temp);
        temp = new TeclaApiFuncInfo("setInt",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setInt",temp);
        temp = new TeclaApiFuncInfo("setBoolean",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setBoolean",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("CommonKVStorage",
            "kotlin",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaCommonKVStorageAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.CommonKVStorageAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        // Stored under "CommonKVStorage" with a kotlin implementation under
        // common_teclabilities.ability. The sixth argument is mpaas_common_teclabilities_api.
        getMap().put("CommonKVStorage",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // startHalfScreenApp lists "onCallback" while its second argument is empty. Its list is
        // [601], and its third argument is false.
        temp = new TeclaApiFuncInfo("startHalfScreenApp",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("startHalfScreenApp",temp);
        // The fourth argument xriver_integration and an implementation under
        // nebulax.integration.wallet.tecla are stored as written.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("HalfScreenNavUtils",
            "java",
            "com.alipay.mobile.nebulax.integration.wallet.tecla.HalfScreenUtilsAbilityImpl",
            "xriver_integration",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.HalfScreenNavUtilsAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("HalfScreenNavUtils",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // clearHistory is the only TaskManagerHistoryService function, with third argument false
        // and empty lists.
        temp = new TeclaApiFuncInfo("clearHistory",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("clearHistory",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("TaskManagerHistoryService",
            "java",
            "com.alipay.android.phone.home.api.TaskManagerHistoryServiceAbilityImpl",
            "openplatformapp_kmp",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.TaskManagerHistoryServiceAbilityWrapper",
            "openplatformapp_kmp",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("TaskManagerHistoryService",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // scan is the only Scan function, with third argument false and [601, 602].
        temp = new TeclaApiFuncInfo("scan",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("scan",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Scan",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.qrcode.TeclaScanAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ScanAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Scan",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // In Navigate, startApp and openOtherApp have third argument false. The other six,
        // including openAppStore and goSettingPage, have third true. goSettingPage and
        // openOtherApp carry [601, 602, 603], getAppId carries [601, 602], and goSystemTimeSetting
        // has an empty list.
        temp = new TeclaApiFuncInfo("process",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("process",temp);
        temp = new TeclaApiFuncInfo("startApp",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("startApp",temp);
        temp = new TeclaApiFuncInfo("openAppStore",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("openAppStore",temp);
        temp = new TeclaApiFuncInfo("openOtherApp",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603)),
            new ArrayList<String>());
        apiMap.put("openOtherApp",temp);
        temp = new TeclaApiFuncInfo("navigateToSetting",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("navigateToSetting",temp);
        temp = new TeclaApiFuncInfo("goSettingPage",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603)),
            new ArrayList<String>());
        apiMap.put("goSettingPage",temp);
        temp = new TeclaApiFuncInfo("getAppId",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("getAppId",temp);
        temp = new TeclaApiFuncInfo("goSystemTimeSetting",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("goSystemTimeSetting",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Navigate",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaNavigateAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.NavigateAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Navigate",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // The four RemoteLog entries have third argument true and empty lists. The key
        // commitBehavorLog is spelled that way here, and lookups must use the same spelling.
        temp = new TeclaApiFuncInfo("commitCanNotUseLog",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("commitCanNotUseLog",temp);
        temp = new TeclaApiFuncInfo("commitAPMLog",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("commitAPMLog",temp);
        temp = new TeclaApiFuncInfo("commitEventLog",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("commitEventLog",temp);
        temp = new TeclaApiFuncInfo("commitBehavorLog",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("commitBehavorLog",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("RemoteLog",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.base_ability.TeclaRemoteLogAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.RemoteLogAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("RemoteLog",teclaStaticAPIInfoModel);

        // Same shape as PermissionFortress: an empty map, empty strings, false and "". Lookups of
        // "AlertEngine" return this model; the module named "Alert" later is a different key.
        apiMap = new HashMap<String, TeclaApiFuncInfo>();
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("AlertEngine",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            false,
            "",
            apiMap);
        getMap().put("AlertEngine",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Every File key ends in ForJsApi and carries the base name as its second argument.
        // downloadFileForJsApi and uploadFileForJsApi share [2, 12] and "onCallback". The two
        // operate*TaskForJsApi entries have a second name but empty integer and string lists.
        temp = new TeclaApiFuncInfo("downloadFileForJsApi",
            "downloadFile",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(2,12)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("downloadFileForJsApi",temp);
        temp = new TeclaApiFuncInfo("uploadFileForJsApi",
            "uploadFile",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(2,12)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("uploadFileForJsApi",temp);
        // The list [2, 11, 10024, 60032, 10022, 60012] is not sorted. ArrayList keeps the order
        // written, so any code that relies on position sees 10024 before 10022.
        temp = new TeclaApiFuncInfo("uploadFileToAliCloudForJsApi",
            "uploadFileToAliCloud",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(2,11,10024,60032,10022,60012)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("uploadFileToAliCloudForJsApi",temp);
        temp = new TeclaApiFuncInfo("operateUploadTaskForJsApi",
            "operateUploadTask",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("operateUploadTaskForJsApi",temp);
        temp = new TeclaApiFuncInfo("chooseFileFromDiskForJsApi",
            "chooseFileFromDisk",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(12,15,16,17)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("chooseFileFromDiskForJsApi",temp);
        temp = new TeclaApiFuncInfo("operateDownloadTaskForJsApi",
            "operateDownloadTask",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("operateDownloadTaskForJsApi",temp);
        // Implementation under com.alipay.mobile.aompfilemanager, with sixth argument
        // mpaas_open_file_api. No other module here uses that value.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("File",
            "java",
            "com.alipay.mobile.aompfilemanager.tecla.TeclaFileAbilityImpl",
            "aompfilemanager",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.FileAbilityWrapper",
            "mpaas_open_file_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("File",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // getDrillingInfo is the only DrillingService function, with third argument true and empty
        // lists. Its fourth argument is "drilling".
        temp = new TeclaApiFuncInfo("getDrillingInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getDrillingInfo",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("DrillingService",
            "java",
            "com.alipay.multiplatform.phone.drilling.ability.TeclaDrillingServiceAbilityImpl",
            "drilling",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.DrillingServiceAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("DrillingService",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Both SocialCommonsdk entries have third argument false and [601].
        temp = new TeclaApiFuncInfo("getSocialGroupList",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getSocialGroupList",temp);
        temp = new TeclaApiFuncInfo("getSocialContactList",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getSocialContactList",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("SocialCommonsdk",
            "java",
            "com.alipay.multiplatform.phone.socialcommonsdk.tecla.TeclaSocialCommonsdkAbilityImpl",
            "socialcommonsdk",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SocialCommonsdkAbilityWrapper",
            "social_msgtab_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("SocialCommonsdk",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // All five Downgrade entries have third argument true and [601]. writeResourceIdBegin and
        // writeResourceIdFinish are separate keys with identical flags, and the map order says
        // nothing about their call order, because HashMap does not keep insertion order.
        temp = new TeclaApiFuncInfo("writeResourceIdFinish",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("writeResourceIdFinish",temp);
        temp = new TeclaApiFuncInfo("saveAbnormalInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("saveAbnormalInfo",temp);
        temp = new TeclaApiFuncInfo("downgradeFinish",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("downgradeFinish",temp);
        temp = new TeclaApiFuncInfo("writeResourceIdBegin",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("writeResourceIdBegin",temp);
        temp = new TeclaApiFuncInfo("getDowngradeResult",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getDowngradeResult",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Downgrade",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaDowngradeAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.DowngradeAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Downgrade",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // All seven OpenPlatformHomeService entries have third argument true, ThreadMode.ANY and
        // [601]. Their names overlap in topic with AddToHomeService, but they are separate keys in
        // a separate module map.
        temp = new TeclaApiFuncInfo("addAppToHomeStageWithoutPermissionCheck",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("addAppToHomeStageWithoutPermissionCheck",temp);
        temp = new TeclaApiFuncInfo("clearHomeAppTag",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("clearHomeAppTag",temp);
        temp = new TeclaApiFuncInfo("needHomeAppTag",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("needHomeAppTag",temp);
        temp = new TeclaApiFuncInfo("deleteComponentLog",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("deleteComponentLog",temp);
        temp = new TeclaApiFuncInfo("addAppToHomeStageForInside",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("addAppToHomeStageForInside",temp);
        temp = new TeclaApiFuncInfo("canAppAddToHomeWithoutPermissionCheck",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("canAppAddToHomeWithoutPermissionCheck",temp);
        temp = new TeclaApiFuncInfo("canAppAddToHomeStageWithAppId",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("canAppAddToHomeStageWithAppId",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("OpenPlatformHomeService",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.openPlatform.TeclaOpenPlatformHomeAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.OpenPlatformHomeServiceAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("OpenPlatformHomeService",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // getTabBarStyleInfo, updateProductBadgeInfo and queryTabBarBadgeInfo use ThreadMode.MAIN.
        // isTabProductBadgeEnable uses ANY. All four have third argument true, and only
        // queryTabBarBadgeInfo carries a list, [601].
        temp = new TeclaApiFuncInfo("getTabBarStyleInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getTabBarStyleInfo",temp);
        temp = new TeclaApiFuncInfo("updateProductBadgeInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("updateProductBadgeInfo",temp);
        temp = new TeclaApiFuncInfo("queryTabBarBadgeInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("queryTabBarBadgeInfo",temp);
        temp = new TeclaApiFuncInfo("isTabProductBadgeEnable",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("isTabProductBadgeEnable",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("TabLauncherService",
            "java",
            "com.alipay.multiplatform.phone.product_teclabilities.tabLauncher.TeclaTabLauncherServiceAbilityImpl",
            "product_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.TabLauncherServiceAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("TabLauncherService",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Sensor entries all repeat their key as the second argument. stopDeviceMotionListening
        // has third true with [1001, 10000] and no callback name. startDeviceMotionListening has
        // fifth true with [1001, 1002, 10001] and "onCallback". watchShake carries [12, 13, 1001,
        // 1002].
        temp = new TeclaApiFuncInfo("stopDeviceMotionListening",
            "stopDeviceMotionListening",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(1001,10000)),
            new ArrayList<String>());
        apiMap.put("stopDeviceMotionListening",temp);
        temp = new TeclaApiFuncInfo("startDeviceMotionListening",
            "startDeviceMotionListening",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(1001,1002,10001)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("startDeviceMotionListening",temp);
        temp = new TeclaApiFuncInfo("watchShake",
            "watchShake",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(12,13,1001,1002)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("watchShake",temp);
        // The implementation is under com.alibaba.ariver, and the fourth argument
        // ariver-commonability uses a hyphen, unlike the underscore module strings elsewhere. It
        // is stored exactly as written.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Sensor",
            "java",
            "com.alibaba.ariver.commonability.device.tecla.TeclaSensorAbilityImpl",
            "ariver-commonability",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SensorAbilityWrapper",
            "mpaas_open_device_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Sensor",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Favorite's add and cancel run on ThreadMode.MAIN with third argument false.
        // queryIsFavorite uses ANY. add has [601, 602], the others [601]. Contacts also has an add
        // key, in its own map.
        temp = new TeclaApiFuncInfo("add",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("add",temp);
        temp = new TeclaApiFuncInfo("cancel",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("cancel",temp);
        temp = new TeclaApiFuncInfo("queryIsFavorite",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("queryIsFavorite",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Favorite",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.openPlatform.TeclaFavoriteAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.FavoriteAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Favorite",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // The five Uep entries have third argument true and empty lists. The fourth and sixth
        // arguments of the model are both uep_kmp_api.
        temp = new TeclaApiFuncInfo("commitClickEvent",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("commitClickEvent",temp);
        temp = new TeclaApiFuncInfo("commitExposureEvent",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("commitExposureEvent",temp);
        temp = new TeclaApiFuncInfo("commitScrollEvent",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("commitScrollEvent",temp);
        temp = new TeclaApiFuncInfo("commitInputEvent",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("commitInputEvent",temp);
        temp = new TeclaApiFuncInfo("commitPageEvent",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("commitPageEvent",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Uep",
            "java",
            "com.alipay.multiplatform.common.uep_kmp_api.ability.TeclaUepAbilityImpl",
            "uep_kmp_api",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.UepAbilityWrapper",
            "uep_kmp_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Uep",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Bluetooth listener keys split the usual way: add* entries have fifth argument true and
        // empty lists, and remove* entries have third true and empty lists. Device operations have
        // third false and lists that mix values from 602 to 615 with values from 10000 upward.
        // closeBluetoothAdapter carries only [614], and getBLEMTU only [601].
        temp = new TeclaApiFuncInfo("addBluetoothAdapterStateChangeListener",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addBluetoothAdapterStateChangeListener",temp);
        temp = new TeclaApiFuncInfo("setBLEMTU",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(602,614,10000,10002,10016,10023)),
            new ArrayList<String>());
        apiMap.put("setBLEMTU",temp);
        temp = new TeclaApiFuncInfo("addBLECharacteristicValueChangeListener",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addBLECharacteristicValueChangeListener",temp);
        temp = new TeclaApiFuncInfo("connectBLEDevice",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(603,612,613,614,615,10000,10002,10003,10011,10015,10016)),
            new ArrayList<String>());
        apiMap.put("connectBLEDevice",temp);
        temp = new TeclaApiFuncInfo("makeBluetoothPair",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(602,603,614,10000,60005)),
            new ArrayList<String>());
        apiMap.put("makeBluetoothPair",temp);
        temp = new TeclaApiFuncInfo("getBLEDeviceStatus",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getBLEDeviceStatus",temp);
        temp = new TeclaApiFuncInfo("disconnectBLEDevice",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(603,612,613,614,615,10000,10002,10011,10015,10016)),
            new ArrayList<String>());
        apiMap.put("disconnectBLEDevice",temp);
        temp = new TeclaApiFuncInfo("getConnectedBluetoothDevices",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(612,613,614,615,10000)),
            new ArrayList<String>());
        apiMap.put("getConnectedBluetoothDevices",temp);
        temp = new TeclaApiFuncInfo("addBLEConnectionStateChangedListener",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addBLEConnectionStateChangedListener",temp);
        temp = new TeclaApiFuncInfo("startBluetoothDevicesDiscovery",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(612,613,614,615,10000,10008,10012,10019)),
            new ArrayList<String>());
        apiMap.put("startBluetoothDevicesDiscovery",temp);
        // writeBLECharacteristicValue has the longest list in the module, seventeen values.
        // readBLECharacteristicValue has sixteen, replacing 10014 and 10017 with 10018, and
        // notifyBLECharacteristicValueChange has fifteen. Each list is its own ArrayList, so
        // editing one leaves the others unchanged.
        temp = new TeclaApiFuncInfo("writeBLECharacteristicValue",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(612,613,614,615,10000,10002,10004,10005,10006,10007,10011,10012,10013,10014,10015,10016,10017)),
            new ArrayList<String>());
        apiMap.put("writeBLECharacteristicValue",temp);
        temp = new TeclaApiFuncInfo("getBluetoothPairs",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(614,10000)),
            new ArrayList<String>());
        apiMap.put("getBluetoothPairs",temp);
        temp = new TeclaApiFuncInfo("getBLEMTU",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getBLEMTU",temp);
        temp = new TeclaApiFuncInfo("removeBluetoothDeviceFoundListener",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeBluetoothDeviceFoundListener",temp);
        temp = new TeclaApiFuncInfo("removeBLECharacteristicValueChangeListener",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeBLECharacteristicValueChangeListener",temp);
        temp = new TeclaApiFuncInfo("readBLECharacteristicValue",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(612,613,614,615,10000,10002,10004,10005,10006,10007,10011,10012,10013,10015,10016,10018)),
            new ArrayList<String>());
        apiMap.put("readBLECharacteristicValue",temp);
        temp = new TeclaApiFuncInfo("closeBluetoothAdapter",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(614)),
            new ArrayList<String>());
        apiMap.put("closeBluetoothAdapter",temp);
        temp = new TeclaApiFuncInfo("notifyBLECharacteristicValueChange",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(612,613,614,615,10000,10002,10004,10005,10006,10007,10011,10012,10013,10015,10016)),
            new ArrayList<String>());
        apiMap.put("notifyBLECharacteristicValueChange",temp);
        temp = new TeclaApiFuncInfo("addBluetoothDeviceFoundListener",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addBluetoothDeviceFoundListener",temp);
        temp = new TeclaApiFuncInfo("getBLEDeviceCharacteristics",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(612,613,614,615,10000,10002,10004,10006,10009,10011,10012,10015,10016)),
            new ArrayList<String>());
        apiMap.put("getBLEDeviceCharacteristics",temp);
        temp = new TeclaApiFuncInfo("openBluetoothAdapter",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(612,613,614,615,10000)),
            new ArrayList<String>());
        apiMap.put("openBluetoothAdapter",temp);
        temp = new TeclaApiFuncInfo("getBLEDeviceServices",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(612,613,614,615,10000,10006,10008,10011,10015,10016)),
            new ArrayList<String>());
        apiMap.put("getBLEDeviceServices",temp);
        temp = new TeclaApiFuncInfo("getBluetoothDevices",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(612,613,614,615,10000)),
            new ArrayList<String>());
        apiMap.put("getBluetoothDevices",temp);
        temp = new TeclaApiFuncInfo("removeBLEConnectionStateChangedListener",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeBLEConnectionStateChangedListener",temp);
        temp = new TeclaApiFuncInfo("getBLEDeviceRSSI",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(612,613,614,615,10000,10006,10011,10015,10016)),
            new ArrayList<String>());
        apiMap.put("getBLEDeviceRSSI",temp);
        temp = new TeclaApiFuncInfo("stopBluetoothDevicesDiscovery",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(612,613,614,615,10000)),
            new ArrayList<String>());
        apiMap.put("stopBluetoothDevicesDiscovery",temp);
        temp = new TeclaApiFuncInfo("cancelBluetoothPair",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(603,614,10000,10002)),
            new ArrayList<String>());
        apiMap.put("cancelBluetoothPair",temp);
        temp = new TeclaApiFuncInfo("getBluetoothAdapterState",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(612,613,614,615,10000)),
            new ArrayList<String>());
        apiMap.put("getBluetoothAdapterState",temp);
        temp = new TeclaApiFuncInfo("removeBluetoothAdapterStateChangeListener",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeBluetoothAdapterStateChangeListener",temp);
        // Stored under "Bluetooth" with a single map. Every operation, including the pairing calls
        // makeBluetoothPair and cancelBluetoothPair, sits under this one module name.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Bluetooth",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.bluetooth.TeclaBluetoothAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.BluetoothAbilityWrapper",
            "mpaas_open_device_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Bluetooth",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // The three DarkMode entries have third argument true and empty lists. The model uses the
        // module strings mpaas_framework_abilities and mpaas_framework_abilities_api.
        temp = new TeclaApiFuncInfo("getDarkModeSetting",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getDarkModeSetting",temp);
        temp = new TeclaApiFuncInfo("getSupportDarkMode",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getSupportDarkMode",temp);
        temp = new TeclaApiFuncInfo("setDarkMode",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setDarkMode",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("DarkMode",
            "java",
            "com.alipay.multiplatform.framework.ability.framework_abilities.ability.TeclaDarkModeAbilityImpl",
            "mpaas_framework_abilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.DarkModeAbilityWrapper",
            "mpaas_framework_abilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("DarkMode",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // getCurrentLanguage passes false as the seventh argument, while its two siblings pass
        // true. All three have third argument false and empty lists. Other entries with false in
        // that position include cdpRemoveView, testMCPParams, authMapLocation and the three Socket
        // ForJsapi entries.
        temp = new TeclaApiFuncInfo("getAvailableLanguages",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getAvailableLanguages",temp);
        temp = new TeclaApiFuncInfo("getCurrentLanguage",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            false,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getCurrentLanguage",temp);
        temp = new TeclaApiFuncInfo("changeCurrentLanguage",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("changeCurrentLanguage",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("ClientLanguage",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaClientLanguageAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ClientLanguageAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("ClientLanguage",teclaStaticAPIInfoModel);

        apiMap = new HashMap<String, TeclaApiFuncInfo>();
        // syncExecute is the only Rpc function, with third argument true and empty lists.
        temp = new TeclaApiFuncInfo("syncExecute",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("syncExecute",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Rpc",
            "java",
            "com.alipay.multiplatform.phone.network_kotlin_adapter.ability.TeclaRpcAbilityImpl",
            "mpaas_network_kotlin_adapter",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.RpcAbilityWrapper",
            "mpaas_network_kotlin_adapter",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Rpc",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // In UserModelService, updateUserModelVersion has third argument false. The three get/set
        // tag and version entries have third true. All four use empty lists.
        temp = new TeclaApiFuncInfo("getUserModelVersion",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getUserModelVersion",temp);
        temp = new TeclaApiFuncInfo("setUserModelTag",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setUserModelTag",temp);
        temp = new TeclaApiFuncInfo("getUserModelTag",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getUserModelTag",temp);
        temp = new TeclaApiFuncInfo("updateUserModelVersion",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("updateUserModelVersion",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("UserModelService",
            "java",
            "com.alipay.multiplatform.framework.ability.framework_abilities.ability.TeclaUserModelServiceAbilityImpl",
            "mpaas_framework_abilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.UserModelServiceAbilityWrapper",
            "mpaas_framework_abilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("UserModelService",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // In Badge, queryBadgeInfo and queryBadgeInfoBatch have third argument false with [601].
        // addListenerForBadgeInfo and addListenerForBadgeInfoBatch have fifth true with empty
        // lists. The rest have third true. parseJsonToBadgeSpaceInfo carries [601, 602, 603], and
        // getUEPAutoBindParams carries [601, 602].
        temp = new TeclaApiFuncInfo("queryBadgeInfoBatch",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("queryBadgeInfoBatch",temp);
        temp = new TeclaApiFuncInfo("reportBadgeShow",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("reportBadgeShow",temp);
        temp = new TeclaApiFuncInfo("parseJsonToBadgeSpaceInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603)),
            new ArrayList<String>());
        apiMap.put("parseJsonToBadgeSpaceInfo",temp);
        temp = new TeclaApiFuncInfo("getCacheBadgeInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getCacheBadgeInfo",temp);
        temp = new TeclaApiFuncInfo("getUEPAutoBindParams",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("getUEPAutoBindParams",temp);
        temp = new TeclaApiFuncInfo("addListenerForBadgeInfoBatch",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addListenerForBadgeInfoBatch",temp);
        temp = new TeclaApiFuncInfo("getCacheBadgeInfoBatch",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getCacheBadgeInfoBatch",temp);
        temp = new TeclaApiFuncInfo("reportAction",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("reportAction",temp);
        temp = new TeclaApiFuncInfo("addListenerForBadgeInfo",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addListenerForBadgeInfo",temp);
        temp = new TeclaApiFuncInfo("queryBadgeInfo",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("queryBadgeInfo",temp);
        temp = new TeclaApiFuncInfo("reportBadgeAction",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("reportBadgeAction",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Badge",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.badge.TeclaBadgeAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.BadgeAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Badge",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        temp = new TeclaApiFuncInfo("checkAndShowCdpView",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("checkAndShowCdpView",temp);
        // getCdpSpaceInfos has fifth argument true, the add-listener flag shape, although its name
        // has no add or register prefix. It carries [601, 602, 603]. The flags follow from this
        // literal alone.
        temp = new TeclaApiFuncInfo("getCdpSpaceInfos",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603)),
            new ArrayList<String>());
        apiMap.put("getCdpSpaceInfos",temp);
        temp = new TeclaApiFuncInfo("userFeedbackForServer",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("userFeedbackForServer",temp);
        temp = new TeclaApiFuncInfo("cdpFeedbackForServer",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("cdpFeedbackForServer",temp);
        // cdpRemoveView has false as its seventh argument, unlike every other Promotion entry, and
        // empty lists. userFeedbackForServer and parseJsonToSpaceInfo are the Promotion entries
        // with third argument true.
        temp = new TeclaApiFuncInfo("cdpRemoveView",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            false,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("cdpRemoveView",temp);
        temp = new TeclaApiFuncInfo("cdpFeedback",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("cdpFeedback",temp);
        temp = new TeclaApiFuncInfo("parseJsonToSpaceInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("parseJsonToSpaceInfo",temp);
        temp = new TeclaApiFuncInfo("getUcdpLandingInfo",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getUcdpLandingInfo",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Promotion",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.promotion.TeclaPromotionAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.PromotionAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Promotion",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // In ImageService, chooseImageFromCamera, saveImageToPhotosAlbum, chooseImageFromAlbum,
        // openImageBrowser and imageViewer use ThreadMode.MAIN. pathToLocalId, localIdToPath,
        // cancelUploadTask, uploadImage and downloadImage use ANY. openImageBrowser, uploadImage
        // and downloadImage have fifth argument true.
        temp = new TeclaApiFuncInfo("chooseImageFromCamera",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605,606,607)),
            new ArrayList<String>());
        apiMap.put("chooseImageFromCamera",temp);
        temp = new TeclaApiFuncInfo("pathToLocalId",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603)),
            new ArrayList<String>());
        apiMap.put("pathToLocalId",temp);
        temp = new TeclaApiFuncInfo("saveImageToPhotosAlbum",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605,606)),
            new ArrayList<String>());
        apiMap.put("saveImageToPhotosAlbum",temp);
        temp = new TeclaApiFuncInfo("chooseImageFromAlbum",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605,606,607)),
            new ArrayList<String>());
        apiMap.put("chooseImageFromAlbum",temp);
        temp = new TeclaApiFuncInfo("localIdToPath",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("localIdToPath",temp);
        temp = new TeclaApiFuncInfo("openImageBrowser",
            "",
            false,
            "local",
            true,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("openImageBrowser",temp);
        temp = new TeclaApiFuncInfo("cancelUploadTask",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("cancelUploadTask",temp);
        // imageViewer repeats its key as the second argument and carries [2] with "onCallback",
        // the same shape as beehiveOptionsPicker. The other ImageService entries leave the second
        // argument empty.
        temp = new TeclaApiFuncInfo("imageViewer",
            "imageViewer",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(2)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("imageViewer",temp);
        temp = new TeclaApiFuncInfo("uploadImage",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605)),
            new ArrayList<String>());
        apiMap.put("uploadImage",temp);
        temp = new TeclaApiFuncInfo("downloadImage",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605,606,607)),
            new ArrayList<String>());
        apiMap.put("downloadImage",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("ImageService",
            "java",
            "com.alipay.mpass_multimediakmp.ability.TeclaImageServiceAbilityImpl",
            "mpaas_multimediakmp",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ImageServiceAbilityWrapper",
            "mpaas_multimediakmp_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("ImageService",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // clearAppStorage has third argument false with [601, 602]. testMCPParams has seventh
        // argument false and empty lists.
        temp = new TeclaApiFuncInfo("clearAppStorage",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("clearAppStorage",temp);
        temp = new TeclaApiFuncInfo("testMCPParams",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            false,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("testMCPParams",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("MCPFrameworkUtil",
            "java",
            "com.alipay.multiplatform.framework.ability.framework_abilities.base_ability.TeclaMCPFrameworkUtilImpl",
            "mpaas_framework_abilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.MCPFrameworkUtilAbilityWrapper",
            "mpaas_framework_abilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("MCPFrameworkUtil",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // System holds four add/remove listener pairs: YoungMode, TextSize, AppMode and
        // CurrentLanguage. Each add has fifth argument true, and each remove has third true.
        // getServerTimeForJsapi carries "getServerTime", [3] and "onSuccess", while the plain
        // getServerTime key sits in the same map with empty lists.
        temp = new TeclaApiFuncInfo("addListenerForChangeYoungMode",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addListenerForChangeYoungMode",temp);
        temp = new TeclaApiFuncInfo("getServerTimeForJsapi",
            "getServerTime",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(3)),
            new ArrayList<>(Arrays.asList("onSuccess")));
        apiMap.put("getServerTimeForJsapi",temp);
        temp = new TeclaApiFuncInfo("removeListenerForChangeTextSize",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeListenerForChangeTextSize",temp);
        temp = new TeclaApiFuncInfo("getBirdParams",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getBirdParams",temp);
        temp = new TeclaApiFuncInfo("getLanguageInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getLanguageInfo",temp);
        temp = new TeclaApiFuncInfo("checkClientVersion",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("checkClientVersion",temp);
        temp = new TeclaApiFuncInfo("getTextSize",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getTextSize",temp);
        temp = new TeclaApiFuncInfo("addListenerForChangeAppMode",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addListenerForChangeAppMode",temp);
        // updateAppMode has third argument false and the five values 601 to 605. It is one of two
        // System entries with third argument false and a list, the other being
        // updateClientVersion.
        temp = new TeclaApiFuncInfo("updateAppMode",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605)),
            new ArrayList<String>());
        apiMap.put("updateAppMode",temp);
        temp = new TeclaApiFuncInfo("addListenerForChangeCurrentLanguage",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addListenerForChangeCurrentLanguage",temp);
        temp = new TeclaApiFuncInfo("isYoungMode",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("isYoungMode",temp);
        temp = new TeclaApiFuncInfo("removeListenerForChangeYoungMode",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeListenerForChangeYoungMode",temp);
        temp = new TeclaApiFuncInfo("getServerTime",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getServerTime",temp);
        temp = new TeclaApiFuncInfo("getProductName",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getProductName",temp);
        temp = new TeclaApiFuncInfo("isRelease",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("isRelease",temp);
        temp = new TeclaApiFuncInfo("getChannelConfigValue",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("getChannelConfigValue",temp);
        temp = new TeclaApiFuncInfo("removeListenerForChangeCurrentLanguage",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeListenerForChangeCurrentLanguage",temp);
        temp = new TeclaApiFuncInfo("getClientProductType",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getClientProductType",temp);
        temp = new TeclaApiFuncInfo("removeListenerForChangeAppMode",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeListenerForChangeAppMode",temp);
        temp = new TeclaApiFuncInfo("getClientVersion",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getClientVersion",temp);
        temp = new TeclaApiFuncInfo("addListenerForChangeTextSize",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addListenerForChangeTextSize",temp);
        temp = new TeclaApiFuncInfo("getAppMode",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getAppMode",temp);
        // updateClientVersion lists [604, 606, 607, 608, 609, 610]. It starts at 604 and leaves
        // out 605, so it cannot be rebuilt as a simple range. Copy the values exactly if this
        // entry is rewritten.
        temp = new TeclaApiFuncInfo("updateClientVersion",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(604,606,607,608,609,610)),
            new ArrayList<String>());
        apiMap.put("updateClientVersion",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("System",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaSystemAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SystemAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("System",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Every ChatRTCRoom function uses ThreadMode.MAIN. initRoomWithConfig has fifth argument
        // true. switchAudioPlayMode, blurBackground, initRoomWithConfig and receiveNewCall have
        // third false. The rest have third true, and most carry [601].
        temp = new TeclaApiFuncInfo("getAudioDevices",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getAudioDevices",temp);
        temp = new TeclaApiFuncInfo("switchCamera",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("switchCamera",temp);
        temp = new TeclaApiFuncInfo("updateCallDuration",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("updateCallDuration",temp);
        temp = new TeclaApiFuncInfo("muteMicrophone",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("muteMicrophone",temp);
        temp = new TeclaApiFuncInfo("stopCameraPreview",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("stopCameraPreview",temp);
        temp = new TeclaApiFuncInfo("initRoomWithConfig",
            "",
            false,
            "local",
            true,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("initRoomWithConfig",temp);
        temp = new TeclaApiFuncInfo("switchAudioPlayMode",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("switchAudioPlayMode",temp);
        temp = new TeclaApiFuncInfo("blurBackground",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("blurBackground",temp);
        temp = new TeclaApiFuncInfo("leaveRoom",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("leaveRoom",temp);
        temp = new TeclaApiFuncInfo("joinRoom",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("joinRoom",temp);
        temp = new TeclaApiFuncInfo("receiveNewCall",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("receiveNewCall",temp);
        temp = new TeclaApiFuncInfo("startCameraPreviewUsingBackCamera",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("startCameraPreviewUsingBackCamera",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("ChatRTCRoom",
            "java",
            "com.alipay.multiplatform.phone.chat_rtc_kmp.TeclaChatRTCRoomAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ChatRTCRoomAbilityWrapper",
            "chat_rtc_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("ChatRTCRoom",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // UserKVStorage has the same twelve typed keys as CommonKVStorage plus getInfo, thirteen
        // in all. Every entry has third argument true, ThreadMode.ANY and empty lists. The put
        // order differs from CommonKVStorage's, but HashMap keeps no order, so that has no effect.
        temp = new TeclaApiFuncInfo("removeItem",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeItem",temp);
        temp = new TeclaApiFuncInfo("getInfo",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getInfo",temp);
        temp = new TeclaApiFuncInfo("clear",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("clear",temp);
        temp = new TeclaApiFuncInfo("getDouble",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getDouble",temp);
        temp = new TeclaApiFuncInfo("getString",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getString",temp);
        temp = new TeclaApiFuncInfo("setInt",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setInt",temp);
        temp = new TeclaApiFuncInfo("setDouble",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setDouble",temp);
        temp = new TeclaApiFuncInfo("getLong",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getLong",temp);
        temp = new TeclaApiFuncInfo("getInt",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getInt",temp);
        temp = new TeclaApiFuncInfo("setString",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setString",temp);
        temp = new TeclaApiFuncInfo("setLong",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setLong",temp);
        temp = new TeclaApiFuncInfo("getBoolean",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getBoolean",temp);
        temp = new TeclaApiFuncInfo("setBoolean",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setBoolean",temp);
        // A "kotlin" model, stored under "UserKVStorage". Its sixth argument is
        // mpaas_teclability_interface, whereas CommonKVStorage uses
        // mpaas_common_teclabilities_api.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("UserKVStorage",
            "kotlin",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaUserKVStorageAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.UserKVStorageAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("UserKVStorage",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // subscribleMsg and subscribeMsg are both registered as separate keys with identical flags
        // (third false, [601]). A lookup must use one exact spelling, and each returns its own
        // entry.
        temp = new TeclaApiFuncInfo("subscribleMsg",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("subscribleMsg",temp);
        temp = new TeclaApiFuncInfo("setGeneralPageSetting",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setGeneralPageSetting",temp);
        temp = new TeclaApiFuncInfo("isNotificationDialogAllowed",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("isNotificationDialogAllowed",temp);
        temp = new TeclaApiFuncInfo("unsubscribeMsg",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("unsubscribeMsg",temp);
        temp = new TeclaApiFuncInfo("queryRecentStatusExternal",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("queryRecentStatusExternal",temp);
        temp = new TeclaApiFuncInfo("getGeneralPageSettings",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getGeneralPageSettings",temp);
        temp = new TeclaApiFuncInfo("subscribeMsg",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("subscribeMsg",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("APSocialPlugin",
            "java",
            "com.alipay.multiplatform.phone.product_teclabilities.social.TeclaAPSocialPluginAbilityImpl",
            "product_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.APSocialPluginAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("APSocialPlugin",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // localizedString is the only Language function, with third argument true and [601].
        // Language is a separate module key from ClientLanguage.
        temp = new TeclaApiFuncInfo("localizedString",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("localizedString",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Language",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaLanguageAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.LanguageAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Language",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // hideLoading and showLoading both run on ThreadMode.MAIN with third argument true. Only
        // showLoading carries a list, [601].
        temp = new TeclaApiFuncInfo("hideLoading",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("hideLoading",temp);
        temp = new TeclaApiFuncInfo("showLoading",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("showLoading",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Toast",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaToastAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ToastAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Toast",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // screenShot has fifth argument true and six values, 601 to 606.
        temp = new TeclaApiFuncInfo("screenShot",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605,606)),
            new ArrayList<String>());
        apiMap.put("screenShot",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("ScreenShot",
            "java",
            "com.alipay.multiplatform.framework.ability.framework_abilities.ability.TeclaScreenShotAbilityImpl",
            "mpaas_framework_abilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ScreenShotAbilityWrapper",
            "mpaas_framework_abilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("ScreenShot",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // markAllSessionsRead is the only SocialMsgTab function. The model uses social_msgtab_api
        // in both module positions.
        temp = new TeclaApiFuncInfo("markAllSessionsRead",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("markAllSessionsRead",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("SocialMsgTab",
            "java",
            "com.alipay.multiplatform.phone.social_msgtab_api.tecla.TeclaSocialMsgTabAbilityImpl",
            "social_msgtab_api",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SocialMsgTabAbilityWrapper",
            "social_msgtab_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("SocialMsgTab",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // All five EdgeMining entries carry the same list [999, 1000, 1001] and third argument
        // false. Each builds its own ArrayList, so the five lists are equal but separate objects.
        temp = new TeclaApiFuncInfo("getPageData",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(999,1000,1001)),
            new ArrayList<String>());
        apiMap.put("getPageData",temp);
        temp = new TeclaApiFuncInfo("getPageMiniUseDom",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(999,1000,1001)),
            new ArrayList<String>());
        apiMap.put("getPageMiniUseDom",temp);
        temp = new TeclaApiFuncInfo("getPageAppxDom",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(999,1000,1001)),
            new ArrayList<String>());
        apiMap.put("getPageAppxDom",temp);
        temp = new TeclaApiFuncInfo("getPageSnapshot",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(999,1000,1001)),
            new ArrayList<String>());
        apiMap.put("getPageSnapshot",temp);
        temp = new TeclaApiFuncInfo("getPageDataByDefault",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(999,1000,1001)),
            new ArrayList<String>());
        apiMap.put("getPageDataByDefault",temp);
        // The fourth argument is a dotted string that looks like a package name rather than the
        // underscore module names used elsewhere, and the implementation name ends in Tecla rather
        // than Impl. Both are stored as written.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("EdgeMining",
            "java",
            "com.alipay.mobileaix.edgemining.miniuse.MAEdgeMiningManagerCPServiceImplTecla",
            "com.alipay.android.phone.wallet.mobileaixedgemining",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.EdgeMiningAbilityWrapper",
            "edgemining_kmp_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("EdgeMining",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // notifyNfc is the only TripBle function, with third argument true and empty lists.
        temp = new TeclaApiFuncInfo("notifyNfc",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("notifyNfc",temp);
        // A "kmp" model. Its implementation name is fully qualified, its wrapper name is bare, and
        // its seventh argument holds a fully qualified registry class.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("TripBle",
            "kmp",
            "com.alipay.multiplatform.phone.trip_tecla.TeclaTripBleAbilityImpl",
            "trip_tecla",
            "TripBleAbilityWrapper",
            "trip_tecla_api",
            "com.alipay.multiplatform.common.TeclaTripAPIRegistry",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("TripBle",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // APDataStorage registers only ForJsapi keys, each carrying an APDataStorage-suffixed base
        // name and "onCallback". setForJsapi and getForJsapi carry [2, 3, 11, 60020], and
        // clearForJsapi and removeForJsapi carry [2, 3]. Clipboard later registers setForJsapi and
        // getForJsapi with different values in its own map.
        temp = new TeclaApiFuncInfo("setForJsapi",
            "setAPDataStorage",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(2,3,11,60020)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("setForJsapi",temp);
        temp = new TeclaApiFuncInfo("getForJsapi",
            "getAPDataStorage",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(2,3,11,60020)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("getForJsapi",temp);
        temp = new TeclaApiFuncInfo("clearForJsapi",
            "clearAPDataStorage",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(2,3)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("clearForJsapi",temp);
        temp = new TeclaApiFuncInfo("removeForJsapi",
            "removeAPDataStorage",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(2,3)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("removeForJsapi",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("APDataStorage",
            "kotlin",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaAPDataStorageAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.APDataStorageAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("APDataStorage",teclaStaticAPIInfoModel);

        apiMap = new HashMap<String, TeclaApiFuncInfo>();
        // getTagValue has third argument true and empty lists. getTagValueWithRpc has third false
        // and [601].
        temp = new TeclaApiFuncInfo("getTagValue",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getTagValue",temp);
        temp = new TeclaApiFuncInfo("getTagValueWithRpc",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getTagValueWithRpc",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("ClientTag",
            "java",
            "com.alipay.multiplatform.framework.ability.framework_abilities.ability.TeclaClientTagAbilityImpl",
            "mpaas_framework_abilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ClientTagAbilityWrapper",
            "mpaas_framework_abilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("ClientTag",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // addListenerForUpdateSetting has fifth argument true and [601]. The matching
        // removeListenerForUpdateSetting has third true and an empty list.
        temp = new TeclaApiFuncInfo("addListenerForUpdateSetting",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("addListenerForUpdateSetting",temp);
        temp = new TeclaApiFuncInfo("removeListenerForUpdateSetting",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeListenerForUpdateSetting",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("MyTab",
            "java",
            "com.alipay.multiplatform.phone.product_teclabilities.ability.TeclaMyTabAbilityImpl",
            "product_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.MyTabAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("MyTab",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // All seventeen AddToHomeService entries have third argument false. showAddToHomePanel and
        // addToHomeRestricted use ThreadMode.MAIN, and the others use ANY. Every entry carries
        // [601] except addToHomeWithDialogCheckByFatigue, which carries [601, 602].
        temp = new TeclaApiFuncInfo("showAddToHomePanel",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("showAddToHomePanel",temp);
        temp = new TeclaApiFuncInfo("addToHomeRestricted",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("addToHomeRestricted",temp);
        temp = new TeclaApiFuncInfo("asyncRemoveAppWithAppId",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("asyncRemoveAppWithAppId",temp);
        temp = new TeclaApiFuncInfo("isAppInHomeStage",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("isAppInHomeStage",temp);
        temp = new TeclaApiFuncInfo("isAddToHomeTipsAvailable",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("isAddToHomeTipsAvailable",temp);
        temp = new TeclaApiFuncInfo("canAddAppToHome",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("canAddAppToHome",temp);
        temp = new TeclaApiFuncInfo("isAppInMyAppsRestricted",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("isAppInMyAppsRestricted",temp);
        temp = new TeclaApiFuncInfo("isAddToHomeComponentAvailable",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("isAddToHomeComponentAvailable",temp);
        temp = new TeclaApiFuncInfo("canShowAddToHomeTips",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("canShowAddToHomeTips",temp);
        temp = new TeclaApiFuncInfo("transformAppId",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("transformAppId",temp);
        temp = new TeclaApiFuncInfo("canAddToHomeV2Detailed",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("canAddToHomeV2Detailed",temp);
        temp = new TeclaApiFuncInfo("removeFromMyAppsForTinyAppWithAppId",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("removeFromMyAppsForTinyAppWithAppId",temp);
        temp = new TeclaApiFuncInfo("showRemindAddToHomeDialog",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("showRemindAddToHomeDialog",temp);
        temp = new TeclaApiFuncInfo("removeAppWithAppId",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("removeAppWithAppId",temp);
        temp = new TeclaApiFuncInfo("canShowAddToHomeComponent",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("canShowAddToHomeComponent",temp);
        temp = new TeclaApiFuncInfo("canAddToHomeRestricted",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("canAddToHomeRestricted",temp);
        temp = new TeclaApiFuncInfo("addToHomeWithDialogCheckByFatigue",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("addToHomeWithDialogCheckByFatigue",temp);
        // A "kotlin" model stored under "AddToHomeService". It is a different key from the earlier
        // "AddHomeService", and it has a different implementation class and module strings.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("AddToHomeService",
            "kotlin",
            "com.alipay.multiplatform.phone.components_teclabilities.openPlatform.TeclaAddToHomeServiceAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.AddToHomeServiceAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("AddToHomeService",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // getMineApps and deleteRecentApp have third argument true. saveMarketApps has third
        // false. All three use empty lists.
        temp = new TeclaApiFuncInfo("getMineApps",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getMineApps",temp);
        temp = new TeclaApiFuncInfo("deleteRecentApp",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("deleteRecentApp",temp);
        temp = new TeclaApiFuncInfo("saveMarketApps",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("saveMarketApps",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("HomeAppManage",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.openPlatform.TeclaHomeAppManageImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.HomeAppManageAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("HomeAppManage",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // In Young, requestYoungGuideModel has third argument false. The other five have third
        // true. setAntYoungOption is the one entry with a list, [601].
        temp = new TeclaApiFuncInfo("clickFeedback",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("clickFeedback",temp);
        temp = new TeclaApiFuncInfo("isOpen",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("isOpen",temp);
        temp = new TeclaApiFuncInfo("requestYoungGuideModel",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("requestYoungGuideModel",temp);
        temp = new TeclaApiFuncInfo("getAntYoungOption",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getAntYoungOption",temp);
        temp = new TeclaApiFuncInfo("setAntYoungOption",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("setAntYoungOption",temp);
        temp = new TeclaApiFuncInfo("showFeedback",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("showFeedback",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Young",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.young.TeclaYoungAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.YoungAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Young",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // logWithTag is the only TeclaLogger function, with third argument true and empty lists.
        temp = new TeclaApiFuncInfo("logWithTag",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("logWithTag",temp);
        // A "kmp" model whose seventh argument names a common registry class. Its wrapper is given
        // as a bare name while the implementation is fully qualified.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("TeclaLogger",
            "kmp",
            "com.alipay.multiplatform.common.common_teclabilities.log.TeclaLoggerAbilityImpl",
            "mpaas_common_teclabilities",
            "TeclaLoggerAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "com.alipay.multiplatform.common.common_teclabilities.TeclaCommonAPIRegistry",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("TeclaLogger",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // The four ABTest entries have third argument true and empty lists. getExtInfoForSpmID and
        // getLogForSpmID keep the capital ID, and lookups must match it.
        temp = new TeclaApiFuncInfo("logExperimentData",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("logExperimentData",temp);
        temp = new TeclaApiFuncInfo("getExperimentParams",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getExperimentParams",temp);
        temp = new TeclaApiFuncInfo("getExtInfoForSpmID",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getExtInfoForSpmID",temp);
        temp = new TeclaApiFuncInfo("getLogForSpmID",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getLogForSpmID",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("ABTest",
            "java",
            "com.alipay.multiplatform.framework.ability.framework_abilities.ability.TeclaABTestAbilityImpl",
            "mpaas_framework_abilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ABTestAbilityWrapper",
            "mpaas_framework_abilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("ABTest",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // In CityPicker every entry carries [601]. registerCityChange has fifth argument true, and
        // its counterpart unregisterCityChange has third true. showCitySelectPage and
        // queryCityInfoWithCode have third false.
        temp = new TeclaApiFuncInfo("getCityLanguageSetting",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getCityLanguageSetting",temp);
        temp = new TeclaApiFuncInfo("unregisterCityChange",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("unregisterCityChange",temp);
        temp = new TeclaApiFuncInfo("showCitySelectPage",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("showCitySelectPage",temp);
        temp = new TeclaApiFuncInfo("registerCityChange",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("registerCityChange",temp);
        temp = new TeclaApiFuncInfo("getCurrentCity",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getCurrentCity",temp);
        temp = new TeclaApiFuncInfo("queryCityInfoWithCode",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("queryCityInfoWithCode",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("CityPicker",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.location.TeclaCityPickerAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.CityPickerAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("CityPicker",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // All three TextSize entries have third argument false and empty lists. getTextSizeGear
        // and getTextSizeGearScope are separate keys.
        temp = new TeclaApiFuncInfo("getTextSizeGear",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getTextSizeGear",temp);
        temp = new TeclaApiFuncInfo("getTextSizeGearScope",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getTextSizeGearScope",temp);
        temp = new TeclaApiFuncInfo("setTextSizeGear",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("setTextSizeGear",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("TextSize",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaTextSizeAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.TextSizeAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("TextSize",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // jinniStartApp is the only function, with third argument false and empty lists.
        temp = new TeclaApiFuncInfo("jinniStartApp",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("jinniStartApp",temp);
        // A "kotlin" model whose implementation class is under
        // com.alipay.android.phone.jinni.tecla. Its module strings are product_jinni_assistant and
        // product_voiceshortcut_api.
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("JinniSchemaTeclaApi",
            "kotlin",
            "com.alipay.android.phone.jinni.tecla.JINNISchemaTeclaApiImpl",
            "product_jinni_assistant",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.JinniSchemaTeclaApiAbilityWrapper",
            "product_voiceshortcut_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("JinniSchemaTeclaApi",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // openDatePicker runs on ThreadMode.MAIN with [601, 602, 603, 604, 605]. selectDate uses
        // ANY with empty lists. Both have third argument false.
        temp = new TeclaApiFuncInfo("openDatePicker",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605)),
            new ArrayList<String>());
        apiMap.put("openDatePicker",temp);
        temp = new TeclaApiFuncInfo("selectDate",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("selectDate",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Date",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.date.TeclaDateAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.DateAbilityWrapper",
            "mpaas_open_device_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Date",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // deleteApp is the only UsualManagerService function, with third argument false and empty
        // lists.
        temp = new TeclaApiFuncInfo("deleteApp",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("deleteApp",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("UsualManagerService",
            "java",
            "com.alipay.android.phone.home.api.UsualManagerServiceAbilityImpl",
            "openplatformapp_kmp",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.UsualManagerServiceAbilityWrapper",
            "openplatformapp_kmp",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("UsualManagerService",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // ConfigService pairs addListenerForChangeConfig (fifth argument true) with
        // removeListenerForChangeConfig (third true). getConfig and getConfigForAB are plain
        // getters with third true.
        temp = new TeclaApiFuncInfo("removeListenerForChangeConfig",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeListenerForChangeConfig",temp);
        temp = new TeclaApiFuncInfo("getConfigForAB",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getConfigForAB",temp);
        temp = new TeclaApiFuncInfo("getConfig",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("getConfig",temp);
        temp = new TeclaApiFuncInfo("addListenerForChangeConfig",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("addListenerForChangeConfig",temp);
        // The second argument "configService.getConfig" is the one here containing a dot. This
        // entry has third argument true, while the other ForJsapi-style entries in this
        // constructor have false. Its list is [2], and it has no callback name.
        temp = new TeclaApiFuncInfo("getConfigForJsapi",
            "configService.getConfig",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(2)),
            new ArrayList<String>());
        apiMap.put("getConfigForJsapi",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("ConfigService",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaConfigServiceAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ConfigServiceAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("ConfigService",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // Every Contacts function runs on ThreadMode.MAIN with third argument false. add and
        // choose carry [601]. addPhoneContact repeats its key as the second argument and carries
        // [11] with "onCallback".
        temp = new TeclaApiFuncInfo("add",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("add",temp);
        temp = new TeclaApiFuncInfo("addPhoneContact",
            "addPhoneContact",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(11)),
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("addPhoneContact",temp);
        temp = new TeclaApiFuncInfo("choose",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("choose",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Contacts",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaContactsAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ContactsAbilityWrapper",
            "mpaas_open_device_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Contacts",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // All MemoryKVStorage entries have third argument true. setItemTTL, getItemTTL and setItem
        // carry [601], getItem carries [601, 602], and removeItem has an empty list. Same-named
        // keys in KVStorage differ from these in their lists.
        temp = new TeclaApiFuncInfo("removeItem",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("removeItem",temp);
        temp = new TeclaApiFuncInfo("setItemTTL",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("setItemTTL",temp);
        temp = new TeclaApiFuncInfo("getItem",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("getItem",temp);
        temp = new TeclaApiFuncInfo("getItemTTL",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("getItemTTL",temp);
        temp = new TeclaApiFuncInfo("setItem",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("setItem",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("MemoryKVStorage",
            "java",
            "com.alipay.multiplatform.framework.ability.framework_abilities.base_ability.TeclaMemoryKVStorageAbilityImpl",
            "mpaas_framework_abilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.MemoryKVStorageAbilityWrapper",
            "mpaas_framework_abilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("MemoryKVStorage",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // downloadFile and uploadFile have fifth argument true, with [601, 602, 603] and [601,
        // 602, 603, 604]. The two cancel entries have third true and [601, 602].
        temp = new TeclaApiFuncInfo("downloadFile",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603)),
            new ArrayList<String>());
        apiMap.put("downloadFile",temp);
        temp = new TeclaApiFuncInfo("uploadFile",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604)),
            new ArrayList<String>());
        apiMap.put("uploadFile",temp);
        temp = new TeclaApiFuncInfo("cancelUploadFile",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("cancelUploadFile",temp);
        temp = new TeclaApiFuncInfo("cancelDownloadFile",
            "",
            true,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("cancelDownloadFile",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("MultimediaFileService",
            "java",
            "com.alipay.mpass_multimediakmp.ability.TeclaMultimediaFileServiceAbilityImpl",
            "mpaas_multimediakmp",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.MultimediaFileServiceAbilityWrapper",
            "mpaas_multimediakmp_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("MultimediaFileService",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // All three Alert entries run on ThreadMode.MAIN with third argument false and empty
        // lists. show is also a key in ActionSheet, with [601, 602] and in its own map.
        temp = new TeclaApiFuncInfo("showConfirm",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("showConfirm",temp);
        temp = new TeclaApiFuncInfo("show",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("show",temp);
        temp = new TeclaApiFuncInfo("showWithImage",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("showWithImage",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Alert",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.from_js.AlertAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.AlertAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Alert",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // In Clipboard the plain set and get use "local", while setForJsapi and getForJsapi use
        // "remote" as the fourth argument, as does Location's getCurrentLocation. get names
        // "onGet" as its callback although its second argument is empty.
        temp = new TeclaApiFuncInfo("set",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("set",temp);
        // The list [60001, 3] keeps the larger value first, as written. getForJsapi below carries
        // [60000, 3, 30]. Both name a single callback string, "onSet" here and "onGet" there.
        temp = new TeclaApiFuncInfo("setForJsapi",
            "setClipboard",
            false,
            "remote",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(60001,3)),
            new ArrayList<>(Arrays.asList("onSet")));
        apiMap.put("setForJsapi",temp);
        temp = new TeclaApiFuncInfo("get",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<>(Arrays.asList("onGet")));
        apiMap.put("get",temp);
        temp = new TeclaApiFuncInfo("getForJsapi",
            "getClipboard",
            false,
            "remote",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(60000,3,30)),
            new ArrayList<>(Arrays.asList("onGet")));
        apiMap.put("getForJsapi",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Clipboard",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaClipboardAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ClipboardAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Clipboard",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // lightShare carries the six values 60001 to 60006. shareSingleStep carries fourteen: 1001
        // to 1013, then 60005. Both have third argument false.
        temp = new TeclaApiFuncInfo("lightShare",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(60001,60002,60003,60004,60005,60006)),
            new ArrayList<String>());
        apiMap.put("lightShare",temp);
        temp = new TeclaApiFuncInfo("shareSingleStep",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(1001,1002,1003,1004,1005,1006,1007,1008,1009,1010,1011,1012,1013,60005)),
            new ArrayList<String>());
        apiMap.put("shareSingleStep",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Share",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.share.TeclaShareAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.ShareAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Share",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // The three Socket ForJsapi entries pass false as the seventh argument, unlike the plain
        // send, close and connect, which pass true. connectForJsapi and sendForJsapi each name two
        // callbacks, "onSuccess" then "onErrorCallback", and the ArrayList keeps that order.
        temp = new TeclaApiFuncInfo("connectForJsapi",
            "connectSocket",
            false,
            "local",
            true,
            ThreadMode.ANY,
            false,
            new ArrayList<Integer>() ,
            new ArrayList<>(Arrays.asList("onSuccess","onErrorCallback")));
        apiMap.put("connectForJsapi",temp);
        temp = new TeclaApiFuncInfo("sendForJsapi",
            "sendSocketMessage",
            false,
            "local",
            false,
            ThreadMode.ANY,
            false,
            new ArrayList<Integer>() ,
            new ArrayList<>(Arrays.asList("onSuccess","onErrorCallback")));
        apiMap.put("sendForJsapi",temp);
        temp = new TeclaApiFuncInfo("closeForJsapi",
            "closeSocket",
            false,
            "local",
            false,
            ThreadMode.ANY,
            false,
            new ArrayList<Integer>() ,
            new ArrayList<>(Arrays.asList("onCallback")));
        apiMap.put("closeForJsapi",temp);
        temp = new TeclaApiFuncInfo("send",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604)),
            new ArrayList<String>());
        apiMap.put("send",temp);
        temp = new TeclaApiFuncInfo("close",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602)),
            new ArrayList<String>());
        apiMap.put("close",temp);
        // connect has fifth argument true and the five values 601 to 605. send stops at 604, and
        // close at 602.
        temp = new TeclaApiFuncInfo("connect",
            "",
            false,
            "local",
            true,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604,605)),
            new ArrayList<String>());
        apiMap.put("connect",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Socket",
            "java",
            "com.alipay.multiplatform.common.common_teclabilities.ability.TeclaSocketAbilityImpl",
            "mpaas_common_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.SocketAbilityWrapper",
            "mpaas_common_teclabilities_api",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        getMap().put("Socket",teclaStaticAPIInfoModel);

        apiMap = new HashMap<>();
        // In Location, chooseDistrict, beehiveGetPOI, getCurrentLocation and openLocation use
        // ThreadMode.MAIN. openLocation is the one entry with third argument true. authMapLocation
        // passes false as the seventh argument and has empty lists.
        temp = new TeclaApiFuncInfo("chooseDistrict",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601,602,603,604)),
            new ArrayList<String>());
        apiMap.put("chooseDistrict",temp);
        temp = new TeclaApiFuncInfo("getLastKnownLocation",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601,602,603)),
            new ArrayList<String>());
        apiMap.put("getLastKnownLocation",temp);
        temp = new TeclaApiFuncInfo("beehiveGetPOI",
            "",
            false,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("beehiveGetPOI",temp);
        temp = new TeclaApiFuncInfo("locationWithRequest",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            true,
            new ArrayList<>(Arrays.asList(601)),
            new ArrayList<String>());
        apiMap.put("locationWithRequest",temp);
        temp = new TeclaApiFuncInfo("authMapLocation",
            "",
            false,
            "local",
            false,
            ThreadMode.ANY,
            false,
            new ArrayList<Integer>() ,
            new ArrayList<String>());
        apiMap.put("authMapLocation",temp);
        // getCurrentLocation repeats its key, uses "remote" and ThreadMode.MAIN, and names two
        // callbacks. Its eleven-value list ends with 1201000 and 1301100, values that Integer
        // autoboxing handles like any other int, so no overflow or truncation occurs.
        temp = new TeclaApiFuncInfo("getCurrentLocation",
            "getCurrentLocation",
            false,
            "remote",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(2,11,12,13,18,2001,2002,2003,2004,1201000,1301100)),
            new ArrayList<>(Arrays.asList("onCallback","onErrorCallback")));
        apiMap.put("getCurrentLocation",temp);
        temp = new TeclaApiFuncInfo("openLocation",
            "",
            true,
            "local",
            false,
            ThreadMode.MAIN,
            true,
            new ArrayList<>(Arrays.asList(601,602,603)),
            new ArrayList<String>());
        apiMap.put("openLocation",temp);
        teclaStaticAPIInfoModel = new TeclaStaticAPIInfoModel("Location",
            "java",
            "com.alipay.multiplatform.phone.components_teclabilities.location.TeclaLocationAbilityImpl",
            "mpaas_components_teclabilities",
            "com.alipay.multiplatform.common.tecla_interface.wrapper.LocationAbilityWrapper",
            "mpaas_teclability_interface",
            "",
            "",
            "",
            "",
            TeclaLifestyle.OBJECT,
            true,
            "app",
            apiMap);
        // The last module is stored here, and the constructor ends right after. A module added to
        // this class must be put before this point, with its own new map and a name not used
        // above, or the put replaces an existing module.
        getMap().put("Location",teclaStaticAPIInfoModel);

    }

}
