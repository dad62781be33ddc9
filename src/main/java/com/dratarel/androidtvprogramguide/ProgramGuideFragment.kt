package com.dratarel.androidtvprogramguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dratarel.androidtvprogramguide.databinding.ProgramguideFragmentBinding
import com.dratarel.androidtvprogramguide.databinding.ProgramguideItemProgramContainerBinding
import com.dratarel.androidtvprogramguide.entity.ProgramGuideChannel
import com.dratarel.androidtvprogramguide.entity.ProgramGuideSchedule
import com.dratarel.androidtvprogramguide.item.ProgramGuideItemView

/**
 * The program guide: channels down the left (logo, name, a star for a favourite), their schedules as rows of cells on one time axis
 * (half an hour is R.dimen.programguide_width_per_half_hour wide), the timeline above, a
 * current-time line and a jump-to-live button. A subclass loads the data and hands it over with
 * [setData]; it hears about focused, clicked and long-pressed cells through [onScheduleSelected],
 * [onScheduleClicked] and [onScheduleLongClicked].
 */
abstract class ProgramGuideFragment<T> : Fragment() {

    /** What the guide shows: a loading state, an error message, or the grid. */
    sealed class State {
        object Loading : State()
        data class Error(val message: String?) : State()
        object Content : State()
    }

    private var _binding: ProgramguideFragmentBinding? = null
    protected val binding: ProgramguideFragmentBinding
        get() = _binding!!

    var state: State = State.Loading
        set(value) {
            field = value
            _binding?.let { applyState(it, value) }
        }

    protected var guideChannels: List<ProgramGuideChannel> = emptyList()
        private set
    protected var guideSchedules: Map<String, List<ProgramGuideSchedule<T>>> = emptyMap()
        private set
    protected var timelineStartMillis = 0L
        private set
    protected var timelineEndMillis = 0L
        private set

