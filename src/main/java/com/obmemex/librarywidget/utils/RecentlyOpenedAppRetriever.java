/*
 * Keeps a most-recent-first list of app identifiers, capped at 100 entries and stored through
 * MmkvManager as one JSON array under a single key. addApp reads the stored list, moves the app to
 * the front, trims it and writes the whole list back.
 */
package com.obmemex.librarywidget.utils;

import com.alibaba.fastjson.JSONArray;
import com.obmemex.librarybase.database.MmkvManager;

import java.util.ArrayList;
import java.util.List;

public class RecentlyOpenedAppRetriever {
    private static final String KEY_RECENTLY_OPENED_APP_LIST = "recently_opened_app_list";

    public static void addApp(String app) {
        List<String> currentList = getRecentlyOpenedAppList();
        if (currentList == null) {
            currentList = new ArrayList<>();
        }

        // Removing before inserting at 0 moves a repeated app to the front instead of storing it
        // twice.
        currentList.remove(app);
        currentList.add(0, app);

        if (currentList.size() > 100) {
            currentList = new ArrayList<>(currentList.subList(0, 100));
        }

        MmkvManager.Companion.saveObjectToPrefs(KEY_RECENTLY_OPENED_APP_LIST, currentList);
    }

    public static List<String> getRecentlyOpenedAppList() {
        // The stored object is expected to come back as a fastjson JSONArray; nothing stored gives
        // an empty list.
        JSONArray jsonArray = (JSONArray)MmkvManager.Companion.getObjectToPrefs(KEY_RECENTLY_OPENED_APP_LIST);
        return jsonArray != null ? jsonArray.toJavaList(String.class) : new ArrayList<>();
    }
}
