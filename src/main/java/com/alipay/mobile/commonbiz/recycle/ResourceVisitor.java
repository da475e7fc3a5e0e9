/*
 * Empties a destroyed activity's UI so its card resources and view trees can be let go.
 * visit(Activity) first handles each fragment of a support FragmentActivity. It then reflects over
 * every declared field of each class from the concrete one up to Object, visiting Fragment,
 * TabHost and View values and clearing selected fields through setNull. Last it visits the content
 * view. Each view visit releases cards through CubeResource and then removes all child views.
 */
package com.alipay.mobile.commonbiz.recycle;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

@MpaasClassInfo(BundleName="android-phone-businesscommon-commonbiz", ExportJarName="unknown", Level="product", Product=":android-phone-businesscommon-commonbiz")
public class ResourceVisitor
{

    private CubeResource cubeResource;
    private String TAG = "CubeTrack";
    /**
     * Names of classes whose instances, when held in an instance field, are cleared by setNull.
     */
    String[] filedClz = new String[]{"com.alipay.mobile.quinox.splash.AlipayLauncherActivityAgent"};//交叉引用牵涉的类

    public ResourceVisitor() {
        cubeResource = new CubeResource();
    }

    /**
     * Logs each view's class and id, indented two spaces per depth, in depth-first order; level 2
     * gives a four-space prefix.
     */
    private void printViewHierarchy(View node, int level) {

        StringBuilder prefix = new StringBuilder();
        for (int i = 0; i < level; i++) {
            prefix.append("  ");
        }

        LoggerFactory.getTraceLogger().warn(TAG, prefix + node.getClass().getSimpleName() + ": " + node.getId());
        if (node instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) node;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                printViewHierarchy(group.getChildAt(i), level + 1);
            }
        }
    }

    /**
     * Only a ViewGroup is emptied; a leaf view or null is left alone.
     */
    private void remove(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)root;
            group.removeAllViews();
        }
    }
    public void debugPrintView(View root) {
        printViewHierarchy(root, 0);
    }

    /**
     * Acts on instance fields only and skips static ones. A field is nulled when its value's class
     * is assignable to one of the listed classes, or else when the field is named mFragments,
     * whatever its type.
     */
    public void setNull(Field f, Object fieldVal, Object target) {
        if (fieldVal == null || f == null || target == null)
            return;

        for (String name : filedClz) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            Class clz = fieldVal.getClass();
            try {
                // If the named class cannot be loaded, Class.forName throws and the catch below
                // logs it, so the mFragments branch is not reached on that pass.
                if (Class.forName(name).isAssignableFrom(clz)) {
                    f.set(target, null);
                    LoggerFactory.getTraceLogger().warn(TAG, "set filed null:" + clz);
                } else {
                    if ("mFragments".equals(f.getName())) {
                        f.set(target, null);
                        LoggerFactory.getTraceLogger().warn(TAG, "set mFragments null:" + clz);
                    }
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().warn(TAG, "check type failed", e);
            }
        }
    }

    public int visit(Activity activity) {
        if (activity == null)
            return 0;
        int ret = 0;
        LoggerFactory.getTraceLogger().warn(TAG, "visit leaked activity: " + activity.getClass().getCanonicalName());
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity)activity).getSupportFragmentManager();

            // Keyed by hashCode, so a fragment already visited from the manager's list is not
            // visited again when a field also holds it.
            SparseIntArray visited = new SparseIntArray();
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                for (Fragment fg : fragments) {
                    visit(fg);
                    if (fg != null)
                        visited.put(fg.hashCode(), 1);
                }
            }

            // getDeclaredFields covers one class only, so the loop climbs the superclasses to
            // reach inherited private fields as well.
            Class clz = activity.getClass();
            while (clz != null) {
                Field[] fields = clz.getDeclaredFields();
                for (Field f : fields) {
                    f.setAccessible(true);
                    try {
                        Object val = f.get(activity);
                        if (val instanceof Fragment) {
                            Fragment fg = (Fragment)val;
                            int h = fg.hashCode();
                            if (visited.get(h) <= 0) {
                                visited.put(h, 1);
                                visit(fg);
                            }
                        } else if (val instanceof TabHost) {
                            LoggerFactory.getTraceLogger().warn(TAG, "check content of TabHost: " + val);
                            visit( ((TabHost)val).getTabContentView());
                        } else if (val instanceof View) {
                            visit((View) val);
                        }
                        // Runs for every field, after that field's value has been visited.
                        setNull(f, val, activity);
                    } catch (Throwable t) {
                        LoggerFactory.getTraceLogger().warn(TAG, "visit fragment failed", t);
                    }
                }
                clz = clz.getSuperclass();
            }
        }
        View root = activity.findViewById(android.R.id.content);
        // ret holds only the content view's count; counts from the fragment and field visits are
        // logged by those calls but not added.
        ret = visit(root);
        LoggerFactory.getTraceLogger().warn(TAG, "recycle cube instance:" + ret + ", " + activity.toString());
        return ret;
    }

    public int visit(View fg) {
        if (fg == null)
            return 0;

        LoggerFactory.getTraceLogger().warn(TAG, "visit view: " + fg.getClass().getCanonicalName());
        debugPrintView(fg);
        int ret = cubeResource.recycle(fg);
        LoggerFactory.getTraceLogger().warn(TAG, "recycle cube instance:" + ret + ", " + fg.getClass().getCanonicalName());
        // Children are removed only after CubeResource has walked them; reversing these steps
        // would leave no card views to find.
        remove(fg);
        return ret;
    }

    public int visit(Fragment fg) {
        if (fg == null)
            return 0;


        LoggerFactory.getTraceLogger().warn(TAG, "visit fragment: " + fg.getClass().getCanonicalName());

        int ret = 0;
        // getView is null for a fragment without a view; recycle then returns 0 and remove does
        // nothing.
        View root = fg.getView();
        ret = cubeResource.recycle(root);
        LoggerFactory.getTraceLogger().warn(TAG, "recycle cube instance:" + ret + ", " + fg.toString());
        remove(root);
        return ret;
    }
}
