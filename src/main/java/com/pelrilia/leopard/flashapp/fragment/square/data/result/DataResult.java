package com.pelrilia.leopard.flashApp.fragment.square.data.result;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.conversation.model.MapString;
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext;

import java.util.ArrayList;

/**
 * One page of the square feed as a repository hands it to its listener. The flags keep the names
 * the callers use: fromCache is set for a first-page request, finished for a result read from the
 * local cache, cancelled for a cached first render that a fresh result will replace.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class DataResult {
    public RequestContext request = new RequestContext();
    public boolean success;
    public boolean finished;
    public boolean fromCache;
    public boolean cancelled;
    public boolean hasMore;
    public int errorCode;
    public String message = "";
    /** The last index of the page, sent back to get the next one. */
    public String tip = "";
    public MapString params = new MapString();
    public ArrayList<Object> list = new ArrayList<>();

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public boolean isFinished() { return finished; }
    public void setFinished(boolean finished) { this.finished = finished; }
    public boolean isFromCache() { return fromCache; }
    public void setFromCache(boolean fromCache) { this.fromCache = fromCache; }
}
