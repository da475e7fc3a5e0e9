/*
 * Holds the tracking attributes of one view (spm, scm, biz code, entity id, event id, extra
 * params, message payload and exposure settings), filled through chained setters that return this.
 * Most getters prefer a non-null value from the volatile logEvent and fall back to this object's
 * own field, and afterEvent clears logEvent so later reads go back to the fields. bind, which
 * commit calls, hands the target view and this context to TorchInterceptor, and unBind detaches
 * that view. Event dispatch, callback checks and exposure SDK params go through a
 * TreeContextService looked up lazily from ComponentService. Every method and constructor first
 * offers its call to patchRedirect and returns the redirect's result when it reports the call as
 * handled.
 */
package com.alipay.android.phone.torchlog.core.treecontext;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.torchlog.core.autocontext.TorchInterceptor;
import com.alipay.api.TreeContextService;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.squareup.wire.Message;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(ExportJarName="unknown", Product=":android-phone-mobilesdk-tracker_api", Level="product", BundleName="android-phone-mobilesdk-tracker_api")
public abstract class TreeContext  {
    /**
     * When non-null, each method hands its arguments to PatchProxy under its own string index, and
     * a result with isSupported set replaces the method body entirely. In the constructors, a
     * non-null ConstructorCode runs afterSuper and skips all field initialisation.
     */
    public static ChangeQuickRedirect patchRedirect;

    protected static final int ACTION_TYPE_SCROLL = 1;
    protected static final int ACTION_TYPE_CLICK = 2;
    protected static final int ACTION_TYPE_EXPOSE = 3;
    public static final String BIRDNEST_TECH ="BIRDNEST";
    public static final float EXPOSE_EVENT_VISIBLE = 1.0f;
    public static final float EXPOSE_EVENT_HIDE = 0.0f;

    /**
     * Stays -1 until setSelfHashCode or setUniqueId assigns it.
     */
    protected int selfHashCode;
    protected View mTargetView;
    protected boolean isOnlySupportVisData;
    /**
     * getExposureItems returns this list as it is, with no copy, and it may be null.
     */
    protected List<ExposureItem> mExposureItems;
    protected OnEventListener mOnEventListener;
    protected String eventId;
    protected String spm;
    protected String subPageName;
    protected String entityId;
    protected String bizCode;
    protected String mTechType;
    protected String scm;
    protected boolean isCloseExpose;
    protected Message message;
    protected byte[] messageBytes;
    /**
     * Fallback for getAreaShowPercent, used whenever logEvent is absent or reports 0.
     */
    protected float areaPercent;
    protected boolean batchExposeSuperView;
    protected String batchExposeSuperViewSPM;
    /**
     * Static cache shared by every instance. getService fills it on first use.
     */
    protected static TreeContextService service;
    protected boolean isAddManualSpm;
    /**
     * Per-event override consulted by the getters. Each getter reads it once into a local, so a
     * concurrent afterEvent that sets it to null cannot change the value between the null check
     * and its use.
     */
    protected volatile LogEvent logEvent;
    protected boolean isOverWriteParams;
    protected boolean isFloatingWindow;
    protected LogEvent exposeEvent;
    protected LogEvent clickEvent;
    /**
     * Null until the first addExtParam call creates it as a ConcurrentHashMap. That map type
     * rejects null keys and values, so both adders filter them out before putting.
     */
    protected Map<String,String> extParam;
    protected boolean mPreLoad;
    protected boolean isHoldPage;
    /**
     * Holds weak references so this list does not keep views alive. appendBatchClickView keeps the
     * entries unique by view equality.
     */
    protected List<WeakReference<View>> batchClickViews;

