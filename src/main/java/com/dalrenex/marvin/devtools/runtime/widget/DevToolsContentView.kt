/*
 * Hosts the dev tools panel: a toolbar above a list of dev tool groups, plus a content area that
 * shows one opened group. Groups arrive by injection, and on attach every ActiveComponents
 * emission rebuilds the list from the groups whose shouldShow accepts it. Tapping a group fills
 * the content area and switches the spring toggle to it. The toolbar's back arrow or the device
 * back key switches back to the list, while the close icon asks the host to collapse.
 */
package com.dalrenex.marvin.devtools.runtime.widget

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.KeyEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.toAdapter
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.android.colorPrimary
import com.dalrenex.android.getDrawableCompat
import com.dalrenex.android.hostLifecycleOwner
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.FeaturesDevtoolsContentBinding
import com.dalrenex.marvin.devtools.core.ActiveComponents
import com.dalrenex.marvin.devtools.core.CustomDevToolGroup
import com.dalrenex.marvin.devtools.core.DevToolGroup
import com.dalrenex.marvin.devtools.core.DevToolHost
import com.dalrenex.marvin.devtools.core.SimpleDevToolGroup
import com.dalrenex.marvin.inject.injector
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import com.dalrenex.rebound.alphaSpring
import com.dalrenex.rebound.springToggle
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/** Top-level view for properly handling device back-button in [DevToolsView] hierarchy. */
@SuppressLint("ViewConstructor")
class DevToolsContentView(
  private val activity: FragmentActivity,
  private val activeComponents: Observable<ActiveComponents>,
  private val host: DevToolHost
) : ConstraintLayout(activity) {

  /**
   * Filled by the injector in init, so it is set before onAttachedToWindow reads it.
   */
  @Inject internal lateinit var devToolGroups: Set<@JvmSuppressWildcards DevToolGroup>

  private val binding = FeaturesDevtoolsContentBinding.inflate(context.layoutInflater, this)

  /**
   * Cross-fades the content layout and the recycler view. The recycler starts at 1.0, so the group
   * list is what shows first.
   */
  private val springToggle = springToggle(
      binding.contentLayout.alphaSpring(),
      binding.recyclerView.alphaSpring(initialValue = 1.0)
  )

  /**
   * Read once from the theme's primary color and applied to every group icon.
   */
  @ColorInt private val itemIconTint = context.colorPrimary

  /**
   * Binds each group's title, summary and icon into a list row; a click opens that group.
   */
  private val groupBinder = binder<DevToolGroup, SimpleListItemView>(R.layout.simple_list_item_view_item) { _, group, _, _ ->
    title = group.title
    summary = group.summary
    icon = context.getDrawableCompat(group.iconRes)
    iconTint = ColorStateList.valueOf(itemIconTint)
    setOnClickListener { activateGroup(group) }
  }

  init {
    injector.inject(this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    binding.toolbar.run {
      setTitle(R.string.features_devtools_title)
      setNavigationIcon(R.drawable.ic_close)
      setNavigationOnClickListener { host.collapse() }
    }

    // AutoDispose ends this subscription with the host lifecycle owner. Each emission builds a
    // fresh adapter. For example, groups with priorities 5, 0 and 2 are listed as 5, 2, 0, and
    // groups whose shouldShow returns false are dropped.
    activeComponents
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(hostLifecycleOwner)))
        .subscribe { components ->
          val adapter = devToolGroups
              .filter { it.shouldShow(components) }
              .sortedByDescending { it.priority }
              .toAdapter(groupBinder)
          binding.recyclerView.adapter = adapter.toRecyclerAdapter()
        }
  }

  /**
   * Back is handled only on key up. If onBackPress declines, or for any other key or action, the
   * event goes to the default dispatch.
   */
  override fun dispatchKeyEvent(event: KeyEvent): Boolean =
    if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK && onBackPress()) {
      true
    } else {
      super.dispatchKeyEvent(event)
    }

  private fun activateGroup(group: DevToolGroup) {
    // Custom groups build their own view, while simple groups get a DevToolsView over their tools.
    val view = when (group) {
      is CustomDevToolGroup -> group.viewFactory(context, host)
      is SimpleDevToolGroup -> DevToolsView(activity, host, group.tools)
    }
    binding.toolbar.run {
      setTitle(group.title)
      setNavigationIcon(com.dalrenex.marvin.R.drawable.ic_arrow_back)
      setNavigationOnClickListener { onBackPress() }
    }
    // The old content is removed first, so only the opened group's view remains before the toggle
    // switches to it.
    binding.contentLayout.run {
      removeAllViews()
      addView(view)
      springToggle.activate(this)
    }
  }

  /**
   * When the content layout is visible, this restores the list toolbar, switches back to the list
   * and returns true. Otherwise it returns false, so the caller passes the event on.
   */
  private fun onBackPress(): Boolean {
    val contentLayout = binding.contentLayout

    return if (contentLayout.visibility == View.VISIBLE) {
      binding.toolbar.run {
        setTitle(R.string.features_devtools_title)
        setNavigationIcon(R.drawable.ic_close)
        setNavigationOnClickListener { host.collapse() }
      }
      springToggle.activate(binding.recyclerView)
      true
    } else {
      false
    }
  }
}
