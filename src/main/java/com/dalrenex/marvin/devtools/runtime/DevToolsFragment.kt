/*
 * Shows the developer tools as a fixed-size dialog whose body is a DevToolsContentView built from
 * the injected ActiveComponents stream. The view binding is inflated in onCreateContentView, the
 * content view is added in onContentViewCreated, and both references are cleared in onDestroyView.
 * While the view exists, the first false from DevToolsController.isEnabled dismisses the dialog. A
 * back press goes to the content view first, and collapse requests from the content also dismiss.
 */
package com.dalrenex.marvin.devtools.runtime

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.core.DialogLayout
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.databinding.FeaturesDevtoolsFragmentBinding
import com.dalrenex.marvin.devtools.core.ActiveComponents
import com.dalrenex.marvin.devtools.core.DevToolHost
import com.dalrenex.marvin.devtools.runtime.widget.DevToolsContentView
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.rx.filterFalse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class DevToolsFragment : BaseDialogFragment(), DevToolHost {
  private var _binding: FeaturesDevtoolsFragmentBinding? = null
  /**
   * Throws if read before onCreateContentView or after onDestroyView, so use it only while the
   * view exists.
   */
  private val binding get() = _binding!!

  private var content: DevToolsContentView? = null

  override val layout = DialogLayout.FIXED_SIZE

  @Inject
  internal lateinit var devToolsController: DevToolsController

  @Inject
  internal lateinit var activeComponents: Observable<ActiveComponents>

  override fun inject(injector: DialogFragmentInjector) {
    injector.inject(this)
  }

  override fun onCreateContentView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = FeaturesDevtoolsFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onContentViewCreated(view, savedInstanceState)
    // Passing this as host lets the content view call collapse, which dismisses the dialog.
    content = DevToolsContentView(
      activity = requireActivity(),
      activeComponents = activeComponents,
      host = this,
    )
    binding.root.addView(content)

    // Only the first false emission is acted on, and the subscription is disposed with the view
    // lifecycle, so dismiss never runs after the view is destroyed.
    devToolsController.isEnabled()
      .filterFalse()
      .take(1)
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
      .subscribe { dismiss() }
  }

  override fun onDestroyView() {
    // Dropping both references after the view is destroyed stops the fragment from holding views
    // that are no longer shown.
    _binding = null
    content = null
    super.onDestroyView()
  }

  override fun onBackPressed(): Boolean {
    // Only a synthesized ACTION_UP back key is sent; if the content view handles it, the press
    // stops here and the dialog stays open.
    return if (content?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)) == true) {
      // Content view captured the event, do not go any further.
      true
    } else {
      super.onBackPressed()
    }
  }

  override fun collapse() {
    dismiss()
  }
}
