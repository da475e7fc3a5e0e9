package com.dalvebex.cube.platform.component;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 【协议】 Cube FWK 扩展Component接口类
 * <ul>
 * <li>1，Layout属性，由父节点管理和驱动  - sizeOfView</li>
 * <li>2，View 创建属性，由父节点管理和驱动 - createView</li>
 * <li>3，个性化与外部通信能力，对Cube FWK暴露的接口</li>
 * <li>4，Activity生命周期</li>
 * </ul>
 *
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")

public interface ICKComponentProtocol {

    /**
     * Interface string constants are compile-time constants inlined into callers, so changing a
     * value requires rebuilding every module that uses it.
     */
    String KEY_STYLES = "styles";
    String KEY_BASESTYLES = "baseStyles";
    String KEY_EVENTS = "events";
    String KEY_ATTRS = "attrs";
    String KEY_EXT = "ext";
    /**
     * These two keys use a cube_ prefix, unlike the plain keys above. Keep the exact strings,
     * since they are matched by value.
     */
    String KEY_EXT_COMPONENT_TYPE = "cube_component_type";
    String KEY_WIDGET_CHANGE_SIZE_EXTRA_PARAM = "cube_change_size_extra_param";
    /****************************************
     * 【Layout属性，由父节点管理和驱动】
     ***************************************/

    /**
     * 计算组件占用的尺寸
     * 
     * @return
     */
    float[] sizeOfView(Object obj, Map<String, String> styles, Map<String, Object> baseStyles, int maxWidth,
            int maxHeight);

    /***************************************
     * 【View 创建属性，由父节点管理和驱动】
     **************************************/

    /**
     * 由父节点创建子节点接口，最终View 的width，height及相关布局属性，由父节点管理和驱动
     * 
     * @param baseStyles baseStyles 拥有的属性，不含有width以及height的相关属性
     * @param convertView 如果传入为null，创建新的view
     *            不为空，返回这个view
     * @param width 由父节点赋予的宽
     * @param height 由父节点赋予的高
     * @return 返回的View
     */
    View createView(Map<String, Object> baseStyles, View convertView, int width, int height);

    /**
     * 子节点是否可以重用，决定父节点创建view时，是否传入convertView。
     * 
     * @return true表示可重用，false表示不可重用。
     */
    boolean canReuse();

    /***************************************
     * 【Activity生命周期】
     ***************************************/

    /**
     * Activity's lifecycle- onActivityCreate
     */
    @Deprecated
    void onActivityCreate();

    /**
     * Activity's lifecycle- onActivityStart
     */
    @Deprecated
    void onActivityStart();

    /**
     * Activity's lifecycle- onActivityResume
     */
    void onActivityResume();

    /**
     * Activity's lifecycle- onActivityPause
     */
    void onActivityPause();

    /**
     * Activity's lifecycle- onActivityStop
     */
    @Deprecated
    void onActivityStop();

    /**
     * Activity's lifecycle- onActivityDestroy
     */
    @Deprecated
    void onActivityDestroy();

    /**
     * Activity's lifecycle- onActivityBack
     *
     * @return 返回是否处理了backPressed，true->consume the event
     *         false->back again
     */
    @Deprecated
    boolean onActivityBack();

    /***************************************
     * 【个性化与外部通信能力，对其他外部组件类型暴露的接口】
     ***************************************/

    /**
     * 根据键位的值，更新子组件属性值；此方法调用时：子组件的view对象可能为空
     * 
     * @param props 更新属性集合
     */
    void updateComponentData(Map<String, Object> props);

    /**
     * 节点停用，需要子组件回收已有资源
     */
    void reset();

    /**
     * 节点移除，需要最终被销毁
     */
    void destroy();

}
