/*
 * Shows card instances in a RecyclerView, one row per instance, by flattening a list of display
 * models into a single instance list and handing view creation and binding to a CSService that is
 * looked up lazily. displayModels and displayChanged replace the whole model list, rebuild the
 * flat list, then send a narrow range notification when the range fits inside the new count, or a
 * full refresh otherwise. installDisplayModels and removeDisplayModels edit the lists without
 * notifying the RecyclerView, so the caller must send the notification itself. The view type comes
 * from each instance's style and is passed back to the service when a view is created. mLayoutType
 * and mSpaceBuffer are read only when views are created, so changing them later does not affect
 * views that already exist.
 */
package com.alipay.mobile.antcardsdk.api.page;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.antcardsdk.CSLogger;
import com.alipay.mobile.antcardsdk.api.CSAutoLogHandler;
import com.alipay.mobile.antcardsdk.api.CSCardExceptionListener;
import com.alipay.mobile.antcardsdk.api.CSEventListener;
import com.alipay.mobile.antcardsdk.api.CSException;
import com.alipay.mobile.antcardsdk.api.CSService;
import com.alipay.mobile.antcardsdk.api.base.CSCardView;
import com.alipay.mobile.antcardsdk.api.base.CSControlBinder;
import com.alipay.mobile.antcardsdk.api.model.CSRange;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSStyle;
import com.alipay.mobile.antcardsdk.api.page.CSRecycleViewControl.CardLayoutType;
import com.alipay.mobile.cube.container.kernel.kit.control.CNKRecycleViewControl;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIAdepter;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKRange;
import com.alipay.mobile.cube.container.kernel.utils.CNKUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * template recycleview的adepter
 *
 */
@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)", BundleName = "android-phone-wallet-antcardsdk_api")
public class CSRecycleAdepter extends RecyclerView.Adapter<CSRecycleHolder> implements CNKIAdepter<CSRecycleModel> {
    protected String                mBizCode;
    /**
     * Stays null until a display call sets it, and installDisplayModels and removeDisplayModels
     * expect it to be set. It may be the caller's own list, since it is stored rather than copied.
     */
    protected List<CSRecycleModel>  mDisplayModels;
    /**
     * Flattened list that RecyclerView positions index into, holding each model's instances in
     * model order. For example, models holding [a,b] and [c] give positions 0=a, 1=b, 2=c.
     */
    protected List<CSCardInstance>  mTemplateInstances             = new ArrayList<CSCardInstance>();
    protected Context               mContext;
    /**
     * Filled on first use by getCSService and reused after that.
     */
    protected CSService             mCSService;
    /**
     * Read only in onCreateViewHolder, so a change affects only views created afterwards.
     */
    protected CardLayoutType        mLayoutType                    = CardLayoutType.NORMAL;
    protected CSEventListener       mEventListener                 = null;
    protected CSAutoLogHandler      mAutoLogHandler                = null;
    protected CSCardExceptionListener mCardExceptionListener       =null;
    /**
     * Forwarded to each newly created CSCardView when true; false leaves new views untouched.
     */
    private boolean                 mSpaceBuffer;

    public CSRecycleAdepter(Context ctx, String bizCode) {
        mBizCode = bizCode;
        mContext = ctx;
    }

    /**
     * The lookup runs only while the cached value is null, so one successful lookup serves every
     * later bind and create.
     */
    private CSService getCSService() {
        if (mCSService == null) {
            mCSService = (CSService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(CSService.class.getName());
        }
        return mCSService;
    }

    /**
     * Hook that onCreateViewHolder calls with the already created view; a subclass can override it
     * to return its own holder type.
     */
    public CSRecycleHolder createHolder(ViewGroup parent, int viewType, View view) {
        return new CSRecycleHolder(view);
    }

    /**
     * 回收所有卡片及其子卡片的资源
     */
    public void destroy() {
        // Releases resources for each row's instance and its direct children, one level deep only.
        // The lists themselves are not cleared, so the rows stay in the adapter.
        if (getItemCount() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                CSCardInstance instance = getTemplateInstance(i);
                if (instance != null) {
                    instance.recycleCardResource();
                    List<CSCardInstance> children = instance.getChildren();
                    if (children != null && children.size() != 0) {
                        for (CSCardInstance child : children) {
                            child.recycleCardResource();
                        }
                    }
                }
            }
        }
    }

    public void display(List<CSRecycleModel> displayModels) {
        displayModels(displayModels, null);
    }

