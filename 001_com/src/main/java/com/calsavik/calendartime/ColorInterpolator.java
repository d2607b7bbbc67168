/*
 * Blends two packed ARGB colors, interpolating red, green and blue in linear light and alpha
 * directly.
 */
package com.calsavik.calendartime;

public class ColorInterpolator {

        // 计算线性sRGB
        public static float toLinear(float value) {
            // Piecewise sRGB decoding: below the threshold the curve is a straight line, above it
            // a 2.4 power. For example, 0.5 gives about 0.214.
            if (value <= 0.04045f) {
                return value / 12.92f;
            } else {
                return (float) Math.pow((value + 0.055f) / 1.055f, 2.4f);
            }
        }

        // 计算sRGB
        public static float toSrgb(float value) {
            // Inverse of toLinear, with its own threshold on the linear side, so
            // toSrgb(toLinear(x)) comes back to about x.
            if (value <= 0.0031308f) {
                return value * 12.92f;
            } else {
                return (float) (1.055f * Math.pow(value, 1.0f / 2.4f) - 0.055f);
            }
        }

        // 颜色插值
        public static int interpolateArgb(float factor, int argbStart, int argbEnd) {
            // 如果两个颜色相同，返回其中一个
            if (argbStart == argbEnd) {
                return argbStart;
            }

            // 计算 alpha 值
            float alphaStart = ((float) ((argbStart >> 24) & 0xFF)) / 255.0f;
            float alphaEnd = ((float) ((argbEnd >> 24) & 0xFF)) / 255.0f;
            // Alpha is blended linearly without the transfer curve. A factor of 0 yields the start
            // value and 1 the end value.
            float alphaMiddle = alphaStart + (alphaEnd - alphaStart) * factor;
            int alphaByte = Math.round(alphaMiddle * 255.0f);

            // 计算线性 RGB 颜色值
            float redStart = toLinear(((float) ((argbStart >> 16) & 0xFF)) / 255.0f);
            float greenStart = toLinear(((float) ((argbStart >> 8) & 0xFF)) / 255.0f);
            float blueStart = toLinear(((float) (argbStart & 0xFF)) / 255.0f);
            float redEnd = toLinear(((float) ((argbEnd >> 16) & 0xFF)) / 255.0f);
            float greenEnd = toLinear(((float) ((argbEnd >> 8) & 0xFF)) / 255.0f);
            float blueEnd = toLinear(((float) (argbEnd & 0xFF)) / 255.0f);

            // 计算 sRGB 颜色值
            float redMiddle = toSrgb(redStart + (redEnd - redStart) * factor) * 255.0f;
            float greenMiddle = toSrgb(greenStart + (greenEnd - greenStart) * factor) * 255.0f;
            float blueMiddle = toSrgb(blueStart + (blueEnd - blueStart) * factor) * 255.0f;

            // 将颜色值合并成 ARGB 格式
            return (alphaByte << 24) | (Math.round(redMiddle) << 16) | (Math.round(greenMiddle) << 8) | Math.round(blueMiddle);
        }
}
