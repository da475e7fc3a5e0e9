/*
 * Makes a blurred copy of an ARGB_8888 bitmap with a RenderScript blur intrinsic at a fixed radius
 * of 15, and returns it as a new bitmap the same size as the source.
 */
package com.pelrilia.leopard.chat.popwindow

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object BlurUtil {

    /**
     * 图片模糊处理，模糊半径15.0f
     * @param context    上下文
     * @param bitmap     要模糊的图片
     * @return 返回模糊处理后的位图，模糊失败则返回null。
     */
    fun blur(context: Context, bitmap: Bitmap): Bitmap? {
        // A RenderScript context is created on every call and destroyed on both return paths, so
        // no context outlives the call.
        val rs = RenderScript.create(context)
        val width = bitmap.width
        val height = bitmap.height
        // Only ARGB_8888 input is accepted because the blur works on RGBA_8888 elements; any other
        // config, for example RGB_565, returns null.
        if (bitmap.config != Bitmap.Config.ARGB_8888) {
            rs.destroy()
            return null
        }
        val theIntrinsic = Element.RGBA_8888(rs)
        //图片生成RenderScript格式
        val aIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        //最终输出格式
        val aOut = Allocation.createTyped(rs, aIn.type)
        //创建模糊脚本
        val blur = ScriptIntrinsicBlur.create(rs, theIntrinsic)
        //设置模糊脚本的半径
        blur.setRadius(15.0f)
        blur.setInput(aIn)
        //将脚本和输出对应
        blur.forEach(aOut)
        //生成最终的图片 Config.ARGB_8888
        val outImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The copy into the new bitmap must happen before rs.destroy(), because the allocations
        // belong to that context.
        aOut.copyTo(outImage)
        rs.destroy()
        return outImage
    }

}
