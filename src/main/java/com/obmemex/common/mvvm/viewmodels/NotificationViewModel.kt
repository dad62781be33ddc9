package com.obmemex.common.mvvm.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmemex.common.event.NotificationEvent
import com.obmemex.common.notification.DataSharing
import com.obmemex.common.repositories.NotificationRepository
import com.obmemex.library_logger.PccwLogger
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

private const val TAG = "NotificationViewModel"

/**
 * Notification view model that holds [NotificationRepository] for facing activity to operate access the underlying DB.
 */
class NotificationViewModel @Inject constructor(
    application: Application,
    private val notifRepo: NotificationRepository
) : AndroidViewModel(application) {

    val event = MutableLiveData<NotificationEvent>()

    /**
     * Queries the repository for size and unseen indication and posts them as a [NotificationEvent].
     */
    fun fetchEventData() {

        viewModelScope.launch {
            try {
                // first() takes one snapshot of each flow rather than keeping them observed, so
                // later database changes are not posted here.
                val size        = notifRepo.getSize().first()
                val hasUnseen   = notifRepo.getUnseenCount().first() > 0

                // viewModelScope runs on the main dispatcher, which allows setting the LiveData
                // value directly. On any failure the error is only logged and no event is posted.
                event.value     = NotificationEvent(size, hasUnseen)
            } catch (ex: Exception) {
                PccwLogger.e(TAG, ex.message, ex)
            }
        }
    }

    /**
     * Marks all notifications as seen, then refreshes size and unseen indication.
     */
    fun beforeOpenPanel() {
        viewModelScope.launch {
            try {
                PccwLogger.d(TAG, "Begin update seen columns to true...")
                // This runs before the reads so that the counts reflect the update and hasUnseen
                // comes back false unless new rows arrive.
                notifRepo.seeAll()

                val size        = notifRepo.getSize().first()
                val hasUnseen   = notifRepo.getUnseenCount().first() > 0

                PccwLogger.d(TAG, "Size: ${size}, hasUnseen: ${hasUnseen}")
                // Other listeners are also given the refreshed counts, in addition to observers of
                // event.
                DataSharing.getInstance().onNotificationRefreshed(size, hasUnseen)

                event.value = NotificationEvent(size, hasUnseen)
            } catch (e: Exception) {
                PccwLogger.e(TAG, e.message, e)
            }
        }
    }
}
