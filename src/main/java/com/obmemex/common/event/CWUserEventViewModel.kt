/*
 * Exposes an upload action that launches a coroutine in the ViewModel's scope and collects the
 * manager's upload flow. Each stage (start, completion, error, emission) is only logged. Callers
 * observe result, a read-only view of a state flow that starts as an empty string.
 */
package com.obmemex.common.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmemex.library_logger.PccwLogger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CWUserEventViewModel @Inject constructor(val manager: CWUserEventManager) : ViewModel() {

    private val _result = MutableStateFlow("")
    val result: StateFlow<String>
        get() = _result

    fun upload(event: CWEvent) {
        viewModelScope.launch {
            manager.upload(event)
                .onStart {
                    PccwLogger.d(TAG, "onStart")
                }
                .onCompletion {
                    PccwLogger.d(TAG, "onCompletion")
                }
                .catch {
                    PccwLogger.d(TAG, "onError_" + it.message)
                }
                .flowOn(Dispatchers.IO).collect {
                    PccwLogger.d(TAG, "collect")
                }

        }
    }

    companion object {
        private const val TAG = "CWUserEventViewModel"
    }
}