    private val rowAdapter = RowAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProgramguideFragmentBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.programguideGrid.adapter = rowAdapter
        binding.programguideGrid.setOnTimeOffsetChangedListener { offset ->
            binding.programguideTimeRow.scrollTo(offset, 0)
            updateTimeIndicator()
        }
        binding.programguideJumpToLive.setOnClickListener { scrollToTime(System.currentTimeMillis()) }
        if (timelineEndMillis > timelineStartMillis) {
            binding.programguideTimeRow.setTimeline(timelineStartMillis, timelineEndMillis, widthPerHalfHour())
            updateTimeIndicator()
        }
        applyState(binding, state)
    }

    override fun onDestroyView() {
        binding.programguideGrid.adapter = null
        super.onDestroyView()
        _binding = null
    }

    fun getProgramGuideGrid(): ProgramGuideGridView = binding.programguideGrid

    /**
     * Shows the channels with their schedules (keyed by channel id) on the axis from startMillis
     * to endMillis, and switches to the content state.
     */
    fun setData(
        channels: List<ProgramGuideChannel>,
        schedules: Map<String, List<ProgramGuideSchedule<T>>>,
        startMillis: Long,
        endMillis: Long
    ) {
        guideChannels = channels
        guideSchedules = schedules
        timelineStartMillis = startMillis
        timelineEndMillis = endMillis
        _binding?.let {
            it.programguideTimeRow.setTimeline(startMillis, endMillis, widthPerHalfHour())
            rowAdapter.notifyDataSetChanged()
            updateTimeIndicator()
        }
        state = State.Content
    }

    /** Scrolls every row so that the given moment is at the left edge of the grid. */
    fun scrollToTime(millis: Long) {
        binding.programguideGrid.setTimeOffsetPx(pixelsFor(millis - timelineStartMillis))
    }

    /** Focuses the first cell of the channel's row that matches. Returns whether one was found. */
    fun focusSchedule(channelId: String, match: (ProgramGuideSchedule<T>) -> Boolean): Boolean {
        val row = guideChannels.indexOfFirst { it.id == channelId }
        if (row < 0) return false
        val schedule = guideSchedules[channelId]?.firstOrNull(match) ?: return false
        binding.programguideGrid.setSelectedPosition(row)
        binding.programguideGrid.post {
            // The row's cells are the schedules inside the timeline, so the cell is found by its schedule.
            val programs = binding.programguideGrid.findViewHolderForAdapterPosition(row)?.itemView
                ?.findViewById<ViewGroup>(R.id.programguide_row_programs) ?: return@post
            (0 until programs.childCount).map { programs.getChildAt(it) }
                .firstOrNull { (it as? ProgramGuideItemView)?.schedule === schedule }?.requestFocus()
        }
        return true
    }

    /** Shows the channels' changed names, logos or favourite marks again, keeping the programme cells. */
    fun refreshChannels() {
        _binding?.let { rowAdapter.notifyItemRangeChanged(0, guideChannels.size, CHANNEL_ONLY) }
    }

    /** The focused cell changed; schedule is null when focus left the grid's cells. */
    protected open fun onScheduleSelected(schedule: ProgramGuideSchedule<T>?) {}

    protected open fun onScheduleClicked(schedule: ProgramGuideSchedule<T>) {}

    /** A long press (OK held) on a cell; returns whether it was handled. */
    protected open fun onScheduleLongClicked(schedule: ProgramGuideSchedule<T>): Boolean = false

    /** The cell text of a slot without a programme. */
    protected open fun gapTitle(): String = ""

    private fun applyState(b: ProgramguideFragmentBinding, state: State) {
        b.programguideErrorMessage.visibility = if (state is State.Error) View.VISIBLE else View.GONE
        b.programguideErrorMessage.text = (state as? State.Error)?.message
        b.programguideGrid.visibility = if (state is State.Content) View.VISIBLE else View.INVISIBLE
        b.programguideTimeRow.visibility = b.programguideGrid.visibility
    }

    private fun widthPerHalfHour(): Int = resources.getDimensionPixelSize(R.dimen.programguide_width_per_half_hour)

    private fun pixelsFor(durationMillis: Long): Int =
        (durationMillis * widthPerHalfHour() / (30L * 60 * 1000)).toInt()

    private fun updateTimeIndicator() {
        val now = System.currentTimeMillis()
        val indicator = binding.programguideCurrentTimeIndicator.root
        val x = pixelsFor(now - timelineStartMillis) - binding.programguideGrid.getTimeOffsetPx()
        // Shown only while the moment lies inside the visible window (not over the channel column).
        if (now in timelineStartMillis until timelineEndMillis && x >= 0) {
            indicator.visibility = View.VISIBLE
            indicator.translationX = x.toFloat()
        } else {
            indicator.visibility = View.GONE
        }
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = guideChannels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.programguide_item_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            val channel = guideChannels[position]
            holder.itemView.findViewById<TextView>(R.id.programguide_channel_name).text = channel.name
            holder.itemView.findViewById<ImageView>(R.id.programguide_channel_favorite).visibility =
                if (channel.favorite == true) View.VISIBLE else View.GONE
            if (CHANNEL_ONLY !in payloads) onBindViewHolder(holder, position)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Glide.with(holder.itemView).load(guideChannels[position].imageUrl)
                .into(holder.itemView.findViewById<ImageView>(R.id.programguide_channel_image))
            val row = holder.itemView.findViewById<LinearLayout>(R.id.programguide_row_programs)
            row.removeAllViews()
            val now = System.currentTimeMillis()
            val inflater = LayoutInflater.from(row.context)
            // Where the last cell ended: a slot starting later (the box's DTT programmes leave gaps) stands at its time.
            var placed = timelineStartMillis
            guideSchedules[guideChannels[position].id].orEmpty().forEach { schedule ->
                // Clip each slot to the visible axis.
                val start = maxOf(schedule.startsAtMillis, timelineStartMillis, placed)
                val end = minOf(schedule.endsAtMillis, timelineEndMillis)
                if (end <= start) return@forEach
                val cell: ProgramGuideItemView = ProgramguideItemProgramContainerBinding.inflate(inflater, row, false).root
                cell.setValues(schedule, gapTitle(), now)
                cell.setOnClickListener { onScheduleClicked(schedule) }
                cell.setOnLongClickListener { onScheduleLongClicked(schedule) }
                cell.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onScheduleSelected(schedule) }
                row.addView(cell, LinearLayout.LayoutParams(pixelsFor(end - start), ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    leftMargin = pixelsFor(start - placed)
                })
                placed = end
            }
            row.scrollTo(binding.programguideGrid.getTimeOffsetPx(), 0)
        }
    }

    private companion object {
        /** The payload of a rebind that shows only the channel cell again. */
        const val CHANNEL_ONLY = "channel"
    }
}
