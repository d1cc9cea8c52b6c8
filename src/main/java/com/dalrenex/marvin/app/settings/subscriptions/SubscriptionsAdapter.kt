/*
 * Turns each SubscriptionEntry into a row of the fragment's ListView. Section entries become
 * section-header text views. Every other kind becomes a KeyValueRowView, and support text is
 * aligned to the start. Tap handling comes from two callbacks that the fragment assigns after
 * building the adapter, and rows of other kinds get their listener cleared. A new view is inflated
 * on every call, and convertView is ignored.
 */
package com.dalrenex.marvin.app.settings.subscriptions

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.widget.KeyValueRowView

class SubscriptionsAdapter(
    context: Context,
    entries: List<SubscriptionEntry>
) : ArrayAdapter<SubscriptionEntry>(context, R.layout.key_value_row_view, entries) {

    /**
     * Assigned by the fragment and run when a Detail row is tapped; while it is null, taps do
     * nothing.
     */
    var onSubscriberDetailsClick: (() -> Unit)? = null
    /**
     * Same for SecureAccount rows.
     */
    var onSecureAccountClick: (() -> Unit)? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val entry = getItem(position)
        val view = when (entry) {
            is SubscriptionEntry.Section -> {
                View.inflate(context, R.layout.list_section_item, null).apply {
                    this as TextView
                    text = entry.label
                }
            }
            else -> KeyValueRowView(context, entry?.label, entry?.value).apply {
                if (entry is SubscriptionEntry.SupportInfo) {
                    setValueGravity(Gravity.START)
                }
            }
        }

        // Only Detail and SecureAccount rows react to taps; every other kind has no listener.
        when (entry) {
            is SubscriptionEntry.Detail ->
                view.setOnClickListener {
                    onSubscriberDetailsClick?.invoke()
                }
            is SubscriptionEntry.SecureAccount ->
                view.setOnClickListener {
                    onSecureAccountClick?.invoke()
                }
            else -> view.setOnClickListener(null)
        }

        return view
    }
}
