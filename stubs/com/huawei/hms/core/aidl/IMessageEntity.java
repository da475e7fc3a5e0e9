// Stand-in for the Huawei HMS core SDK's message-entity marker (the type of the entities HMS passes over AIDL).
// The HMS SDK is not served; push responses in the tree implement this marker only.
package com.huawei.hms.core.aidl;

public interface IMessageEntity {
}
