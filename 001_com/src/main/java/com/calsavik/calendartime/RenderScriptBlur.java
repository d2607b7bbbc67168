/*
 * Blurs bitmaps with RenderScript's built-in Gaussian blur script. prepare builds the RenderScript
 * context and blur script once, then on every call sets the radius and replaces the two
 * allocations sized from the given buffer. blur copies a bitmap into the input allocation, runs
 * the script into the output allocation and copies that back out. prepare must return true before
 * blur is called, and release frees everything so that a later prepare starts over.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.RSRuntimeException;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur implements BlurProcessor {

    public RenderScript renderScript;

    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;

   //该方法提供图像处理的代码
    @Override
    public void blur(Bitmap input, Bitmap output) {
        // Both allocations were sized from the buffer passed to prepare, so input and output
        // should have that buffer's dimensions and config.
        inputAllocation.copyFrom(input);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(output);
    }

    public static Boolean debuggable;

    //该方法判断app是否是debuggable
    public static boolean isAppDebuggable(Context context) {
        // The result is cached in a static field shared by all instances; while only null contexts
        // have been passed, it stays null.
        if (debuggable == null && context != null) {
            debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        // Autoboxing true yields Boolean.TRUE, so the identity test works, and a still-null cache
        // gives false.
        return debuggable == Boolean.TRUE;
    }


    /*
     准备renderScript的临时对象
     */
    @Override
    public boolean prepare(Context context, Bitmap buffer, float radius) {
        // Creation runs only on the first prepare or after release; later calls reuse the same
        // context and script.
        if (renderScript == null) {
            try {
                //创建RenderScript
                renderScript = RenderScript.create(context);
                //创建要使用的模糊脚本
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                if (isAppDebuggable(context)) {
                    // 在调试构建中直接传递错误，尽早捕捉错误。
                    throw e;
                }
                // Destroys whatever was created before the failure and nulls the fields, so the
                // next prepare retries creation from scratch.
                release();
                return false;
            }
        }
        blurScript.setRadius(radius);
        // Old allocations are destroyed before they are replaced, so each prepare matches the new
        // buffer's size without keeping the previous pair alive.
        if (inputAllocation != null) inputAllocation.destroy();
        if (outputAllocation != null) outputAllocation.destroy();
        inputAllocation = Allocation.createFromBitmap(renderScript, buffer, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        return true;
    }

    //释放所有Allocations，RenderScript和ScriptIntrinsicBlur对象
    @Override
    public void release() {
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }
}
