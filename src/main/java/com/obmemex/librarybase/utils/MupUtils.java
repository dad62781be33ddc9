/*
 * Maps a colour string-array resource to keys color01, color02 and so on in array order, and
 * caches the map in a static field. Every lookup fills that cache first if it is empty, then
 * answers by key, by value, or as a list of at most ten unused colours. A separate static string
 * caches a profile name, and clearing it sets it to "".
 */
package com.obmemex.librarybase.utils;

import android.content.Context;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MupUtils {
    private static LinkedHashMap<String, String> colorHashMap = new LinkedHashMap<>();
    private static String profileNameCache = "";

    public  static  LinkedHashMap<String, String> getColorList(Context context){
        String[] colorArrays = context.getResources().getStringArray(R.array.mup_color_list);
        for (int i = 0; i < colorArrays.length; i++) {
            // Keys use a fixed "0" prefix, so the tenth colour gets "color010", not "color10";
            // calling again rewrites the same keys.
            colorHashMap.put("color0" + (i + 1), colorArrays[i]);
        }
        return colorHashMap;
    }
    public  static  String getColor(Context context, String key){
        String colorData = "";
        if (colorHashMap.size()==0){
            colorHashMap = getColorList(context);
        }
        // Scans every entry; the result equals a direct get on the key, except that a missing key
        // gives "".
        for (Map.Entry<String, String> entry : colorHashMap.entrySet()) {
            if (entry.getKey().equals(key)) {
                colorData = entry.getValue();
            }
        }

        return colorData;
    }


    public  static  ArrayList<String> getshowColorList(Context context,ArrayList<String> usedColorList){

        ArrayList<String> colorListNew = new ArrayList<>();
        if (colorHashMap.size()==0){
            colorHashMap = getColorList(context);
        }
        Iterator<Map.Entry<String, String>> iter = colorHashMap.entrySet().iterator();

        // usedColorList holds keys such as "color03", not colour values; with no used keys the
        // first ten colours in map order are returned, otherwise only those whose keys are not
        // listed, still at most ten.
        if(usedColorList == null || usedColorList.size() == 0){
            while (iter.hasNext() && colorListNew.size()<10) {
                Map.Entry<String, String> entry = iter.next();
                colorListNew.add(entry.getValue());
            }
        }else {
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                if(!usedColorList.contains(entry.getKey()) && colorListNew.size()<10){
                    colorListNew.add(entry.getValue());
                    PccwLogger.d("coloractivity", "-------------------" + entry.getKey());
                }
            }

        }

        return  colorListNew;
    }

    public  static  String getColorKeyFromValue(Context context,String valueInput){
        String keyData = "";
        if (colorHashMap.size()==0){
            colorHashMap = getColorList(context);
        }
        for (Map.Entry<String, String> entry : colorHashMap.entrySet()) {
            // The first match in map order wins, so a colour listed twice maps to its lower key;
            // no match gives "".
            if (entry.getValue().equals(valueInput)) {
                keyData = entry.getKey();
                break;
            }
        }
        return  keyData;
    }

    public static String getProfileNameCache() {
        return profileNameCache;
    }

    public static void setProfileNameCache(String profileNameCache) {
        MupUtils.profileNameCache = profileNameCache;
    }

    public static void clearProfileNameCache() {
        setProfileNameCache("");
    }


}
