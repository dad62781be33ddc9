/*
 * Static helpers for density conversion between dp, px and sp, for reading streams into strings,
 * android.resource URIs, decor-view screenshots, black translucent colors from percent settings, a
 * letter/CJK text check and rank drawable lookup by name. The methods share no state. Those
 * without a Context read display metrics from the Application held by AutoSizeConfig, so that
 * library must be set up before they run.
 */
package com.obmemex.librarywidget.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.AutoSizeConfig;

public class Utils {


    /**
     * dp转为px
     * <p>
     * dp与技术无关，取决于屏幕的绝对密度（dots per inch）
     */
    public static int convertDpToPixel(Context ctx, int dp) {
        // A null context or a zero dp returns dp unchanged, so a null context yields the raw dp
        // value rather than pixels.
        if (ctx == null || dp == 0) {
            return dp;
        }
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // Math.round returns an int here and the division by 2 is integer division, so the 0.5
        // added afterwards is dropped by the cast. The result is half the rounded product,
        // floored: dp 3 at density 1.5 gives round(4.5)=5, then 5/2=2, then 2.5, then 2.
        int px = (int) (Math.round(dp * metrics.density) / 2 + 0.5);
        // A non-zero dp that shrinks to 0 is clamped to 1, so the size never vanishes; for
        // example, dp 1 at density 0.75 gives round(0.75)=1, then 1/2=0.
        if (px == 0) {
            return 1;
        }
        return px;
    }


    /**
     * dp转为px
     * <p>
     * dp与技术无关，取决于屏幕的绝对密度（dots per inch）
     */
    public static int convertDpToPxWithoutCtx(int dp) {
        if (dp == 0) {
            return dp;
        }
        // Uses the same arithmetic as convertDpToPixel, but reads the metrics from the Application
        // registered with AutoSizeConfig instead of from a caller's Context.
        DisplayMetrics metrics = AutoSizeConfig.getInstance().getApplication().getResources().getDisplayMetrics();
        int px = (int) (Math.round(dp * metrics.density) / 2 + 0.5);
        if (px == 0) {
            return 1;
        }
        return px;
    }

    /**
     * @return true if the display density is below 1
     */
    public static boolean is576P() {
        Context ctx = AutoSizeConfig.getInstance().getApplication();
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // Density is 1.0 at mdpi, so only lower densities such as 0.75 return true.
        return metrics.density < 1;
    }

