/*
 * Defines what a tool must do: run a parsed tool entity and report through a callback. It also
 * provides a decorating callback that tracks failed results and then passes every call on to the
 * caller's callback. The manager wraps the caller's callback in this decorator before invoking a
 * tool.
 */
package com.alipay.mobileaix.tool;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.XUITrackAbilityProvider;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;

import java.util.Map;

@MpaasClassInfo(ExportJarName= "internalapi",Level="container", Product="MaiDecision",BundleName = "android-phone-wallet-mobileaix")
public interface Tool {
    /**
     * Implementations get the parsed entity and must report through the given callback. The
     * manager passes a ToolCallBackInner here.
     */
    void call(ToolManager.ToolEntity toolEntity, ToolManager.ToolCallBack toolCallBack);

    @MpaasClassInfo(ExportJarName= "internalapi",Level="container", Product="MaiDecision",BundleName = "android-phone-wallet-mobileaix")
    public static class ToolCallBackInner implements ToolManager.ToolCallBack {
        public ToolManager.ToolCallBack nextCallBack;
        public ToolManager.ToolEntity toolEntity;

        public ToolCallBackInner(ToolManager.ToolCallBack toolCallBack, ToolManager.ToolEntity toolEntity) {
            this.nextCallBack = toolCallBack;
            this.toolEntity = toolEntity;
        }

        /**
         * Tracking runs only when the result failed, the entity is set, and sdkParams holds both
         * chatId and sessionId. Otherwise the result just passes through.
         */
        @Override
        public void callBack(ToolManager.Result result) {
            if (!result.status && this.toolEntity != null) {
                // 回调失败case埋点
                Map<String, Object> map = this.toolEntity.sdkParams;
                if (map != null && map.containsKey("chatId") && this.toolEntity.sdkParams.containsKey("sessionId")) {
                    // Both values are cast to String, so a non-string value throws
                    // ClassCastException before the result is forwarded.
                    String sessionId = (String) this.toolEntity.sdkParams.get("sessionId");
                    String chatId = (String) this.toolEntity.sdkParams.get("chatId");

                    // The sign joins chatId, sessionId and the result's hash code, for example
                    // chat "c1" and session "s1" give "c1_s1_" followed by the hash.
                    XUITrackAbilityProvider.INSTANCE.getXuiComponentTrackAbility().common(sessionId, chatId)
                            .sign(chatId + "_" + sessionId + "_" + result.hashCode())
                            .error(1000, "tool excutor fail")
                            .trace(MODULE_NAME.XUI_TOOLS, this.toolEntity.toolName, INVOKE_TYPE.INVOKE_PROCESS)
                            .send();
                }
            }
            // Forwarding happens after tracking on every path, so nextCallBack must be non-null.
            this.nextCallBack.callBack(result);
        }

        @Override
        public void preCallTool(ToolManager.ToolContent toolContent) {
            this.nextCallBack.preCallTool(toolContent);
        }
    }
}
