/*
 * Shows when the data was last updated and last checked, next to a refresh button whose clicks go
 * to a settable callback. Setting either time redraws both texts, but only when the value actually
 * changes.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.smartbrief.databinding.SbInfoViewBinding
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.properties.Delegates

class SBInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var onRefreshClick: (() -> Unit)? = null

    private val binding = SbInfoViewBinding.inflate(
        context.layoutInflater,
        this
    )
    /**
     * The zone is read once, at construction, so a later change of the device zone does not affect
     * this formatter.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("dd/MM/yy, HH:mm a").withZone(ZoneId.systemDefault())

    var lastDataUpdateTime: Instant? by Delegates.observable<Instant?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) updateView()
    }

    var lastDataUpdateCheckTime: Instant? by Delegates.observable<Instant?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) updateView()
    }

    init {
        // onRefreshClick is read at click time, so it can be assigned after construction. While it
        // is null, clicks do nothing.
        binding.refreshButton.setOnClickListener {
            onRefreshClick?.invoke()
        }

        // Draws the '...' placeholders, because both times start null and the observers fire only
        // on a change.
        updateView()
    }

    private fun updateView() {
        val updateDate = lastDataUpdateTime?.let { timeFormatter.format(it) } ?: "..."
        binding.lastDataUpdate.text = resources.getString(R.string.data_updated, updateDate)

        val checkDate = lastDataUpdateCheckTime?.let { timeFormatter.format(it) } ?: "..."
        binding.lastDataUpdateCheck.text = resources.getString(R.string.data_last_checked, checkDate)
    }
}
