/*
 * Serves stored gravity, accelerometer, light and gyroscope features. Method a maps the feature id
 * to an Android sensor type and validates the sample count. It then asks
 * SensorFeatureManagerInner.getSensorObject for the matching task and wraps that task's raw
 * readings with FeatureUtil.createRawData. An unknown id or an out-of-range count gives a failed
 * FeatureData with an error message, and a missing task gives an empty raw list.
 */
package com.alipay.mobileaix.maifeature.featureops.device;

import android.hardware.Sensor;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.Constant;
import com.alipay.mobileaix.feature.sensor.SensorFeatureManagerInner;
import com.alipay.mobileaix.feature.sensor.SensorFeatureTask;
import com.alipay.mobileaix.maifeature.featureops.base.FeatureData;
import com.alipay.mobileaix.maifeature.featureops.base.FeatureExtractor;
import com.alipay.mobileaix.maifeature.featureops.base.FeatureUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 传感器数据特征抽取算子
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "unknown", Level = "container", Product = "MaiDecision")
public class SensorFeature extends FeatureExtractor {
    /**
     * 特征算子的ID
     */
    public static final String FEATURE_ID_SENSOR_GRAVITY = "mf_sensor_gravity";
    public static final String FEATURE_ID_SENSOR_ACCELEROMETER = "mf_sensor_accelerometer";
    /**
     * Light is accepted here as well.
     */
    public static final String FEATURE_ID_SENSOR_LIGHT = "mf_sensor_light";
    public static final String FEATURE_ID_SENSOR_GYROSCOPE = "mf_sensor_gyroscope";

    /**
     * The default count is also the upper bound that the check below enforces.
     */
    private static final int LIMIT_DEFAULT = 50;

    @Override
    public FeatureData a(String featureId, Map<String, Object> param) {
        int limit = LIMIT_DEFAULT;

        // A "limit" entry in the map replaces the default, and it must hold an Integer for the
        // cast to succeed.
        if (null != param && param.containsKey("limit")) {
            limit = (int) param.get("limit");
        }

        // Every case below overwrites this value or returns, so it is never used as-is.
        int sensorType = Sensor.TYPE_ACCELEROMETER;
        switch (featureId) {
            case FEATURE_ID_SENSOR_GRAVITY:
                sensorType = Sensor.TYPE_GRAVITY;
                break;
            case FEATURE_ID_SENSOR_ACCELEROMETER:
                sensorType = Sensor.TYPE_ACCELEROMETER;
                break;
            case FEATURE_ID_SENSOR_LIGHT:
                sensorType = Sensor.TYPE_LIGHT;
                break;
            case FEATURE_ID_SENSOR_GYROSCOPE:
                sensorType = Sensor.TYPE_GYROSCOPE;
                break;
            default:
                return new FeatureData(false, Constant.getErrorMsg("105001"));
        }

        // This check runs only after the id is accepted. Counts from 1 to 50 pass; for example, 0
        // or 51 gives an error.
        if (limit <= 0 || limit > LIMIT_DEFAULT) { //参数校验
            return new FeatureData(false, Constant.getErrorMsg("101003"));
        }

        // The task comes from getSensorObject, so it can differ from the one returned by the
        // realtime lookup.
        SensorFeatureTask task = SensorFeatureManagerInner.getInstance().getSensorObject(sensorType);
        List<List<Float>> ret = new ArrayList<>();
        // A null task leaves the empty list, which is still returned as successful raw data.
        if (null != task) {
            ret = task.getSensorDataRaw(limit);
        }

        return FeatureUtil.createRawData(ret);
    }
}
