/*
 * Groups string and int constants into nested interfaces by topic: booleans as text, node
 * parameters, page flags, node style keys, URL schemes and UI normalization. The outer class holds
 * no constants of its own, and its constructor only defers to a patch redirect when one is set.
 * Interface fields are implicitly public static final, so each value is a compile-time constant
 * that the compiler copies into callers, and changing one means rebuilding those callers.
 */
package com.dalvebex.cube.platform.common;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube\u5F15\u64CE")
public class Constants {
    public static ChangeQuickRedirect patchRedirect;

    public Constants() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube\u5F15\u64CE")
    public interface BooleanString {
        /**
         * Booleans written as lowercase text, the same form String.valueOf(boolean) produces and
         * Boolean.parseBoolean accepts.
         */
        String CK_TRUE = "true";
        String CK_FALSE = "false";
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube\u5F15\u64CE")
    public interface NodeParam {
        /**
         * The Java names and the string values differ (NODE_ID is "vNodeId"), so match incoming
         * keys by value.
         */
        String NODE_ID = "vNodeId";
        String NODE_INSTANCE_ID = "instanceId";
        String NODE_WRAPPERVIEW_ID = "viewId";
        String APP_INSTANCE_ID = "appInstanceId";
        String BIZ_CODE = "ckBizCode";
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube\u5F15\u64CE")
    public interface Page {
        String IS_TPL_DARK_MODE = "isTplDarkMode";
        String IS_ARGB_COLOR_MODE = "isARGBColorMode";
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube\u5F15\u64CE")
    public interface NodeCss {
        /**
         * Property names are mostly camelCase, but a few hyphenated ones are kept exactly as
         * written.
         */
        String NODE_CSS_TRANSFORM = "transform";
        String NODE_CSS_TRANSFORM_ORIGIN = "transformOrigin";
        /**
         * Unlike its neighbours, this is a value to compare against, not a property name.
         */
        String NODE_CSS_TRANSFORM_STYLE_3D = "preserve-3d";
        String NODE_CSS_LEFT = "left";
        String NODE_CSS_RIGHT = "right";
        String NODE_CSS_TOP = "top";
        String NODE_CSS_BOTTOM = "bottom";
        String NODE_CSS_MARGIN = "margin";
        String NODE_CSS_MARGIN_LEFT = "marginLeft";
        String NODE_CSS_MARGIN_RIGHT = "marginRight";
        String NODE_CSS_MARGIN_TOP = "marginTop";
        String NODE_CSS_MARGIN_BOTTOM = "marginBottom";
        String NODE_CSS_PADDING = "padding";
        String NODE_CSS_PADDING_LEFT = "paddingLeft";
        String NODE_CSS_PADDING_RIGHT = "paddingRight";
        String NODE_CSS_PADDING_TOP = "paddingTop";
        String NODE_CSS_PADDING_BOTTOM = "paddingBottom";
        String NODE_CSS_SHADOW = "shadow";
        /**
         * These sub-keys reuse generic words such as width and height, so they only make sense
         * inside a shadow entry.
         */
        String NODE_CSS_SHADOW_COLOR = "color";
        String NODE_CSS_SHADOW_WIDTH = "width";
        String NODE_CSS_SHADOW_HEIGHT = "height";
        String NODE_CSS_SHADOW_RADIUS = "radius";
        String NODE_CSS_SHADOW_OPACITY = "opacity";
        String NODE_CSS_BACKGROUND_COLOR = "backgroundColor";
        String NODE_CSS_BACKFACE_VISIBILITY = "backface-visibility";
        /**
         * Another value rather than a key, like NODE_CSS_NO_VALUE below.
         */
        String NODE_CSS_HIDDEN = "hidden";
        String NODE_CSS_CORNER_RADIUS = "cornerRadius";
        /**
         * Eight corner keys, one W and one H for each of the four corners.
         */
        String NODE_CSS_CORNER_RADIUS_TOP_LEFT_W = "TLW";
        String NODE_CSS_CORNER_RADIUS_TOP_LEFT_H = "TLH";
        String NODE_CSS_CORNER_RADIUS_TOP_RIGHT_W = "TRW";
        String NODE_CSS_CORNER_RADIUS_TOP_RIGHT_H = "TRH";
        String NODE_CSS_CORNER_RADIUS_BOTTOM_LEFT_W = "BLW";
        String NODE_CSS_CORNER_RADIUS_BOTTOM_LEFT_H = "BLH";
        String NODE_CSS_CORNER_RADIUS_BOTTOM_RIGHT_W = "BRW";
        String NODE_CSS_CORNER_RADIUS_BOTTOM_RIGHT_H = "BRH";
        String NODE_CSS_NO_VALUE = "none";
        String NODE_CSS_ALPHA = "alpha";
        String NODE_CSS_BORDER = "border";
        /**
         * Each of the four border sides gets a style, a width and a color key, twelve in all.
         */
        String NODE_CSS_BORDER_LEFT_STYLE = "leftStyle";
        String NODE_CSS_BORDER_RIGHT_STYLE = "rightStyle";
        String NODE_CSS_BORDER_TOP_STYLE = "topStyle";
        String NODE_CSS_BORDER_BOTTOM_STYLE = "bottomStyle";
        String NODE_CSS_BORDER_LEFT_WIDTH = "leftWidth";
        String NODE_CSS_BORDER_RIGHT_WIDTH = "rightWidth";
        String NODE_CSS_BORDER_TOP_WIDTH = "topWidth";
        String NODE_CSS_BORDER_BOTTOM_WIDTH = "bottomWidth";
        String NODE_CSS_BORDER_LEFT_COLOR = "leftColor";
        String NODE_CSS_BORDER_RIGHT_COLOR = "rightColor";
        String NODE_CSS_BORDER_TOP_COLOR = "topColor";
        String NODE_CSS_BORDER_BOTTOM_COLOR = "bottomColor";
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube\u5F15\u64CE")
    public interface Scheme {
        /**
         * Lowercase scheme names, without the trailing colon.
         */
        String FILE = "file";
        String LOCAL = "local";
        String HTTP = "http";
        String HTTPS = "https";
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube\u5F15\u64CE")
    public interface UINormalization {
        /**
         * Mixes string keys with int codes; -1, 0 and 1 are all distinct, so a result can be
         * compared directly against each of them.
         */
        String SUPPORTUINORMALIZATION = "supportUINormalization";
        String FROMCARDSDK = "";
        String FORMRADIUSTOKEN = "cubetheme";
        int CUBETHEMEERROR = -1;
        int NUMNOTMATCH = 0;
        int SUCCESS = 1;
        String FORMCUBE = "px";
        String RADIUS = "radius";
    }
}
