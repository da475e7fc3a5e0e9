/*
 * Holds one widget's props and indexes its function props by name so callbacks can be looked up
 * later. The constructor keeps the given WidgetProps, or a new one if none is given, and then
 * copies its funcProps into funcPropsMap. updateWidgetProps replaces the contents of that same
 * props object in place and rebuilds the index while holding the object's lock. fetchPropsParams
 * builds a JSON view in which data values appear as they are and each function shows only as the
 * marker "func".
 */
package com.alibaba.xriver.android.widget.node

import com.alibaba.fastjson.JSONObject
import com.alibaba.xriver.android.widget.WidgetProps
import com.alibaba.xriver.android.widget.WidgetPropsCallBack
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * @title:WidgetPropsMirror
 */
@MpaasClassInfo(ExportJarName = "api", Level = "container", BundleName = "multiplatform-phone-xriver_integration", Product = "容器")
class WidgetPropsMirror(widgetPropsCtor: WidgetProps?) {
    private var funcPropsMap : MutableMap<String, WidgetPropsCallBack>
    private var createWidgetProps: WidgetProps

    init {
        funcPropsMap = mutableMapOf()
        if(widgetPropsCtor != null){
            // The caller's object is kept by reference, so later updates change that caller's
            // instance too.
            createWidgetProps =  widgetPropsCtor
        }else {
            createWidgetProps = WidgetProps()
        }

        initWidgetNodeProps();
    }

    fun fetchPropsParams() : JSONObject{
        val resObj = JSONObject()
        createWidgetProps?.dataProps?.forEach { (k, v) ->
            resObj.put(k,v)
        }

        //处理function
        createWidgetProps?.funcProps?.forEach { (k, _) ->
            resObj.put(k, "func")
        }

        return resObj
    }

    fun getCreateWidgetProps() : WidgetProps{
        return createWidgetProps
    }

    fun getFuncNameArray() : Array<String>{
        if(funcPropsMap.isEmpty()){
            return  emptyArray();
        }else{
            // The names come out in insertion order, because mutableMapOf returns a LinkedHashMap.
            return funcPropsMap.map { it.key }.toTypedArray()
        }
    }

    fun getFuncPropsMap() : MutableMap<String, WidgetPropsCallBack>{
        return funcPropsMap;
    }

    public fun initWidgetNodeProps(){
        synchronized(this){
            //关联props方法
            createWidgetProps?.funcProps?.forEach { (k, v) ->
                funcPropsMap.put(k,v);
            }
        }
    }

    fun propsCallback(methodKey : String ) : WidgetPropsCallBack?{
        //获取到props的function
        return funcPropsMap[methodKey];
    }

    fun updateWidgetProps(props : WidgetProps){
        synchronized(this){
            // Clearing in place rather than swapping objects means anyone holding the result of
            // getCreateWidgetProps sees the new values.
            createWidgetProps?.dataProps?.clear()
            createWidgetProps?.funcProps?.clear()
            funcPropsMap.clear()

            props.dataProps.forEach { (k, v) ->
                createWidgetProps?.dataProps?.put(k,v);
            }
            props.funcProps.forEach { (k, v) ->
                createWidgetProps?.funcProps?.put(k,v);
            }

            // The nested synchronized block reenters the monitor this thread already holds.
            initWidgetNodeProps();
        }
    }
}
