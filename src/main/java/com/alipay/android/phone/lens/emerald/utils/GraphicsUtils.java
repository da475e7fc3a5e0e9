/*
 * Static geometry helpers with no shared state and no call order. angleDegrees gives the angle of
 * a rectangle's diagonal. computeRotatedRect gives the end points of a line through a box's centre
 * at a rotation, as long as the diagonal's projection onto it. pointsToPath turns a point list
 * into a closed Path of quadratic curves.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.graphics.Path;
import android.graphics.Point;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

import android.util.Pair;

/**
 *<p>
 *基于计算几何图形学的一些操作
 * </p>
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class GraphicsUtils {
    /**
     * When set, each method hands its arguments to PatchProxy and returns that result instead of
     * running its own body whenever the result is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *<p>
     *根据长、宽，获取角度
     * </p>
     */
    public static float angleDegrees(int width, int height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{width, height, int.class, int.class, float.class},
                    null, redirect, "0");
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        // Non-positive sides give 0; otherwise the result lies strictly between 0 and 90, e.g. 4x3
        // gives atan(0.75), about 36.87 degrees.
        if (width <= 0 || height <= 0) {
            return 0.0f;
        }
        double atan = Math.atan((double) height / (double) width);
        return (float) Math.toDegrees(atan);
    }

    /**
     *<p>
     *计算显示矩形，原始尺寸的矩形在旋转后，矩形的尺寸为扩大后的view尺寸（即旋转后整个矩形在显示中所占用的尺寸）时，校正后的左上角坐标和右下角坐标
     * </p>
     *
     * @param rotationDegrees 旋转的角度
     * @param width  原始矩形宽度
     * @param height 原始矩形高度
     */
    public static Pair computeRotatedRect(float rotationDegrees, int width, int height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{rotationDegrees, width, height, float.class, int.class, int.class, Pair.class},
                    null, redirect, "1");
            if (result.isSupported) {
                return (Pair) result.result;
            }
        }
        //保证旋转角度在[0,360) 范围之内
        rotationDegrees = (rotationDegrees % 360f + 360f) % 360f;

        // The double modulo also maps negatives: -90 becomes (-90 + 360) % 360 = 270, and 360
        // becomes 0.
        double rDegree = Math.toRadians(rotationDegrees);//得到弧度

        // view对角线长度
        double h = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
        //x轴正向与view对角线的夹角
        double a = Math.acos(width / h);
        double angle;
        // Rotations in the second and fourth quarter are measured against the other diagonal,
        // since |cos(PI - r - a)| equals |cos(r + a)|; exactly 90, 180 and 270 take the else
        // branch. At 135 on 4x3, angle is 180 - 135 - 36.87 = 8.13 degrees and w is about 4.95.
        if ((90f < rotationDegrees && rotationDegrees < 180f) || (270f < rotationDegrees && rotationDegrees < 360f)) {
            angle = Math.PI - rDegree - a;
        } else {
            angle = rDegree - a;
        }

        // 对角线在旋转方向上的投影长度，及其在x、y轴上的分量
        double w = h * Math.abs(Math.cos(angle));
        // With 4x3 and rotation 0, angle is -a and w = 5 * 0.8 = 4, so l = 2 and o = 0. The points
        // are (0,1) and (4,1), because 1.5 truncates to 1.
        double l = w / 2d * Math.cos(rDegree);
        // y grows downward, so o is added to y for the first point and subtracted for the second.
        // At 45 on 4x3, l = o = 1.75 and the points are (0,3) and (3,0), since (int) truncates
        // -0.25 toward zero.
        double o = w / 2d * Math.sin(rDegree);
        // 矩形左上角为坐标原点，x轴正方向向右，y轴正方向向下
        return Pair.create(new Point((int) (width / 2d - l), (int) (height / 2d + o)), new Point((int) (width / 2d + l), (int) (height / 2d - o)));
    }

    /**
     *<p>
     *因为二阶贝塞尔曲线只有两个数据链接点和控制点，所以list只能有link、control、link模式
     * </p>
     */
    public static Path pointsToPath(List<Point> points) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(points, null, redirect, "2", List.class, Path.class);
            if (result.isSupported) {
                return (Path) result.result;
            }
        }
        // The list is read as a start point followed by (control, end) pairs, each drawn with
        // quadTo; with 5 points the loop runs for i = 1 and 3.
        Path path = new Path();
        if (points.size() > 1) {
            Point point = points.get(0);
            path.moveTo(point.x, point.y);
            int i;
            for (i = 1; i < points.size() - 1; i = i + 2) {
                Point controlPoint = points.get(i);
                Point linkPoint = points.get(i + 1);
                path.quadTo(controlPoint.x, controlPoint.y, linkPoint.x, linkPoint.y);
            }
            // An even count leaves one point after the pairs, drawn as a straight line: with 4
            // points, points 1 and 2 make a curve and point 3 a line; with 2 points there is only
            // the line.
            if (points.size() % 2 == 0) {
                Point last = points.get(points.size() - 1);
                path.lineTo(last.x, last.y);
            }
        }
        // Fewer than two points give an empty path; otherwise close() joins the last point back to
        // the first.
        path.close();
        return path;
    }
}