    /**
     * Replaces all data like displayModels but reports an in-place change. For example, with 10
     * rows, begin 2 and length 3, 10 >= 5 holds, so rows 2 to 4 are reported changed.
     */
    public void displayChanged(List<CSRecycleModel> displayModels, int beginPosition, int length) {

        mDisplayModels = displayModels;
        mTemplateInstances.clear();
        if (mDisplayModels != null) {
            for (CSRecycleModel model : mDisplayModels) {
                mTemplateInstances.addAll(model.getTemplateInstances());
            }
        } else {
            CSLogger.error("recycle_view displayChanged error displayModels is NULL");

        }
        // A range of length 0, or one ending past the new count, falls back to a full refresh.
        if (getItemCount() >= beginPosition + length && length != 0) {
            notifyItemRangeChanged(beginPosition, length);
            CSLogger
                .info("recycle_view adepter notifyItemRangeChanged  size : " + mTemplateInstances.size() + " range:b"
                    + beginPosition + " range:l" + length);
        } else {
            notifyDataSetChanged();
            CSLogger.error("recycle_view adepter notifyDataSetChanged  size : " + mTemplateInstances.size() + " range:b"
                + beginPosition + " range:l" + length);
        }
    }

    /**
     * Builds the new flat list first to test whether it starts with exactly the current instances.
     * If it does, only the appended tail is reported as inserted, shifted by begin. For example, 4
     * current rows, 6 new rows and begin 0 give an insert of 2 rows at position 4. Any other shape
     * does a full refresh.
     */
    public void displayInserted(int begin, List<CSRecycleModel> displayModels) {
        List<CSCardInstance> templateInstances = new ArrayList<CSCardInstance>();
        if (displayModels != null) {
            for (CSRecycleModel model : displayModels) {
                templateInstances.addAll(model.getTemplateInstances());
            }
        }

        // The containsAll test runs before the prefix comparison, and the prefix comparison uses
        // the current size on the new list.
        if (templateInstances.containsAll(mTemplateInstances)) {
            boolean isEquals = CNKUtil.listCompareEqual(templateInstances.subList(0, mTemplateInstances.size()),
                mTemplateInstances);
            if (isEquals) {
                // 新数据以原数据开头，只通知追加的部分
                CNKRange range = new CNKRange(begin + mTemplateInstances.size(), templateInstances.size()
                    - mTemplateInstances.size());
                displayModels(displayModels, range);
                return;
            }
        }
        displayModels(displayModels, null);
    }

    /**
     * A null range always triggers a full refresh; a non-null range is reported as an insertion.
     */
    public void displayModels(List<CSRecycleModel> displayModels, CNKRange range) {

        mDisplayModels = displayModels;
        mTemplateInstances.clear();
        if (mDisplayModels != null) {
            for (CSRecycleModel model : mDisplayModels) {
                mTemplateInstances.addAll(model.getTemplateInstances());
            }
        } else {
            CSLogger.error("recycle_view displayModels error displayModels is NULL");

        }
        if (range == null) {
            notifyDataSetChanged();
            CSLogger.info("recycle_view adepter notifyDataSetChanged  size : " + mTemplateInstances.size());
        } else {
            // The insertion is reported only when the range is non-empty and its end fits inside
            // the rebuilt count; for example, begin 4 and length 2 need at least 6 rows.
            if (getItemCount() >= range.getBegin() + range.getLength() && range.getLength() != 0) {
                notifyItemRangeInserted(range.getBegin(), range.getLength());
                CSLogger.info("recycle_view adepter notifyItemRangeInserted  size : " + mTemplateInstances.size()
                    + " range:b" + range.getBegin() + " range:l" + range.getLength());

            } else {
                notifyDataSetChanged();
                CSLogger.error("recycle_view adepter notifyDataSetChanged  size : " + mTemplateInstances.size()
                    + " range:b" + range.getBegin() + " range:l" + range.getLength());
            }

        }
    }

    @Override
    public int getItemCount() {
        return mTemplateInstances.size();
    }

    @Override
    public int getItemViewType(int position) {
        CSCardInstance instance = mTemplateInstances.get(position);
        CSStyle style = instance.getStyle();
        if (style != null) {
            return style.getCardViewType();
        } else {
            CSLogger.error("CSRecycle getItemViewType style is null :" + mBizCode + "templateId:"
                + instance.getTemplateId());
        }
        return 0;
    }

    /**
     * Returns null instead of throwing when the position is at or past the end, which lets destroy
     * and other callers probe it.
     */
    public CSCardInstance getTemplateInstance(int position) {
        if (position >= mTemplateInstances.size()) {
            CSLogger.error("position out ：" + position);
            return null;

        }
        return mTemplateInstances.get(position);
    }

    /**
     * The index counts display models, not rows. For example, index 1 inserts before the second
     * model, however many instances the first one holds. A null list or an index past the model
     * count leaves both lists unchanged but still logs.
     */
    public void installDisplayModels(List<CSRecycleModel> displayModels, int index) {
        if (displayModels != null && index <= mDisplayModels.size()) {
            mDisplayModels.addAll(index, displayModels);
            mTemplateInstances.clear();
            for (CSRecycleModel model : mDisplayModels) {
                mTemplateInstances.addAll(model.getTemplateInstances());
            }
        }
        CSLogger.info("recycle_view adepter installDisplayModels  size : "
                      + mTemplateInstances.size() + " displaySize:" + (displayModels == null ? 0 : displayModels.size()));
    }

