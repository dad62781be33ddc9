/*
 * Builds a NotificationViewModel over a repository whose DAO is an in-memory map holding one
 * unseen and one seen notification. After fetchEventData and an idle main looper, the view model's
 * event must equal NotificationEvent(2, true). After beforeOpenPanel, it must equal
 * NotificationEvent(2, false), and the shared DataSharing instance must hold that same event.
 */
package com.obmemex.common.mvvm.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.common.event.NotificationEvent;
import com.obmemex.common.notification.DataSharing;
import com.obmemex.common.repositories.NotificationRepository;
import com.obmemex.data.daos.NotificationDao;
import com.obmemex.data.entities.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationViewModelTest {

    /** The notification table as a map by unique key; each query answers from its current rows. */
    private static class MapDao implements NotificationDao {
        final Map<String, Notification> rows = new LinkedHashMap<>();

        @Override public Flow<List<Notification>> getNotifications() { return FlowKt.flowOf(new ArrayList<>(rows.values())); }
        @Override public Flow<Notification> getNotificationByUniqueKey(String key) { return FlowKt.flowOf(rows.get(key)); }
        @Override public Flow<Integer> countByUniqueKey(String key) { return FlowKt.flowOf(rows.containsKey(key) ? 1 : 0); }
        /**
         * Rows are keyed by unique key, so inserting a duplicate key replaces the earlier row
         * while keeping its original position in the map.
         */
        @Override public void insertAll(List<Notification> notifications) { for (Notification n : notifications) rows.put(n.getUniqueKey(), n); }
        @Override public void delete(Notification item) { rows.remove(item.getUniqueKey()); }
        @Override public void deleteAll() { rows.clear(); }
        @Override public void deleteByUniqueKey(String key) { rows.remove(key); }
        /**
         * Counts rows whose seen flag is false; with rows a (unseen) and b (seen) this gives 1.
         */
        @Override public Flow<Integer> getUnseenCount() { return FlowKt.flowOf((int) rows.values().stream().filter(n -> !n.getSeen()).count()); }
        @Override public Flow<Integer> getRowCount() { return FlowKt.flowOf(rows.size()); }
        /**
         * Replaces every row with a new seen Notification under the same key instead of changing
         * the existing object.
         */
        @Override public void seeAll() { rows.replaceAll((k, n) -> new Notification(k, true)); }
    }

    @Test
    public void reportsUnseenNotificationsAndMarksThemSeenBeforeThePanelOpens() {
        MapDao dao = new MapDao();
        dao.insertAll(List.of(new Notification("a", false), new Notification("b", true)));
        NotificationViewModel viewModel = new NotificationViewModel(
                ApplicationProvider.<Application>getApplicationContext(), new NotificationRepository(dao));

        viewModel.fetchEventData();
        // The view model's results reach its event only after the main looper runs the posted
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new NotificationEvent(2, true), viewModel.getEvent().getValue());

        viewModel.beforeOpenPanel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new NotificationEvent(2, false), viewModel.getEvent().getValue());
        assertEquals(new NotificationEvent(2, false), DataSharing.getInstance().getCurrentEvent());
    }
}
