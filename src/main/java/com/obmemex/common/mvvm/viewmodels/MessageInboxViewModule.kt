package com.obmemex.common.mvvm.viewmodels

import android.app.Application
import android.content.Intent
import android.text.Html
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.obmemex.common.mvvm.models.U3IntentMessage
import com.obmemex.common.repositories.InboxMessageRepository
import com.obmemex.common.util.MessageXmlHandler
import com.obmemex.library_logger.PccwLogger
import com.obmemex.nowtv.restapi.response.HttpApiResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.ByteArrayInputStream
import javax.xml.parsers.SAXParserFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageInboxViewModule(val app: Application) : AndroidViewModel(
    app
) {

    lateinit var repo: InboxMessageRepository

    companion object {
        private const val TAG = "MessageInboxViewModule"

    }

    private var sendVO:U3IntentMessage? = null

    /**
     * SupervisorJob keeps one failed child job from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var fetchStatusJob: Job? = null
    private var fetchU3Job: Job? = null
    private var checkJob: Job? = null

    private val messageInboxStatusLiveData = MutableLiveData<Pair<Int, Boolean>>()
    val messageCountLiveData: LiveData<Pair<Int, Boolean>>
        get() = messageInboxStatusLiveData

    internal val pendingMessageSet = mutableMapOf<String,U3IntentMessage>()

    fun updateInboxStatus(size: Int, hasAllRead: Boolean) {
        messageInboxStatusLiveData.postValue(Pair(size, hasAllRead))
    }

    fun fetchU3NewMessage() {
        fetchU3Job?.cancel()
        fetchU3Job = scope.launch {
            repo.getU3LatestNewMessage()
                .map {
                    //parse the XML string
                    val saxParserFactory = SAXParserFactory.newInstance()
                    // Keep DOCTYPE and external entities out where the parser supports it
                    runCatching { saxParserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
                    runCatching { saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
                    val saxParser = saxParserFactory.newSAXParser()
                    val messageXmlHandler = MessageXmlHandler()
                    saxParser.parse(ByteArrayInputStream(it.toByteArray(Charsets.UTF_8)), messageXmlHandler)
                    val list = messageXmlHandler.getMessageList()
                    // Only the first parsed message is used. If the XML holds none, it is null and
                    // the popup is closed.
                    return@map Pair("xmlMessage", list.firstOrNull())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if(it.second == null){
                        PccwLogger.d(TAG, "TargetMessageNotification got null ")
                        notifyToClosePopWin()
                    }else{
                        val intentVO = U3IntentMessage()
                        intentVO.messageId = it.second!!.messageId
                        intentVO.title = it.second!!.enContent.title
                        intentVO.content = Html.fromHtml(it.second!!.enContent.body, 0).toString()
                        intentVO.chTitle = it.second!!.chContent.title
                        intentVO.chContent = Html.fromHtml(it.second!!.chContent.body, 0).toString()
                        intentVO.acceptChannelList = it.second!!.channels
                        // A start time already in the past pops at once. Otherwise the message is
                        // queued by messageId, so a repeated id replaces the earlier entry.
                        if (intentVO.startDate < System.currentTimeMillis()) {
                            notifyToPopWin(intentVO)
                        }
                        else {
                            pendingMessageSet[intentVO.messageId] = intentVO
                            checkIfNeedPopMessage()
                        }
                    }
                }, {
                    PccwLogger.e(TAG, it.message.toString(), it)
                })
        }
    }

    fun fetchLatestOneMessage() {
        fetchStatusJob?.cancel()
        fetchStatusJob = scope.launch {
            try {
                // Asking for one item fetches only the newest message. A failed call or an empty
                // list ends quietly.
                val latestMessage = repo.getInboxMessageList(pageSize = 1).let {
                    if (it is HttpApiResult.Success) {
                        it.value.messageList.firstOrNull()
                    } else
                        null
                } ?: return@launch
                // A message that is already read is never popped.
                if (latestMessage.isRead)
                    return@launch
                repo.getInboxMessageDetail(latestMessage.messageId).let {
                    if (it is HttpApiResult.Success) {
                        val intentVO = U3IntentMessage()
                        intentVO.messageId = latestMessage.messageId
                        intentVO.title = latestMessage.messageTitle
                        Html.fromHtml(it.value.messageContent.messageBody, 0)
                            .toString().also { md ->
                                intentVO.content = md
                            }
                        intentVO.startDate = it.value.messageContent.startDate
                        intentVO.endDate = it.value.messageContent.endDate
                        if (intentVO.startDate < System.currentTimeMillis()) {
                            notifyToPopWin(intentVO)
                        }
                        else {
                            pendingMessageSet[intentVO.messageId] = intentVO
                            checkIfNeedPopMessage()
                        }
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Pops the pending message whose start time is within 5 seconds of now,
     * otherwise waits until the next pending message is due and checks again.
     */
    @Synchronized
    fun checkIfNeedPopMessage(){
        // @Synchronized covers only the cancel and relaunch, so at most one check loop is live.
        // The coroutine body runs on IO outside the lock.
        checkJob?.cancel()
        checkJob = scope.launch {
            val list = pendingMessageSet.values.sortedBy { it.startDate }
            val target = list.firstOrNull local@{
                //means current messages has won't pop again, skip it first
                if(sendVO!=null && it.startDate<sendVO!!.startDate){
                    return@local false
                }
                val current = System.currentTimeMillis()
                // A message is due when its start time falls strictly inside a 5-second window
                // around now. With now = 100000, start times from 95001 to 104999 qualify.
                val minusSecond5= current - 5000
                val plusSecond5= current + 5000

                minusSecond5<it.startDate &&  it.startDate<plusSecond5
            }

            if(target==null){
                if(list.isNotEmpty()){
                    // No message is due, so wait for the earliest pending one. If that start time
                    // has already passed (delay <= 0), the loop stops without rescheduling.
                    val needScheduleDelay = list.first().startDate - System.currentTimeMillis()
                    if(needScheduleDelay<=0){
                        return@launch
                    }
                    delay(needScheduleDelay)
                    checkIfNeedPopMessage()
                }
                return@launch
            }else{
                // Broadcast and LiveData updates are made on the main thread, not on the IO
                // dispatcher.
                withContext(Dispatchers.Main){
                    notifyToPopWin(target)
                }
                // The list is in start-time order, so the next check waits for the message after
                // the one just shown.
                val nextIndex = list.indexOf(target)+1
                if(list.size>nextIndex){
                    val needScheduleDelay = list[nextIndex].startDate - System.currentTimeMillis()
                    if(needScheduleDelay<=0){
                        return@launch
                    }
                    delay(needScheduleDelay)
                    checkIfNeedPopMessage()
                }
            }
        }

    }

    internal fun notifyToPopWin(intentVO: U3IntentMessage) {
        // Only the last message sent is remembered. Repeating that id is ignored, but an earlier
        // id can be broadcast again.
        if(sendVO?.messageId==intentVO.messageId){
            PccwLogger.d(TAG, "message has been handled before, no further action need to conduct")
            return
        }
        sendVO = intentVO
        // Showing a popup reports one unread message to observers.
        updateInboxStatus(1, false)
        Intent().apply {
            action = "com.obmemex.nowtvlauncher.U3_INBOX_MESSAGING_EVENT"
            putExtra("inbox_intent_key", GsonUtils.toJson(intentVO))
            app.sendBroadcast(this)
        }
        // A close is scheduled only when endDate is after startDate. Otherwise the popup stays
        // until it is closed or read.
        if (intentVO.endDate > intentVO.startDate) {
            scheduleToClosePopWin(intentVO)
        }
    }

    var closeJobId :String? = null
    internal fun notifyToClosePopWin() {
        // Cancelling first stops a pending scheduled CLEAR from firing after this explicit close.
        closeJob?.cancel()
        Intent().apply {
            action = "com.obmemex.nowtvlauncher.INBOX_MESSAGE_CLOSE"
            app.sendBroadcast(this)
        }
    }

    private var closeJob: Job? = null
    @Synchronized
    private fun scheduleToClosePopWin(intentVO: U3IntentMessage) {
        closeJob?.cancel()
        closeJob = scope.launch {
            val targetTime = intentVO.endDate
            val currentTime = System.currentTimeMillis()
            // If endDate has already passed, the delay is zero or negative and delay() returns at
            // once, so CLEAR is sent immediately.
            val delay = targetTime - currentTime
            delay(delay)
            Intent().apply {
                action = "com.obmemex.nowtvlauncher.INBOX_MESSAGE_CLEAR"
                putExtra("inbox_intent_key", GsonUtils.toJson(intentVO))
                app.sendBroadcast(this)
            }

            pendingMessageSet.remove(intentVO.messageId)
            // This is set only after CLEAR has been broadcast. It records which message the
            // finished close job belonged to.
            closeJobId = intentVO.messageId
        }
    }

    @Synchronized
    fun onMessageHasPop(messageId: String) {
        pendingMessageSet.remove(messageId)
        if(messageId == closeJobId)
            closeJob?.cancel()
    }

    @Synchronized
    fun setMessageRead(messageId: String) {
        // CLEAR is broadcast only when the id was still pending. An unknown or already removed id
        // sends nothing.
        val message = pendingMessageSet.remove(messageId)
        if (message != null) {
            Intent().apply {
                action = "com.obmemex.nowtvlauncher.INBOX_MESSAGE_CLEAR"
                putExtra("inbox_intent_key", GsonUtils.toJson(message))
                app.sendBroadcast(this)
            }
        }
        if(messageId == closeJobId)
            closeJob?.cancel()
    }

    fun fetchMessageStatus() {
        // Sharing fetchStatusJob lets clearData and fetchLatestOneMessage cancel this request too.
        fetchStatusJob = scope.launch {
            repo.getInboxMessageList().let {
                if (it is HttpApiResult.Success) {
                    // all() is true for an empty list, so an empty inbox reports (0, true).
                    val hasAllRead = it.value.messageList.all { m ->
                        m.isRead
                    }
                    val size = it.value.messageList.size
                    messageInboxStatusLiveData.postValue(Pair(size, hasAllRead))
                }
            }
        }
    }

    fun clearData(){
        try {
            fetchStatusJob?.cancel()
            fetchStatusJob = null
            fetchU3Job?.cancel()
            fetchU3Job = null
        }catch (ex:Exception){

        }
        // postValue delivers asynchronously, so observers see the reset on a later main-thread
        // pass.
        messageInboxStatusLiveData.postValue(Pair(0, false))
    }
}
