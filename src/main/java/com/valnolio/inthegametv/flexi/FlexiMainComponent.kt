package com.valnolio.inthegametv.flexi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.children
import com.valnolio.inthegametv.databinding.FlexiMainComponentBinding
import com.valnolio.inthegametv.flexi.components.base.FlexiBaseComponent
import com.valnolio.inthegametv.flexi.components.base.IFlexiWaitable
import com.valnolio.inthegametv.flexi.components.interact.FlexiButtonComponent
import com.valnolio.inthegametv.flexi.components.layout.FlexiObjectComponent
import com.valnolio.inthegametv.flexi.domain.model.DataItem
import com.valnolio.inthegametv.flexi.domain.model.Flexi
import com.valnolio.inthegametv.flexi.domain.model.FlexiInteractionOptions
import com.valnolio.inthegametv.interaction.common.LifecycleAwareFrameLayout
import com.valnolio.inthegametv.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull

/** The top level flexi component, hosting the flexi renderer.
 */

class FlexiMainComponent : LifecycleAwareFrameLayout {

    /**
     * Created directly with this view, so it lives only as long as this view instance.
     */
    private val viewModel: FlexiMainComponentViewModel = FlexiMainComponentViewModel()
    @PublishedApi
    internal lateinit var binding: FlexiMainComponentBinding

    /**
     * Invoked by [onClose] to request that the Flexi is closed.
     *
     */
    var onCloseDelegate : ()->Unit = {}
    var onEngageDelegate : (FlexiButtonComponent, Boolean) -> Unit = { _, _ -> }
    /**
     * Holds zero time and zero duration until updateTimer is first called.
     */
    private val _timerState = MutableStateFlow(TimerState(0,0))
    val timerState: StateFlow<TimerState> = _timerState.asStateFlow()

    /**
     * Constructor for normal layout parsing.
     *
     * This class inflates the layout file associated with this class:
     *
     *
     * `flexi_main_component.xml`
     *
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initializeLayout()
    }

    /**
     * Constructor for normal layout parsing.
     *
     * This class inflates the layout file associated with this class:
     *
     *
     * `flexi_main_component.xml`
     *
     *
     * @param context
     * @param attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeLayout()
    }

    /** Constructor for normal layout parsing.
     *
     * This class inflates the layout file associated with this class:
     *
     * `flexi_main_component.xml`
     *
     * @param context
     */
    constructor(context: Context) : super(context) {
        initializeLayout()
    }

    /**
     * Retrieves the current focus able list.
     *
     * @return An ordered list of the focus able view components.
     */
    val focusableList: List<FlexiBaseComponent<*>>
        get() = binding.renderer.focusableList

    /**
     * The presentation attached to the view model.  Setting it locks the renderer's presentable state and attaches
     * the new presentation to the view model.
     *
     */
    var flexiPresentation: FlexiPresentation?
        get() = viewModel.flexiModel.value
        set(flexiPresentation) {
            // The lock is taken before the model is attached, so awaitPresentableLock waits for
            // the renderer to mark the new presentation ready rather than returning on the state
            // left by the previous one.
            IFlexiWaitable.tryLock(binding.renderer.presentingLock.presentableState)

            viewModel.onAttachModel(flexiPresentation)
        }

    /**
     * Returns the renderer's children of the specified object component type. If none are found, an empty
     * list is returned.
     *
     * @return A list of object components.
     */
    inline fun <reified T: FlexiObjectComponent> getObjectsIfAny(): List<T> {
        // Only direct children of the renderer are checked. Components nested deeper are not
        // returned.
        return binding.renderer.children.filterIsInstance<T>().toList()
    }

    fun commitClosing() {
        binding.renderer.commitClosing()
    }

    /**
     * Retrieves the initial focus for the current presentation.
     *
     * @return the initial focus view if any.
     */
    val initialFocus: FlexiBaseComponent<*>?
        get() = binding.renderer.initialFocus

    fun updateTimer(time: Long, duration: Long) {
        // StateFlow drops a value equal to the current one, and TimerState is a data class, so
        // repeating the same time and duration emits nothing to collectors.
        _timerState.value = TimerState(time = time, duration = duration)
    }

    /**
     * Waits/suspends until the renderer's presentable state indicates that it is ready to be shown.
     *
     * If the time out is reached the method returns/aborts waiting.
     *
     * @param timeout The timeout period to wait.
     */
    suspend fun awaitPresentableLock(timeout: Long): Boolean {
        return IFlexiWaitable.waitTillReady(binding.renderer.presentingLock.presentableState, timeout)
    }

