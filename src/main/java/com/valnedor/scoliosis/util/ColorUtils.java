/*
 * Blends two ARGB colours channel by channel: the int overload formats both as "#AARRGGBB" text
 * and hands them to the string overload, which parses each channel, interpolates it and rebuilds
 * the hex with getHexString.
 */
package com.valnedor.scoliosis.util;

/**
 * @Description: 计算两个色值之间的渐变色
 */
public class ColorUtils {

    // 起始色值  、    结束色值   、 比例

    /**
     * 按比例计算两个颜色之间渐变的色值
     * @param startInt	起始色
     * @param endInt		结束色
     * @param fraction	渐变比例
     */
    public static String calcColor(int startInt,int endInt, float fraction){
        // %08x keeps leading zeros, so 0x0000FF00 becomes "#0000ff00" and the fixed substrings
        // below land on the right channels.
        String startColor = "#"+ String.format("%08x", startInt);
        String endColor = "#"+String.format("%08x", endInt);
        return calcColor(startColor, endColor, fraction);
    }

    /**
     * 按比例计算两个 "#AARRGGBB" 色值之间渐变的色值
     */
    public static String calcColor(String startColor, String endColor, float fraction){
        // Input must be "#" plus eight hex digits; a "#RRGGBB" string leaves substring(7) empty
        // and parseInt throws NumberFormatException.
        int start_alpha = Integer.parseInt(startColor.substring(1, 3), 16);
        int start_red = Integer.parseInt(startColor.substring(3, 5), 16);
        int start_green = Integer.parseInt(startColor.substring(5, 7), 16);
        int start_blue = Integer.parseInt(startColor.substring(7), 16);
        int end_alpha = Integer.parseInt(endColor.substring(1, 3), 16);
        int end_red = Integer.parseInt(endColor.substring(3, 5), 16);
        int end_green = Integer.parseInt(endColor.substring(5, 7), 16);
        int end_blue = Integer.parseInt(endColor.substring(7), 16);

        // 结果
        String formatColor =
                "#" + getHexString((int) ((end_alpha - start_alpha) * fraction + start_alpha))
                + getHexString((int) ((end_red - start_red) * fraction + start_red))
                + getHexString((int) ((end_green - start_green) * fraction + start_green))
                + getHexString((int) ((end_blue - start_blue) * fraction + start_blue));
        // The int cast truncates: from #ff000000 to #ffffffff at 0.5, each colour channel gives
        // 127.5, kept as 127, so the result is "#ff7f7f7f".
        return formatColor;
    }

    /**
     * 将10进制颜色值转换成16进制。
     */
    public static String getHexString(int value) {
        String hexString = Integer.toHexString(value);
        // Pads only to two digits; a fraction outside 0..1 can give a channel above 255 or below
        // 0, which prints as three or eight digits.
        if (hexString.length() == 1) {
            hexString = "0" + hexString;
        }
        return hexString;
    }


}
