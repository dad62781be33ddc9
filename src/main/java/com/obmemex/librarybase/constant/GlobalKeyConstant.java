/*
 * Decides which global remote keys to ignore for the current screen. configGlobalKeyDisableCode
 * looks up an activity name in a fixed map and stores its comma-joined key list, and
 * isDisableGlobalKey then tests a key against that stored string. Each query therefore reflects
 * only the most recent configure call.
 */
package com.obmemex.librarybase.constant;

import com.obmemex.library_logger.PccwLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Contains global-key constants
 */
public class GlobalKeyConstant {
    public static final String GLOBAL_KEY_LOG = "GlobalKeyLog";

    //AMINO GLOBAL KEY
    public static final String AMINO_GLOBAL_KEY_TV_GUIDE = "guide";
    public static final String AMINO_GLOBAL_KEY_MY_NOW = "dvr";
    public static final String AMINO_GLOBAL_KEY_ON_DEMAND = "vod";

    /**
     * Both hold the same three keys, one as a comma-joined string and one as a fixed-size list.
     */
    public static final String ALL_GLOBAL_KEY_CODE_STRINGS = AMINO_GLOBAL_KEY_MY_NOW + "," + AMINO_GLOBAL_KEY_ON_DEMAND + "," + AMINO_GLOBAL_KEY_TV_GUIDE;
    public static final List<String> ALL_GLOBAL_KEY_CODE_LIST = Arrays.asList(AMINO_GLOBAL_KEY_MY_NOW, AMINO_GLOBAL_KEY_ON_DEMAND, AMINO_GLOBAL_KEY_TV_GUIDE);

    private static String sGlobalKeyDisableIndicator = "";  // Use a string to represent the global key that should be disabled
    /**
     * Maps an activity class name to a comma-joined list of keys to disable; BootUpFlowActivity
     * disables all three.
     */
    private static final HashMap<String, String> sDisableGuideGlobalKeyMap = new HashMap<>();

    static {
        //Guide
        sDisableGuideGlobalKeyMap.put("EPGActivity", AMINO_GLOBAL_KEY_TV_GUIDE);
        //My Now and On Demand
        sDisableGuideGlobalKeyMap.put("MyNowActivity", AMINO_GLOBAL_KEY_MY_NOW);
        sDisableGuideGlobalKeyMap.put("OnDemandActivity", AMINO_GLOBAL_KEY_ON_DEMAND);

        //Boot Up Activity
        sDisableGuideGlobalKeyMap.put("BootUpFlowActivity", AMINO_GLOBAL_KEY_MY_NOW + "," + AMINO_GLOBAL_KEY_ON_DEMAND + "," + AMINO_GLOBAL_KEY_TV_GUIDE);
    }

    public static boolean isDisableGlobalKey(String globalKey){
        PccwLogger.d(GLOBAL_KEY_LOG,"isDisableGlobalKey : " + sGlobalKeyDisableIndicator + "---" + globalKey);
        // Uses a substring test: with "dvr,vod,guide" stored, "vod" returns true; with nothing
        // stored, only an empty key matches.
        return sGlobalKeyDisableIndicator.contains(globalKey);
    }

    public static void configGlobalKeyDisableCode(String baseActivityClass){
        PccwLogger.d(GLOBAL_KEY_LOG,"Config disable key code : " + baseActivityClass);
        // Cleared first so that a name missing from the map leaves every key enabled.
        sGlobalKeyDisableIndicator = "";
        if(sDisableGuideGlobalKeyMap.containsKey(baseActivityClass)){
            sGlobalKeyDisableIndicator = sDisableGuideGlobalKeyMap.get(baseActivityClass);
            PccwLogger.d(GLOBAL_KEY_LOG,"Add disable key code : " + sDisableGuideGlobalKeyMap.get(baseActivityClass));
        }
    }
}
