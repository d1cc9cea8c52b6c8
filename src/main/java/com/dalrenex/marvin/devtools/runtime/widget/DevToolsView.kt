/*
 * Shows the given dev tools as a vertical list, one row per tool with its title, summary and an
 * optional action button. Rows are made by itemBinder, and the adapter is built when the view is
 * attached, with tools sorted by title. Each tool's refresh stream is merged so that any emission
 * redraws every row on the main thread. That subscription is bound to hostLifecycleOwner through
 * AutoDispose. Tapping a button runs the tool's action with the activity and collapses the host if
 * the action returns true.
 */
package com.dalrenex.marvin.devtools.runtime.widget

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.hostLifecycleOwner
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.databinding.FeaturesDevtoolsItemBinding
import com.dalrenex.marvin.devtools.core.DevTool
import com.dalrenex.marvin.devtools.core.DevToolHost
import com.dalrenex.marvin.poweradapters.Binder
import com.dalrenex.marvin.poweradapters.ViewHolder as BindingViewHolder
import com.dalrenex.marvin.poweradapters.toAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

@SuppressLint("ViewConstructor")
class DevToolsView(
    private val activity: FragmentActivity,
    private val host: DevToolHost,
    private val tools: List<DevTool>
) : RecyclerView(activity) {

    init {
        // RecyclerView lays out no rows without a layout manager, so one is set before any adapter
        // arrives.
        layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Creates a view holder per row and fills it from the bound item, which is cast to DevTool.
     */
    private val itemBinder = Binder(FeaturesDevtoolsItemBinding::class.java, DevTool::class.java) { parent ->
        val binding = FeaturesDevtoolsItemBinding.inflate(parent.context.layoutInflater, parent, false)
        object : BindingViewHolder(binding) {
            override fun onBind(boundItem: Any) {
                val item = boundItem as DevTool
                binding.titleView.text = item.title(context)
                binding.summaryView.text = item.summary(context)
                // A null buttonLabel sets the text to null, and the visibility step below hides
                // the button.
                binding.actionButton.text = item.buttonLabel?.invoke(context)
                binding.actionButton.setOnClickListener {
                    // Only a true result collapses the host; false leaves the list open.
                    if (item.action(activity)) {
                        host.collapse()
                    }
                }
                binding.actionButton.visibility = if (item.buttonLabel != null) View.VISIBLE else View.GONE
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilt on each attach and sorted by each title in the current context: tools titled
        // "Network" and "Cache" list "Cache" first.
        val adapter = tools
            .sortedBy { it.title(context) }
            .toAdapter(itemBinder)
        setAdapter(adapter)

        // Tools with a null refresh are skipped, and an empty list gives a stream that completes
        // without emitting.
        Observable.merge(tools.mapNotNull { it.refresh })
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(hostLifecycleOwner)))
            .subscribe { adapter.notifyDataSetChanged() }
    }
}