    /**
     * Removes the models and returns, for each removed model that was shown, the row where its
     * first instance sat and its instance count. For example, rows [a,b,c,d,e] and a model holding
     * [c,d] give the range (2,2).
     */
    public List<CSRange> removeDisplayModels(List<CSRecycleModel> displayModels) {
        if (displayModels != null) {
            mDisplayModels.removeAll(displayModels);
        }
        List<CSRange> ranges = new ArrayList<CSRange>();
        List<CSCardInstance> originDisplayInstance = new ArrayList<CSCardInstance>();
        // The copy is taken before any removal, so every returned range uses pre-removal positions
        // and is not shifted by earlier removals in the same call.
        originDisplayInstance.addAll(mTemplateInstances);
        if (displayModels != null) {
            for (CSRecycleModel model : displayModels) {
                // A model with no instances, or whose first instance was not shown, adds no range,
                // though its instances are still removed.
                if (!model.getTemplateInstances().isEmpty()) {
                    int index = originDisplayInstance.indexOf(model.getTemplateInstances().get(0));
                    if (index >= 0) {
                        CSRange range = new CSRange(index, model.getTemplateInstances().size());
                        ranges.add(range);
                    }
                }
                mTemplateInstances.removeAll(model.getTemplateInstances());
            }
        }
        CSLogger.info("recycle_view adepter removeDisplayModels  size : "
                + mTemplateInstances.size() + " displaySize:" + (displayModels == null ? 0 : displayModels.size()));
        return ranges;
    }

    public void setAutoLogHandler(CSAutoLogHandler autoLogHandler) {
        mAutoLogHandler = autoLogHandler;
    }

    public void setCardExceptionListener(CSCardExceptionListener cardExceptionListener) {
        this.mCardExceptionListener = cardExceptionListener;
    }

    public void setCardLayoutType(CardLayoutType type) {
        this.mLayoutType = type;
    }

    public void setEventListener(CSEventListener eventListener) {
        mEventListener = eventListener;
    }

    public void setSpaceBuffer(boolean spaceBuffer) {
        mSpaceBuffer = spaceBuffer;
    }

    /**
     * Binding is delegated to the service together with the listeners set on this adapter. A
     * CSException is only logged, and the row keeps whatever the view showed before.
     */
    @Override
    public void onBindViewHolder(CSRecycleHolder holder, int position) {
        CSCardInstance instance = mTemplateInstances.get(position);
        try {
            if (instance != null) {
                CSLogger.info("recycle_view onBindViewHolder:" + instance.hashCode() + " index:" + position);
            }
            getCSService().bindView(mContext, holder.itemView, mBizCode, instance, mEventListener, mAutoLogHandler,
                mCardExceptionListener);
        } catch (CSException rse) {
            CSLogger.error(rse);
        }
    }

    /**
     * When the service returns null or throws a CSException, a blank View is used, so these paths
     * never hand a null view to createHolder.
     */
    @Override
    public CSRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View child = null;
        try {
            child = getCSService().createView(mContext, mBizCode, viewType);
            if (child == null) {
                child = new View(mContext);
                CSLogger.error("onCreateViewHolder view is null error mock view");
            } else {
                // Only WIDTH_MATCH_PARENT changes the layout params; NORMAL keeps whatever the
                // service set.
                if (mLayoutType == CardLayoutType.WIDTH_MATCH_PARENT) {
                    child.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            if (mSpaceBuffer && child instanceof CSCardView) {
                ((CSCardView) child).setSpaceBuffer(mSpaceBuffer);
            }

        } catch (CSException rse) {
            CSLogger.error(rse);
            if (child == null) {
                child = new View(mContext);
                CSLogger.error("onCreateViewHolder error mock a view");
            }
        } finally {
            if (child == null) {
                child = new View(mContext);
                CSLogger.error("onCreateViewHolder error mock a view");
            }
        }
        return createHolder(parent, viewType, child);
    }

    @Override
    public void onViewRecycled(CSRecycleHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView instanceof CSCardView) {
                ((CSCardView) itemView).onViewRecycled();
            } else {
                CSControlBinder controlBinder = CSControlBinder.getControlBinder(itemView);
                if (controlBinder != null) {
                    controlBinder.onViewRecycled();
                }
            }
        }
    }

    /**
     * Maps the kernel's layout enum onto this package's enum: NORMAL stays NORMAL, and any other
     * value, including null, becomes WIDTH_MATCH_PARENT.
     */
    public void setCardLayoutType(CNKRecycleViewControl.CardLayoutType layoutType) {
        if(layoutType == CNKRecycleViewControl.CardLayoutType.NORMAL){
            setCardLayoutType(CSRecycleViewControl.CardLayoutType.NORMAL);
        }else{
            setCardLayoutType(CSRecycleViewControl.CardLayoutType.WIDTH_MATCH_PARENT);
        }
    }

    /**
     * Returns this same object typed as a RecyclerView.Adapter for callers that only hold the
     * CNKIAdepter interface.
     */
    public RecyclerView.Adapter getAdepter() {
        return this;
    }

}
