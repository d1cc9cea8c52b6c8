/*
 * Full-screen dialog that nests a WeatherCameraFragment in fullscreen mode. create stores the
 * camera info and starting orientation index under the shared KEY_ constants. The property
 * delegates read them back, and onContentViewCreated builds the child from them on first creation
 * only. The back button dismisses the dialog, and the binding is usable only between
 * onCreateContentView and onDestroyView.
 */
package com.dalrenex.marvin.weatherCameras

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dalrenex.android.intArgument
import com.dalrenex.core.DialogLayout
import com.dalrenex.core.withArguments
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.databinding.WeatherCameraFullscreenDialogFragmentBinding
import com.dalrenex.marvin.inject.DialogFragmentInjector

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeatherCameraFullscreenDialogFragment : BaseDialogFragment() {
  /**
   * No fullscreen flag is stored; the child is always created with true.
   */
  companion object {
    @JvmStatic
    fun create(info: CameraInfo, selectedIndex: Int) = WeatherCameraFullscreenDialogFragment().withArguments(
      KEY_CAMERA_INFO to info,
      KEY_SELECTED_INDEX to selectedIndex
    )
  }

  override val layout: DialogLayout
    get() = DialogLayout.FILL_PARENT

  private var _binding: WeatherCameraFullscreenDialogFragmentBinding? = null
  private val binding: WeatherCameraFullscreenDialogFragmentBinding
    get() = _binding!!

  // Reads the camera info from the fragment arguments; it must be present.
  private val info by object : ReadWriteProperty<Fragment, CameraInfo> {
    /**
     * API 33 and later use the typed getParcelable; older releases use the deprecated form with a
     * safe cast, and requireNotNull throws IllegalArgumentException when the entry is absent or
     * not a CameraInfo.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): CameraInfo {
      val bundle = thisRef.requireArguments()
      val value = if (Build.VERSION.SDK_INT >= 33) {
        bundle.getParcelable(KEY_CAMERA_INFO, CameraInfo::class.java)
      } else {
        @Suppress("DEPRECATION")
        bundle.getParcelable<Parcelable>(KEY_CAMERA_INFO) as? CameraInfo
      }
      return requireNotNull(value)
    }

    /**
     * Writes back into the arguments bundle, which must already exist.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: CameraInfo) {
      thisRef.requireArguments().putParcelable(KEY_CAMERA_INFO, value)
    }
  }
  private val selectedIndex by intArgument(KEY_SELECTED_INDEX)

  override fun onCreateContentView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = WeatherCameraFullscreenDialogFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onContentViewCreated(view, savedInstanceState)
    // After recreation the child fragment manager restores the nested fragment, so adding it again
    // would stack a duplicate.
    if (savedInstanceState == null) {
      val fragment = WeatherCameraFragment.create(info, selectedIndex, true)
      // Commits synchronously without the saved-state check, so the child exists before this
      // method returns.
      childFragmentManager.beginTransaction()
        .add(R.id.fragmentContainerView, fragment, null)
        .commitNowAllowingStateLoss()
    }
    binding.backButton.setOnClickListener { dismissAllowingStateLoss() }
  }

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }

  override fun inject(injector: DialogFragmentInjector) {
    injector.inject(this)
  }
}