    /**
     * Sets the defaults: every flag false, selfHashCode -1, an empty batch-click list, and the
     * given spm. Every other field keeps its Java default of null or zero.
     */
    public TreeContext(String spm) {
        if(patchRedirect!=null){
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "1", new Object[]{spm});
            if(code!=null){
                code.afterSuper(this);
                return;
            }
        }
        batchExposeSuperView = false;
        batchExposeSuperViewSPM = null;
        selfHashCode = -1;
        isOnlySupportVisData = false;
        isCloseExpose = false;
        isAddManualSpm = false;
        isOverWriteParams = false;
        isFloatingWindow = false;
        isHoldPage = false;
        batchClickViews = new ArrayList<WeakReference<View>>();
        this.spm = spm;
    }
    /**
     * Copies only the spm of the given context. Every other field gets the same defaults as the
     * spm constructor. A null argument throws NullPointerException when treeContext.spm is read.
     */
    public TreeContext(TreeContext treeContext) {
        if(patchRedirect!=null){
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{treeContext});
            if(code!=null){
                code.afterSuper(this);
                return;
            }
        }
        batchExposeSuperView = false;
        batchExposeSuperViewSPM = null;
        selfHashCode = -1;
        isOnlySupportVisData = false;
        isCloseExpose = false;
        isAddManualSpm = false;
        isOverWriteParams = false;
        isFloatingWindow = false;
        isHoldPage = false;
        batchClickViews = new ArrayList<WeakReference<View>>();
        spm = treeContext.spm;
    }

    /**
     * Looks up the service once and caches it in the static field. If ComponentService returns
     * null, nothing is cached and the lookup runs again on the next call.
     */
    public static TreeContextService getService() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(null,patchRedirect,"29",TreeContextService.class);
            if(result.isSupported){
                return (TreeContextService) result.result;
            }
        }
        if(service ==null){
           service = ComponentService.get(TreeContextService.class);
        }
        return service;
    }

    /**
     * Delegates to setLogEventListener, so it replaces any earlier listener instead of adding one.
     */
    @Deprecated
    public <T> TreeContext addDetail(OnEventListener<T> onEventListener){
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(onEventListener, this, patchRedirect, "2", OnEventListener.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        return setLogEventListener(onEventListener);
    }

    /**
     * Ignores the pair when either key or value is null or empty. A repeated key overwrites its
     * earlier value.
     */
    public TreeContext addExtParam(String key,String value) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key,value,String.class,String.class,TreeContext.class}, this, patchRedirect, "3");
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        if(!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(value)){
            if(this.extParam == null){
                this.extParam = new ConcurrentHashMap<String, String>();
            }
            this.extParam.put(key,value);
        }
        return this;
    }

    /**
     * Creates the map even when ext is null. Each value is read as Object because callers using
     * raw types can pass non-String values. Strings are stored as they are, the six listed boxed
     * numeric and boolean types go through String.valueOf (Integer 5 becomes "5", Boolean true
     * becomes "true"), and any other type is logged and dropped.
     */
    public TreeContext addExtParam(Map<String,String> ext) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(ext, this, patchRedirect, "4", Map.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        if(this.extParam == null){
            this.extParam = new ConcurrentHashMap<String, String>();
        }
        if (ext != null) {
            try {
                for (Map.Entry<String, String> entry : ext.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // A null key or value is logged and skipped, because the ConcurrentHashMap
                    // would throw on it.
                    if (key == null || value == null) {
                        LoggerFactory.getTraceLogger().warn("ViewContext", getSpm()+" skip null:"+key);
                    } else {
                        if ((value instanceof String)){
                            this.extParam.put(key, (String) value);
                        }else if((value instanceof Boolean)||(value instanceof Integer)||(value instanceof Double)
                                ||(value instanceof Long)||(value instanceof BigDecimal)||(value instanceof BigInteger)){
                            this.extParam.put(key, String.valueOf(value));
                        }
                        // 当传入的参数不为以下类型时不是String类型自动转化
                        else {
                            LoggerFactory.getTraceLogger().warn("TreeContext", "addExtParam" + String.valueOf(value.getClass()), null);
                        }
                    }
                }
            }catch (Throwable throwable) {
                LoggerFactory.getTraceLogger().warn("ViewContext", throwable);
            }
        }
        return this;
    }

    /**
     * bind writes this flag into its trace log line.
     */
    public TreeContext addManualSpm(boolean isAddManualSpm) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(isAddManualSpm), this, patchRedirect, "5", boolean.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.isAddManualSpm = isAddManualSpm;
        return this;
    }

    /**
     * Alias of addExtParam(String, String), with the same filtering of null and empty values.
     */
    @Deprecated
    public TreeContext addParam(String key,String value) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key,value,String.class,String.class,TreeContext.class}, this, patchRedirect, "6");
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        return addExtParam(key,value);
    }
    /**
     * Alias of addExtParam(Map), with the same type conversion and null skipping.
     */
    @Deprecated
    public TreeContext addParams(Map<String,String> ext) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(ext, this, patchRedirect, "7", Map.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        return addExtParam(ext);
    }

    /**
     * Drops the per-event override, so every getter that consults logEvent returns this object's
     * own fields again.
     */
    public void afterEvent(){
        if(patchRedirect!=null&&PatchProxy.proxy(this,patchRedirect,"8",void.class).isSupported){
            return;
        }
        this.logEvent = null;
    }

    /**
     * A null view is ignored. Duplicates are found by equals against each referent. An entry whose
     * view has been collected yields null, never matches, and stays in the list. The size-zero
     * branch just skips the scan on the first add.
     */
    public TreeContext appendBatchClickView(View view){
        if(patchRedirect != null){
            PatchProxyResult result = PatchProxy.proxy(view, this, patchRedirect, "9", View.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        if(view!=null){
            if(batchClickViews.size()==0){
                batchClickViews.add(new WeakReference<View>(view));
            }else{
                boolean isContained = false;
                for (WeakReference<View> v:batchClickViews){
                    if(view.equals(v.get())){
                        isContained = true;
                        break;
                    }
                }
                if(!isContained){
                    batchClickViews.add(new WeakReference<View>(view));
                }
            }
        }
        return this;
    }

    /**
     * Stored as the fallback that getAreaShowPercent returns when logEvent has no non-zero value.
     */
    public TreeContext areaShowPercent(float f){
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(Float.valueOf(f), this, patchRedirect, "10", float.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.areaPercent = f;
        return this;
    }

    /**
     * Passes both codes and this context to the shared service. getService is static and is only
     * reached through the instance here.
     */
    public void beforeEvent(int eventType,int actionType){
        if(patchRedirect!=null){
            if (PatchProxy.proxy(new Object[]{eventType,actionType,int.class,int.class,void.class}, this, patchRedirect, "11").isSupported) {
                return;
            }
        }

        this.getService().beforeEvent(eventType,actionType, this);
    }

    /**
     * Logs the effective spm (logEvent's value if set) and the manual-spm flag, then registers
     * mTargetView with this context. mTargetView is whatever was assigned before this call and may
     * be null.
     */
    public void bind() {
        if(patchRedirect!=null&&PatchProxy.proxy(this,patchRedirect,"12",void.class).isSupported){
            return;
        }
        LoggerFactory.getTraceLogger().info("TorchBind", "spm:"+getSpm()+", isAddManualSpm:"+isAddManualSpm());
        TorchInterceptor.getInstance().notifyTorchBind(mTargetView,this);
    }
    /**
     * Empties the list in place. Any caller already holding it from getRelateView sees the change.
     */
    public TreeContext clearBatchClickView(){
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "13", TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        if(batchClickViews!=null){
            batchClickViews.clear();
        }
        return this;
    }
    /**
     * Does exactly what bind does.
     */
    public void commit() {
        if(patchRedirect!=null&&PatchProxy.proxy(this,patchRedirect,"14",void.class).isSupported){
            return;
        }
        bind();
    }

    /**
     * Forwards to onExpose. The base onExpose has an empty body, so the work here depends on a
     * subclass override.
     */
    public void exposeEvent(float areaPercent){
        if(patchRedirect!=null&&PatchProxy.proxy(Float.valueOf(areaPercent),this,patchRedirect,"15",float.class,void.class).isSupported){
            return;
        }
        onExpose(areaPercent);
    }
    public TreeContext floatingWindow(boolean isFloatingWindow){
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(isFloatingWindow), this, patchRedirect, "16", boolean.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.isFloatingWindow = isFloatingWindow;
        return this;
    }

    /**
     * A logEvent value replaces the field only when it is non-zero. With areaPercent 0.5, a
     * logEvent reporting 0 gives 0.5 and one reporting 0.8 gives 0.8.
     */
    public float getAreaShowPercent() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "17", float.class);
            if (result.isSupported) {
                return ((Float)result.result).floatValue();
            }
        }
        float f = this.areaPercent;
        LogEvent logEvent;
        if (((logEvent = this.logEvent) != null) && (logEvent.getAreaShowPercent() != 0)) {
            f = logEvent.getAreaShowPercent();
        }
        return f;
    }

    public String getBatchExposeSuperViewSpm(){
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "18", String.class);
            if (result.isSupported) {
                return (String)result.result;
            }
        }
        return this.batchExposeSuperViewSPM;
    }

    /**
     * logEvent's biz code wins whenever it is non-null, even if it is an empty string.
     */
    public String getBizCode() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "19", String.class);
            if (result.isSupported) {
                return (String)result.result;
            }
        }
        String string = this.bizCode;
        LogEvent logEvent;
        if (((logEvent = this.logEvent) != null) && (logEvent.getBizCode()!= null)) {
            string = logEvent.getBizCode();
        }
        return string;
    }

    public String getEntityId() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "20", String.class);
            if (result.isSupported) {
                return (String)result.result;
            }
        }
        return this.entityId;
    }

    /**
     * logEvent's event id is used only when logEvent also carries a payload, either a Message or
     * event info bytes. A logEvent with an id but no payload leaves the field's eventId in place.
     * This matches the condition getMessage uses, so the id and the payload come from the same
     * source.
     */
    public String getEventId() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "21", String.class);
            if (result.isSupported) {
                return (String)result.result;
            }
        }
        String string = this.eventId;
        LogEvent logEvent;
        if (((logEvent = this.logEvent) != null) && (logEvent.getEventId() != null)&&((logEvent.getMessage() != null)||(logEvent.getEventInfoBytes() != null))) {
            string = logEvent.getEventId();
        }
        return string;
    }

    public List<ExposureItem> getExposureItems() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "22", List.class);
            if (result.isSupported) {
                return (List)result.result;
            }
        }
        return this.mExposureItems;
    }

    /**
     * Delegates to the shared service, which receives this context.
     */
    public Map<String, String> getExposureSDKParams() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "23", Map.class);
            if (result.isSupported) {
                return (Map)result.result;
            }
        }
        return this.getService().getExposureSDKParams(this);
    }

    /**
     * Always returns a new HashMap, so callers may modify it. If logEvent has an ext-param map,
     * even an empty one, that map alone is copied and returned. Otherwise the field's extParam is
     * copied first and logEvent's params are laid on top, overwriting equal keys. With extParam
     * {a:"1"} and params {a:2, b:true}, the result is {a:"2", b:"true"}.
     */
    public Map<String,String> getExtInfo(){
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "24", Map.class);
            if (result.isSupported) {
                return (Map)result.result;
            }
        }
        Map<String,String> extInfo =  new HashMap<String,String>();
        LogEvent logEvent = this.logEvent;
        if((logEvent!=null)&&(logEvent.getExtParam()!=null)){
            extInfo.putAll(logEvent.getExtParam());
            return extInfo;
        }
        if(extParam != null&&!extParam.isEmpty()){
            extInfo.putAll(extParam);
        }
        if((logEvent!=null)&&(logEvent.getParams()!=null)&&(!logEvent.getParams().isEmpty())){
            for(Map.Entry entry : (Set<Map.Entry>) logEvent.getParams().entrySet()) {
                // Entries with an empty key or a null value are skipped. Values are converted by
                // the same type rules as addExtParam(Map).
                if (!TextUtils.isEmpty((CharSequence) entry.getKey())&&entry.getValue() != null) {
                    if (entry.getValue() instanceof String) {
                        extInfo.put((String) entry.getKey(), (String) entry.getValue());
                    }else if((entry.getValue() instanceof Boolean)||(entry.getValue() instanceof Integer)||(entry.getValue() instanceof Double)
                            ||(entry.getValue() instanceof Long)||(entry.getValue() instanceof BigDecimal)||(entry.getValue() instanceof BigInteger)){
                        extInfo.put((String) entry.getKey(), String.valueOf(entry.getValue())) ;
                    }else{
                        LoggerFactory.getTraceLogger().warn("TreeContext", "getExtInfo"+String.valueOf(entry.getValue().getClass()), null);
                    }
                }
            }
        }
        return extInfo;
    }

    /**
     * Returns the effective spm, including a logEvent override.
     */
    @Deprecated
    public String getId() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "25", String.class);
            if (result.isSupported) {
                return (String)result.result;
            }
        }
        return getSpm();
    }

    /**
     * Each later source overwrites the earlier one: the field Message serialised, then the field
     * messageBytes, then logEvent's Message, then logEvent's event info bytes. logEvent counts
     * only when it has an event id and some payload. The result is null when no source is set.
     * Message sources are serialised again on every call.
     */
    public byte[] getMessage() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "26", byte[].class);
            if (result.isSupported) {
                return (byte[])result.result;
            }
        }
        byte[] arrby = null;
        Message message = this.message;
        if(message!=null){
            arrby = message.toByteArray();
        }
        byte[] messageBytes = this.messageBytes;
        if(messageBytes != null){
            arrby = messageBytes;
        }

        LogEvent logEvent = this.logEvent;
        if((logEvent!=null)&&(logEvent.getEventId() != null)&&((logEvent.getEventInfoBytes() != null)||(logEvent.getMessage() != null))){
            if(logEvent.getMessage() != null){
                arrby = logEvent.getMessage().toByteArray();
            }
            if(logEvent.getEventInfoBytes() != null){
                arrby = logEvent.getEventInfoBytes();
            }
        }
        return arrby;
    }

    /**
     * Returns logEvent's related views only when that list is non-empty. Otherwise it returns the
     * live batchClickViews list, not a copy.
     */
    public List<WeakReference<View>> getRelateView() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "27", List.class);
            if (result.isSupported) {
                return (List)result.result;
            }
        }
        LogEvent logEvent = this.logEvent;
        if((logEvent!=null)&&(logEvent.getRelateView()!=null)&&logEvent.getRelateView().size()>0){
            return logEvent.getRelateView();
        }
        return batchClickViews;
    }

    /**
     * logEvent's scm wins whenever it is non-null.
     */
    public String getScm() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "28", String.class);
            if (result.isSupported) {
                return (String)result.result;
            }
        }
        String string = this.scm;
        LogEvent logEvent;
        if (((logEvent = this.logEvent) != null) && (logEvent.getScm()!= null)) {
            string = logEvent.getScm();
        }
        return string;
    }

    /**
     * logEvent's spm wins whenever it is non-null. getId and bind both go through this method.
     */
    public String getSpm() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "30", String.class);
            if (result.isSupported) {
                return (String)result.result;
            }
        }
        String string = this.spm;
        LogEvent logEvent;
        if (((logEvent = this.logEvent) != null) && (logEvent.getSpm() != null)) {
            string = logEvent.getSpm();
        }
        return string;
    }

    public String getTechType() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "31", String.class);
            if (result.isSupported) {
                return (String)result.result;
            }
        }
        return this.mTechType;
    }

    public boolean isAddManualSpm() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "32", boolean.class);
            if (result.isSupported) {
                return ((Boolean)result.result).booleanValue();
            }
        }
        return this.isAddManualSpm;
    }

    public boolean isBatchExposeSuperView() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "33", boolean.class);
            if (result.isSupported) {
                return ((Boolean)result.result).booleanValue();
            }
        }
        return this.batchExposeSuperView;
    }

    public boolean isCloseExpose() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "34", boolean.class);
            if (result.isSupported) {
                return ((Boolean)result.result).booleanValue();
            }
        }
        return this.isCloseExpose;
    }

    public boolean isFloatingWindow(){
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "35", boolean.class);
            if (result.isSupported) {
                return ((Boolean)result.result).booleanValue();
            }
        }
        return this.isFloatingWindow;
    }

    /**
     * Delegates the decision to the shared service, which receives the action type and this
     * context.
     */
    public boolean isNeedCallback(int actionType) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(actionType), this, patchRedirect, "36", int.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean)result.result).booleanValue();
            }
        }
        return getService().isNeedCallback(actionType, this);
    }

    public boolean isOverWriteParams() {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "37", boolean.class);
            if (result.isSupported) {
                return ((Boolean)result.result).booleanValue();
            }
        }
        return this.isOverWriteParams;
    }

    /**
     * Returns the flag set by preLoad. It is false until preLoad is called.
     */
    public boolean isPreaLoad(){
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "38", boolean.class);
            if (result.isSupported) {
                return ((Boolean)result.result).booleanValue();
            }
        }
        return this.mPreLoad;
    }

    /**
     * Empty in this class apart from the redirect check. exposeEvent calls it with the area
     * percent.
     */
    public void onExpose(float f) {
        if(patchRedirect!=null&&PatchProxy.proxy(Float.valueOf(f),this,patchRedirect,"39",float.class,void.class).isSupported){
            return;
        }
    }

    /**
     * Only stores the flag that isOverWriteParams returns. Nothing in this class reads it.
     */
    public TreeContext overwriteParam(boolean isOverwrite){
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(isOverwrite), this, patchRedirect, "40", boolean.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.isOverWriteParams = isOverwrite;
        return this;
    }

    public TreeContext preLoad(boolean isPreLoad){
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(isPreLoad), this, patchRedirect, "41", boolean.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.mPreLoad = isPreLoad;
        return this;
    }

    public TreeContext setBatchExposeSuperView(boolean batchExposeSuperView) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(batchExposeSuperView), this, patchRedirect, "42", boolean.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.batchExposeSuperView = batchExposeSuperView;
        return this;
    }

    public TreeContext setBatchExposeSuperViewSpm(String spm) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(spm, this, patchRedirect, "43", String.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.batchExposeSuperViewSPM = spm;
        return this;
    }

    public TreeContext setBizCode(String bizCode) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(bizCode, this, patchRedirect, "44", String.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.bizCode = bizCode;
        return this;
    }

    public TreeContext setCloseExpose(boolean closeExpose) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(closeExpose), this, patchRedirect, "45", boolean.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.isCloseExpose = closeExpose;
        return this;
    }

    public TreeContext setEntityId(String entityId) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(entityId, this, patchRedirect, "46", String.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.entityId = entityId;
        return this;
    }

    /**
     * Unlike most setters here, returns void, so it cannot be chained.
     */
    public void setHoldPage(boolean holdPage) {
        if(patchRedirect!=null&&PatchProxy.proxy(Boolean.valueOf(holdPage),this,patchRedirect,"47",boolean.class,void.class).isSupported){
            return;
        }
        this.isHoldPage = holdPage;
    }

    /**
     * Replaces any earlier listener. Passing null clears it.
     */
    public <T> TreeContext setLogEventListener(OnEventListener<T> onEventListener) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(onEventListener, this, patchRedirect, "48", OnEventListener.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.mOnEventListener = onEventListener;
        return this;
    }

    public TreeContext setOnlySupportVisData(boolean value){
        if(patchRedirect!=null) {
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(value), this, patchRedirect, "49", boolean.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext) result.result;
            }
        }
        this.isOnlySupportVisData = value;
        return this;
    }
    public TreeContext setScm(String scm) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(scm, this, patchRedirect, "50", String.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.scm = scm;
        return this;
    }

    public void setSelfHashCode(int hashCode) {
        if(patchRedirect!=null&&PatchProxy.proxy(Integer.valueOf(hashCode),this,patchRedirect,"51",int.class,void.class).isSupported){
            return;
        }
        this.selfHashCode = hashCode;
    }

    public TreeContext setSpm(String spm) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(spm, this, patchRedirect, "52", String.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.spm = spm;
        return this;
    }

    public TreeContext setTechType(String techType){
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(techType, this, patchRedirect, "53", String.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        this.mTechType = techType;
        return this;
    }


    /**
     * Chainable form of setSelfHashCode. It calls that method instead of the field, so a redirect
     * on setSelfHashCode also applies here.
     */
    public TreeContext setUniqueId(int hashCode) {
        if(patchRedirect!=null){
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(hashCode), this, patchRedirect, "54", int.class, TreeContext.class);
            if (result.isSupported) {
                return (TreeContext)result.result;
            }
        }
        setSelfHashCode(hashCode);
        return this;
    }

    /**
     * Asks the interceptor to detach mTargetView. This context's own fields, including the batch
     * views, are left as they are.
     */
    public void unBind(boolean isValidAsync) {
        if(patchRedirect!=null&&PatchProxy.proxy(Boolean.valueOf(isValidAsync),this,patchRedirect,"55",boolean.class,void.class).isSupported){
            return;
        }
        TorchInterceptor.getInstance().notifyTorchUnbind(mTargetView);
    }
}
