/*
 * Drives LockedChannelListRepository over an in-memory DAO with the unconfined dispatcher, so work
 * launched on it starts in the calling thread and the test can read the results at once. Two saves
 * for the same key must leave one row holding the second list. Clearing must empty the table, and
 * after releaseJob a new save must not reach the DAO at all.
 */
package com.obmemex.common.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmemex.data.daos.LockedChannelListDao;
import com.obmemex.data.entities.LockedChannelList;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Dispatchers;

public class LockedChannelListRepositoryTest {

    /** Keeps rows by their primary key, as the table does. */
    private static class MapDao implements LockedChannelListDao {
        final Map<String, LockedChannelList> rows = new LinkedHashMap<>();

        @Override
        public void insertAll(LockedChannelList lockedChannelList) {
            rows.put(lockedChannelList.getUniqueKey(), lockedChannelList);
        }

        @Override
        public List<LockedChannelList> getLockedChannelList(String key) {
            List<LockedChannelList> result = new ArrayList<>();
            // A key with no row yields an empty list, never null, so isEmpty can be checked after
            // clearing.
            if (rows.containsKey(key)) {
                result.add(rows.get(key));
            }
            return result;
        }

        @Override
        public int deleteAllData() {
            // Returns how many rows were removed, read before they are cleared.
            int n = rows.size();
            rows.clear();
            return n;
        }
    }

    @Test
    public void savesReplacesAndClearsLockedListsUntilReleased() {
        MapDao dao = new MapDao();
        LockedChannelListRepository repository = new LockedChannelListRepository(dao, Dispatchers.getUnconfined());

        repository.saveLockedChannelList(new LockedChannelList("mup1", "[\"101\"]"));
        repository.saveLockedChannelList(new LockedChannelList("mup1", "[\"101\",\"102\"]"));
        assertEquals("[\"101\",\"102\"]", repository.getLockedChannelList("mup1").get(0).getChannelModelList());
        assertEquals(1, repository.getLockedChannelList("mup1").size());

        repository.clearAllData();
        assertTrue(repository.getLockedChannelList("mup1").isEmpty());

        // after releaseJob no write runs any more
        repository.releaseJob();
        // A fresh key is used so that any row written would show up in the DAO, even though the
        // table was just cleared.
        repository.saveLockedChannelList(new LockedChannelList("mup2", "[]"));
        assertTrue(dao.rows.isEmpty());
    }
}
