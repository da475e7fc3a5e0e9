package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import java.io.Serializable;
import java.util.List;

/** Outline of a recognised object: its corner points in image pixels (JSON model). */
public class Path implements Serializable {
    public List<PointPB> points;
}
