/*
 * Each constant builds one SwitchInfo when the class loads, from its JSON key and value type, and
 * getInfo hands out that same object every time. Only the BOOL and LIST types are used here.
 */
package com.alipay.mobile.rome.syncsdk.config;

/** The sync switches SwitchCenter reads from the "sync_cfg" JSON (key = camel-case name); all default off / empty. */
public enum SwitchKey {
    CLOSE_CACHE_MUTEX("closeCacheMutex", SwitchType.BOOL),
    ENABLE_CPP_BUCKET_PROCESS("enableCppBucketProcess", SwitchType.BOOL),
    ENABLE_CPP_BUCKET_PROCESS_ALL("enableCppBucketProcessAll", SwitchType.BOOL),
    ENABLE_CPP_BUCKET_PROCESS_WHITER_LIST("enableCppBucketProcessWhiteList", SwitchType.LIST),
    ENABLE_CPP_CLEAN("enableCppClean", SwitchType.BOOL),
    ENABLE_CPP_DISPATCH_ALL("enableCppDispatchAll", SwitchType.BOOL),
    ENABLE_CPP_DISPATCH_WHITE_LIST("enableCppDispatchWhiteList", SwitchType.LIST),
    ENABLE_CPP_PROCESS("enableCppProcess", SwitchType.BOOL),
    ENABLE_CPP_PROCESS_WHITE_LIST("enableCppProcessWhiteList", SwitchType.LIST),
    ENABLE_CPP_SDK("enableCppSdk", SwitchType.BOOL),
    ENABLE_CPP_UPSTREAM("enableCppUpstream", SwitchType.BOOL),
    ENABLE_DATABASE_MUTEX("enableDatabaseMutex", SwitchType.BOOL),
    ENABLE_PROTOBUF_PARSE("enableProtobufParse", SwitchType.BOOL),
    ENABLE_SHARED_PREFERENCE_MERGE("enableSharedPreferenceMerge", SwitchType.BOOL),
    ENABLE_SHARED_PREFERENCE_MUTEX("enableSharedPreferenceMutex", SwitchType.BOOL);

    private final SwitchInfo info;

    SwitchKey(String key, SwitchType type) {
        // BOOL keys default to Boolean.FALSE; every other type, here LIST, defaults to null, so
        // readers of a list switch must allow for a missing value.
        this.info = new SwitchInfo(key, type, type == SwitchType.BOOL ? Boolean.FALSE : null);
    }

    /**
     * The object is shared by all callers, one per constant.
     */
    public SwitchInfo getInfo() {
        return info;
    }
}
