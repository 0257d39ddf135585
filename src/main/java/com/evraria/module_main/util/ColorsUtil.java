package com.evraria.module_main.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

/**
 * @description: 颜色工具
 */
public class ColorsUtil {

    private ColorsUtil() {
        throw new Error("Do not need instantiate!");
    }

    /**
     *  获取中间颜色
     *
     * @param startColor 开始颜色:十六进制颜色返回值 如:0xFF000000，必须包含0x
     * @param endColor   结束颜色:十六进制颜色返回值 如:0xFFFFFFFF，必须包含0x
     * @param percent    百分比 小数形式: 如0.25f 注意为float类型
     * @return 中间颜色
     */
    public static int getColor(@ColorInt int startColor, @ColorInt int endColor, float percent) {
        // 获取colorA的颜色 红、蓝、绿 色值
        int startRed = Color.red(startColor);
        int starBlue = Color.blue(startColor);
        int startGreen = Color.green(startColor);
        // 颜色A与颜色B 红的色差
        int redDiffer = (Color.red(endColor) - startRed);
        //蓝的色差
        int blueDiffer = (Color.blue(endColor) - starBlue);
        //绿的色差
        int greenDiffer = (Color.green(endColor) - startGreen);
        // Adding 0.5 before the int cast rounds each channel. For example, red from 0 to 255 at
        // 0.5 gives 127.5 + 0.5, which becomes 128.
        int red = (int) (startRed + (redDiffer * percent + 0.5));
        int blue = (int) (starBlue + (blueDiffer * percent + 0.5));
        int green = (int) (startGreen + (greenDiffer * percent + 0.5));
        // The result is always fully opaque; the alpha values of the inputs are ignored.
        return Color.argb(255, red, green, blue);
    }


    /**
     * 获取十六进制颜色字符串
     *
     * @param color 颜色
     * @param needAlpha true: 带透明度通道模式 #AARRGGBB 其中AA表示透明度
     *                  false:非透明通道模式 #RRGGBB
     * @return 颜色字符串
     */
    public static String getHexString(@ColorInt int color, boolean needAlpha) {
        // Without alpha the top byte is masked off, so six hex digits suffice. For example,
        // 0x80FF0000 gives "#FF0000".
        int alphaMask = needAlpha ? 0xFFFFFFFF : 0x00FFFFFF;
        String format = needAlpha ? "#%08X" : "#%06X";
        return String.format(format, alphaMask &color).toUpperCase();
    }

    /**
     * 获取明度为lightness 的颜色
     *
     * @param color 颜色
     * @param lightness 新的明度 [0-1]之间
     * @return 明度为lightness 的新颜色
     */
    public static int colorAtLightness(@ColorInt int color, @FloatRange(from = 0f, to = 1f) float lightness) {
        float[] hsv = new float[3];
        // Index 2 holds the HSV value (brightness), which is the component that gets replaced.
        Color.colorToHSV(color, hsv);
        hsv[2] = lightness;
        return Color.HSVToColor(hsv);
    }

    /**
     * 修改颜色的透明度
     * @param alpha 透明度 取值为[0,1]内 1表示完全不透明
     * @param color 颜色
     * @return 新颜色
     */
    public static int adjustAlpha(float alpha, @ColorInt int color) {
        // Alpha is rounded to 0-255 and shifted into the top byte. For example, 0.5 becomes
        // round(127.5) = 128, which is 0x80000000.
        final int alphaBit = alphaValueAsInt(alpha) << 24;
        final int rgbMask = 0x00FFFFFF;
        return alphaBit | (rgbMask & color);
    }

    /**
     * 将百分比数值转化为Alpha通道值 0-255
     *
     * @see Color#alpha(int)
     *
     * @param alphaPercent 透明度计算值，百分比数值 [0,1]之间
     * @return 整数值 0-255之间
     */
    public static int alphaValueAsInt(@FloatRange(from = 0f, to = 1f) float alphaPercent) {
        // Math.round rounds halves up. For example, 0.5f gives 128.
        return Math.round(alphaPercent * 255f);
    }

    public static float getAlphaPercent(@ColorInt int color) {
        return Color.alpha(color) / 255f;
    }
    /**
     * Return the HSV value (brightness) of a color, in the range 0..1
     * @param color The color to test.
     * @return HSV value of a color, from 0 (black) to 1 (full brightness)
     */
    public static float lightnessOfColor(@ColorInt int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    /**
     * CMYK转RGB
     *
     * @param c CMYK中C (0.00~1.0)
     * @param m CMYK中M (0.00~1.0)
     * @param y CMYK中Y (0.00~1.0)
     * @param k CMYK中K (0.00~1.0)
     * @return RGB Color
     */
    public static int[] getRGB(float c, float m, float y, float k) {
        int[] rgb = new int[3];
        // r
        rgb[0] = Math.round(255 * (1.0f - c) * (1.0f - k));
        // g
        rgb[1] = Math.round(255 * (1.0f - m) * (1.0f - k));
        // b
        rgb[2] = Math.round(255 * (1.0f - y) * (1.0f - k));
        return rgb;
    }

    /**
     * RGB转CMYK
     *
     * @param R R (0-255)
     * @param G G (0-255)
     * @param B B (0-255)
     * @return CMYK
     */
    public static float[] getCMYK(int R, int G, int B) {
        float[] cmyk = new float[4];
        float r = R / 255.0f;
        float g = G / 255.0f;
        float b = B / 255.0f;
        // K
        cmyk[3] = 1 - Math.max(Math.max(r, g), b);
        // 纯黑: C、M、Y 均为0
        if (cmyk[3] == 1) {
            return cmyk;
        }
        // C
        cmyk[0] = (1 - r - cmyk[3]) / (1 - cmyk[3]);
        // M
        cmyk[1] = (1 - g - cmyk[3]) / (1 - cmyk[3]);
        // Y
        cmyk[2] = (1 - b - cmyk[3]) / (1 - cmyk[3]);
        return cmyk;
    }
}
