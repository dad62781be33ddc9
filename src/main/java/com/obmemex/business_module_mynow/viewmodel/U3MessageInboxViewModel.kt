/*
 * Keeps a paged, de-duplicated list of inbox messages and fills in each message's detail on
 * request, exposing both through LiveData. List pages and details are fetched on the IO dispatcher
 * and merged into one shared list, with each access locked on that list. Message objects are
 * changed in place and then posted. After every successful fetch, the message count and an
 * all-read flag go to the injected inboxViewModule, so it must be injected before any fetch
 * finishes.
 */
package com.obmemex.business_module_mynow.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obmemex.business_module_mynow.vo.LinkActionType
import com.obmemex.business_module_mynow.vo.MessageVO
import com.obmemex.common.mvvm.models.InboxMessageDetail
import com.obmemex.common.mvvm.models.InboxMessageList
import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule
import com.obmemex.common.repositories.InboxMessageRepository
import com.obmemex.common.utils.CharUtils
import com.obmemex.librarybase.utils.PCCWDateUtils
import com.obmemex.nowtv.restapi.response.HttpApiResult

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class U3MessageInboxViewModel @Inject constructor(private val repo: InboxMessageRepository)  : ViewModel() {

    // for MVVM inbox module
    @Inject
    lateinit var inboxViewModule: MessageInboxViewModule

    private var curPage = 1
    private var hasMore = true

    /**
     * Shared between IO coroutines and the caller's thread, so reads and writes synchronize on
     * this list; callers get copies, but the MessageVO objects inside are the same instances.
     */
    private val inboxMsgList = mutableListOf<MessageVO>()

    private val selectedVO = MutableLiveData<MessageVO>()
    private val messageListLiveData = MutableLiveData<List<MessageVO>>()
    /**
     * Each get wraps the source in a new distinctUntilChanged LiveData, so an observer should hold
     * one reference rather than reading the property again.
     */
    val fetchDetailMessage: LiveData<MessageVO>
        get() = selectedVO.distinctUntilChanged()
    val msgListLiveData: LiveData<List<MessageVO>>
        get() = messageListLiveData.distinctUntilChanged()



    fun fetchInboxMsgDetail(messageId: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val result = repo.getInboxMessageDetail(messageId)
            if (result is HttpApiResult.Success) {
                val pair = result.value

                // Only the lookup holds the lock; the fields below are set after it is released.
                // If the id is not in the loaded list, the detail is dropped and nothing is
                // posted.
                synchronized(inboxMsgList) { inboxMsgList.find { it.messageId == messageId } }?.apply {
                    content = pair.messageContent.messageBody
                    subTitle = CharUtils.extractLetter(pair.messageContent.messageTitle, WORDING_LIMIT, "...")
                    isDetailInit = true
                    isRead = true

                    // An image name ending in "/null" leaves any existing backgroundUrl unchanged.
                    if (!pair.messageContent.imageName.endsWith("/null")){
                        backgroundUrl = "https://images.example/shares/tm/${pair.messageContent.imageName}"
                    }

                    // An unknown action type, or a blank required detail, leaves actionType as it
                    // was; "reminder" needs no detail, and "npvr" also rejects channel "0".
                    when(pair.messageContent.actionType) {
                        "vesvod_pid" -> {
                            if (pair.messageContent.actionDetail.PID.isNotBlank()) {
                                actionType = LinkActionType.VOD_DETAIL
                                productId = pair.messageContent.actionDetail.PID
                            }
                        }
                        "iad_tv" -> {
                            if (pair.messageContent.actionDetail.URL.isNotBlank()) {
                                actionType = LinkActionType.PROMO_URL
                                url = pair.messageContent.actionDetail.URL
                            }
                        }
                        "subscribe_sophie" -> {
                            if (pair.messageContent.actionDetail.packCode.isNotBlank()) {
                                actionType = LinkActionType.ONLINE_SUBSCRIPTION
                                packCode = pair.messageContent.actionDetail.packCode
                            }
                        }
                        "reminder" -> {
                            actionType = LinkActionType.BILLING_SUMMARY
                        }
                        "npvr" -> {
                            if (pair.messageContent.actionDetail.channelId.isNotBlank()
                                &&pair.messageContent.actionDetail.channelId != "0") {
                                actionType = LinkActionType.SWITCH_CHANNEL
                                channelId = pair.messageContent.actionDetail.channelId
                            }
                        }
                    }


                    selectedVO.postValue(this)
                }

                // Copying under the lock means the count and all-read flag come from one
                // consistent list.
                val snapshot = synchronized(inboxMsgList) { inboxMsgList.toList() }
                inboxViewModule.updateInboxStatus(snapshot.size, snapshot.all { it.isRead })
            }
        }
    }


    /**
     * Holds the page most recently started; a request for that same page returns at once, even
     * while its fetch is still running or after it failed.
     */
    @Volatile
    private var fetchPage = 0
    fun fetchInboxMsgList(toPage: Int = curPage): Job {
        return viewModelScope.launch (Dispatchers.IO){
            if(fetchPage == toPage){
                return@launch
            }
            fetchPage = toPage
            val result = repo.getInboxMessageList(toPage)

            if (result is HttpApiResult.Success) {
                val pair = result.value
                // For example, totalPageNo 3 with toPage 3 gives false, which stops
                // checkIfNeedLoadMore from asking for page 4.
                hasMore = pair.totalPageNo > toPage
                val list = pair.messageList.map {
                    MessageVO().apply {
                        title = it.messageTitle
                        isRead = it.isRead
                        date = PCCWDateUtils.getTimeInDMY(it.messageReceivedDate)
                        messageId = it.messageId
                    }
                }

                // New items are appended, then distinctBy keeps the first entry for each
                // messageId, so messages already loaded keep their position and any detail already
                // filled in.
                val distinctList = synchronized(inboxMsgList) {
                    inboxMsgList.addAll(list)
                    inboxMsgList.distinctBy { it.messageId }.also {
                        inboxMsgList.clear()
                        inboxMsgList.addAll(it)
                    }
                }

                // curPage moves only on success, so a failed page leaves the next load-more
                // request pointing at the same page.
                curPage = toPage
                messageListLiveData.postValue(distinctList)

                inboxViewModule.updateInboxStatus(distinctList.size, distinctList.all { it.isRead })

            } else {
                // On failure the current list, or an empty one, is still posted so observers
                // receive a value.
                Log.e(TAG, "fetch page $toPage error")
                if (inboxMsgList.isEmpty()) {
                    messageListLiveData.postValue(emptyList())
                } else {
                    messageListLiveData.postValue(synchronized(inboxMsgList) { inboxMsgList.toList() })
                }
            }
        }
    }

    /**
     * Runs on the caller's thread; the module is told only when the message was unread, so
     * repeated calls report it once.
     */
    fun markMessageRead(messageId: String) {
        synchronized(inboxMsgList) { inboxMsgList.find { it.messageId == messageId } }?.apply {
            if (!isRead) {
                isRead = true
                inboxViewModule.setMessageRead(this.messageId)
            }
        }

    }

    /**
     * Loads the next page when the index is within the last two items, e.g. with 20 loaded, index
     * 18 gives 20 < 21 and requests curPage + 1.
     */
    fun checkIfNeedLoadMore(index: Int) {
        if (inboxMsgList.size < index + 3 && hasMore) {
            fetchInboxMsgList(curPage+1)
        }
    }

    companion object {
        private const val TAG = "U3MessageInboxViewModel"
        private const val KEY_MSG = "msg"
        private const val WORDING_LIMIT = 38
    }
}
