package bridge;

import android.util.DisplayMetrics;

public interface FontBridge {
    /**
     * 缩放字体大小
     * @param fontSizeDp 字体大小
     * @return 缩放后的字体大小
     */
    float scaleFontSize(float fontSizeDp);

    /**
     * 获取字体
     * @param fontFamily 字体名称
     * @param callback 获取字体后的回调
     */
    void getTypeface(String fontFamily, kotlin.jvm.functions.Function1<android.graphics.Typeface, kotlin.Unit> callback);

    /**
     * 获取字体
     * @param fontFamily 字体名称
     * @param contextParams 上下文参数
     * @param callback 获取字体后的回调
     */
    void getTypeface(String fontFamily, jalderel.render.JalderelContextParams contextParams,
                     kotlin.jvm.functions.Function1<android.graphics.Typeface, kotlin.Unit> callback);

    /**
     * The debug flag is boxed, so callers may pass null as well as true or false.
     */
    DisplayMetrics getDisplayMetrics(Boolean isDebug);
}
