package context2;

import android.content.Context;

/**
 * 上下文交互接口
 */
public interface ContextCallback {
    /**
     * 关联上下文
     *
     * @param context 上下文
     */
    public abstract void attach(Context context);

}
