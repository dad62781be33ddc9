/*
 * Parses a sports tab reply with fastjson into SportTabListResponse and stores its tab list
 * through TabsUtils.saveTabPosition. It then looks tabs up by screenName. A tab's position is its
 * index in the list: schedule, the second entry, gives 1. A screenName absent from the reply gives
 * null.
 */
package com.obmemex.business_module_landing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_landing.model.domain.SportTabListResponse;

import org.junit.Test;

public class TabsUtilsTest {

    @Test
    public void sportsTabsFromTheReplyAreFoundAgainByScreenName() {
        // The sports home's tab reply, parsed the way SoccerActivityPresenter parses it.
        String reply = "{\"responseCode\":\"SUCCESS\",\"data\":["
                + "{\"name\":\"焦點\",\"nameEn\":\"Featured\",\"screenName\":\"soccerHome2\",\"displayOrder\":1},"
                + "{\"name\":\"賽程\",\"nameEn\":\"Schedule\",\"screenName\":\"schedule\",\"displayOrder\":2}]}";
        SportTabListResponse response = JSON.parseObject(reply, SportTabListResponse.class);

        TabsUtils.INSTANCE.saveTabPosition(response.getData());

        // Reading nameEn of the second entry checks both the field mapping and that the list keeps
        // the reply's order.
        assertEquals("Schedule", response.getData().get(1).getNameEn());
        // SoccerFeaturedFragment switches to the schedule tab through this position.
        assertEquals(Integer.valueOf(1), TabsUtils.INSTANCE.getPosition("schedule"));
        assertNull(TabsUtils.INSTANCE.getPosition("worldCup"));
    }
}