    public static String inputStreamToString(InputStream inputStream) {
        int size;
        String jsonStr = null;
        try {
            // The buffer is sized by available() and filled by one read call, so only the bytes
            // the stream reports as ready are taken. They are decoded with the platform default
            // charset, and an IOException yields null.
            size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer, 0, size);
            jsonStr = new String(buffer);
        } catch (IOException e) {
            return null;
        }
        return jsonStr;
    }

    /**
     * get android.resource URI
     */
    public static Uri getResourceUri(Context context, int drawableId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getResources().getResourcePackageName(drawableId) + '/' +
                context.getResources().getResourceTypeName(drawableId) + '/' +
                context.getResources().getResourceEntryName(drawableId));
    }

    public static String getString(InputStream in) {
        InputStreamReader inputStreamReader = null;
        try {
            // Decodes as UTF-8 whatever the platform default charset is.
            inputStreamReader = new InputStreamReader(in, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // readLine strips line breaks, so a "\n" is appended after every line, including the
            // last. An IOException mid-stream is printed and the text read so far is returned.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     */
    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so dividing by it undoes both
        // density and font scale. Adding 0.5 before the cast rounds positive values to the nearest
        // integer: 31 px at 2.0 gives 15.5+0.5=16.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // 设置是否可以进行绘图缓存
        view.setDrawingCacheEnabled(true);
        // 如果绘图缓存无法，强制构建绘图缓存
        view.buildDrawingCache();
        // 返回这个缓存视图
        Bitmap bitmap = view.getDrawingCache();
        Rect frame = new Rect();

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top edge of the visible frame is taken as the status bar height and is cut from the
        // top of the capture.
        int statusBarHeight = frame.top;

        Display currentDisplay = activity.getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        currentDisplay.getSize(outPoint);
        int width = outPoint.x;
        // The crop starts at y = statusBarHeight and spans the display width and the display
        // height minus the status bar.
        int height = outPoint.y - statusBarHeight;

        Bitmap bp = null;
        bp = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width, height);
        // 销毁缓存信息
        view.destroyDrawingCache();
        return bp;
    }


    /**
     * @param value 如果没有配置半透明的alpha，默认为0.85
     */
    public static int getTranslucentBackgroundColor(String value) {
        // An empty value means alpha 216 of 255, about 85%. Otherwise value is a percent and
        // value*255/100 runs in int arithmetic before widening, so "50" gives 12750/100 = 127. A
        // non-numeric value makes parseInt throw NumberFormatException. The color is black with
        // that alpha.
        float alpha = TextUtils.isEmpty(value) ? 216f : Integer.parseInt(value) * 255 / 100;
        return Color.argb((int) alpha, 0, 0, 0);
    }

    public static int getTranslucentBackgroundColor(int value) {
        float alpha = 0;
        // A value of 0 gives fully transparent black and 100 gives opaque Color.BLACK.
        if (value == 0) {
            alpha = 0;
            return Color.argb((int) alpha, 0, 0, 0);
        } else if (value == 100) {
            return Color.BLACK;
        }
        alpha = value;
        // Dividing by 100f keeps the fraction until the int cast: 85 gives 216.75, then alpha 216.
        alpha = alpha * 255 / 100f;
        return Color.argb((int) alpha, 0, 0, 0);
    }

    public static float getTranslucentBackgroundAlpha(String value) {
        // Gives the same alpha as the String overload of getTranslucentBackgroundColor, returned
        // as a float without building a color.
        float alpha = TextUtils.isEmpty(value) ? 216f : Integer.parseInt(value) * 255 / 100;
        return alpha;
    }

    public static float getTranslucentBackgroundAlpha(int value) {
        float alpha = 0;
        if (value == 0) {
            alpha = 0;
            return alpha;
        } else if (value == 100) {
            return 255;
        }
        // Integer arithmetic: 50 gives 12750/100 = 127 and 85 gives 216. The 0 and 100 branches
        // return what this formula would also yield.
        alpha = value * 255 / 100;
        return alpha;
    }



    public static  boolean isChineseFont(String content){
        // Text made only of ASCII letters returns false. Otherwise the result is true only when
        // every character lies in U+4E00 to U+9FA5, the CJK ideograph range, so mixed text,
        // digits, spaces or an empty string give false; null content makes matcher throw.
        Pattern p = Pattern.compile("[a-zA-Z]+");
        Matcher m = p.matcher(content);
        if(m.matches()){
            return false;
        }else{
            p=Pattern.compile("[\u4e00-\u9fa5]+");
            m=p.matcher(content);
            if(m.matches()){
                return true;
            }else{
                return false;
            }
        }
    }




    public static int getRankResId(Context context ,int pos){
        // Resolves a drawable named top_yellow_<pos> in the app's own package, so pos 3 gives
        // top_yellow_3. getIdentifier returns 0 when no such drawable exists.
        return context.getResources().getIdentifier("top_yellow_"+pos, "drawable", context.getPackageName());
    }
    public static int getRankResId(Context context , int pos , String contentType){
        int resId = 0;
        // Content type "1" picks the top_rental_<pos> set, and any other value, including null,
        // picks top_number_<pos>; both return 0 when the name is absent.
        if("1".equals(contentType)){
            resId = context.getResources().getIdentifier("top_rental_"+pos, "drawable", context.getPackageName());
        }else{
            resId = context.getResources().getIdentifier("top_number_"+pos, "drawable", context.getPackageName());
        }
        return resId;
    }
}