    /**
     * Logs the close request and delegates it to [onCloseDelegate].
     *
     */
    fun onClose() {
        Logger.d(
            this.javaClass.simpleName,
            "onError call onErrorDelegate()"
        )
        onCloseDelegate()
    }

    /**
     * Instruct the renderer to present the referenced gallery item.
     *
     * @param tag The tag of the gallery item to display
     * @param classIds The class ids passed on to the renderer along with the gallery item
     */
    fun displayGalleryItem(tag: String, classIds: List<String>) {
        binding.renderer.displayGalleryItem(tag, classIds)
    }

    /**
     * Suspends until the renderer reports a status.
     */
    suspend fun waitTillRendererReady(): FlexiRenderer.FlexiRendererStatus? {
        // Null statuses are skipped. The result is null only if the flow completes without ever
        // emitting a non-null status.
        return binding.renderer.flexiRendererStatus.firstOrNull { it != null }
    }

    /**
     * Inflates the layout and binds it to the view model and to this lifecycle owner.
     */
    private fun initializeLayout() {

        // Passing true attaches the inflated root to this view. Setting this view as
        // lifecycleOwner lets the binding's observed values follow this view's lifecycle.
        binding =
            FlexiMainComponentBinding.inflate(LayoutInflater.from(context), this, true)
                .also { it.viewModel = viewModel }
                .also { it.lifecycleOwner = this }

    }

    data class InteractionRequest(
        val dataItems: List<DataItem>,
        val feedbackTimeSeconds: Int?,
        val id: String,
        val answer: String)

    data class InteractionResult(
        val updatedDataItems:List<DataItem>,
        val correctAnswer: String?,
        val userAnswer: String?,
        val prize: String?
    )

    data class PrepareInteractionConfig(
        val title: String,
        val dataItems: List<DataItem>,
        val userAnswer: String?,
        val correctAnswer: String?
    )

    /**
     * Utility model required to layout and render a Flexi presentation.  The contained flexi is prepared with the
     * given dimensions when the model is created.
     *
     * @property flexi which contains all the data required to initialize the presentation.
     * @property interactionOptions view needs to present interactions.
     * @property containerWidth which represents the initial rendering width of the flexi presentation view
     * @property containerHeight which represents the initial rendering height of the flexi presentation view
     * @property screenWidth which represents the width of the screen.
     * @property screenHeight which represents the height of the screen.
     * @property portraitContainerWidth optional container width used in portrait layout.
     * @property portraitContainerHeight optional container height used in portrait layout.
     * @property mainScope The main coroutine scope to base all non suspending work on
     * @property isInterruptible Determines if an interruption call (call/music or emergency) may take the focus away from the app
     * @property isRawData If the data was supplied by the launcher (instead of retrieved via data url)
     * @property closeByTimer Whether this presentation should close when the timer runs out
     */
    data class FlexiPresentation(
        val flexi: Flexi,
        val interactionOptions: FlexiInteractionOptions,
        val containerWidth: Int,
        val containerHeight: Int,
        val screenWidth: Int,
        val screenHeight: Int,
        val portraitContainerWidth: Double?,
        val portraitContainerHeight: Double?,
        val mainScope: CoroutineScope,
        var isInterruptible: Boolean = true,
        var isRawData: Boolean = false,
        var closeByTimer: Boolean = true
    ) {

        /**
         * Flexi is prepared whenever this class is constructed, and copy() also runs this block,
         * so every copy prepares the same flexi instance again with the copy's dimensions.
         */
        init {

            flexi.prepare(
                containerWidth,
                containerHeight,
                screenWidth,
                screenHeight,
                portraitContainerWidth,
                portraitContainerHeight
            )
        }
        /**
         * False when the launch settings are absent or the timeout is zero or negative.
         */
        val waitOnReady: Boolean
            get() {
                return waitOnReadyTimeout > 0
            }

        val waitOnReadyTimeout: Long
            get() {
                // A missing launch section gives 0, which turns waitOnReady off.
                return flexi.flexiModel.launch?.waitOnReadyNotNull ?: 0
            }
        /**
         * Copies made with copy() share this mainScope, so disposing any one of them cancels work
         * for all of them, and a cancelled scope cannot start new coroutines.
         */
        fun dispose() {
            mainScope.cancel()
        }
    }

    data class TimerState (val time: Long, val duration: Long)
}
