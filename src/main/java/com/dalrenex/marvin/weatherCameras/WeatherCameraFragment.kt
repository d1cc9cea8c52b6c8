/*
 * Shows one camera's images for a chosen orientation, stepping through that orientation's files on
 * a timer. Arguments supply the camera info, starting orientation index and fullscreen flag.
 * onViewCreated labels and hides tab buttons, then checks the starting tab, whose listener pushes
 * the index into selectedIndexRelay. Each onResume subscribes to that relay and restarts a ticker
 * whose ticks pick a file for loadFile, which sets the age caption and loads a thumbnail, then a
 * view-sized full image. Views are reachable only between onCreateView and onDestroyView.
 */
package com.dalrenex.marvin.weatherCameras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEachIndexed

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import coil.util.CoilUtils

import com.dalrenex.android.boolArgument
import com.dalrenex.android.intArgument
import com.dalrenex.android.parcelableArgument
import com.dalrenex.android.replaceLast
import com.dalrenex.android.setTextOrInvisible
import com.dalrenex.coil.load
import com.dalrenex.core.withArguments
import com.dalrenex.core.withNoTitle
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.databinding.WeatherCameraFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.rx.behaviorRelay

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import org.slf4j.LoggerFactory

/**
 * Argument keys; WeatherCameraFragment reads and writes the same strings as literals, so both must
 * change together.
 */
internal const val KEY_CAMERA_INFO = "cameraInfo"
internal const val KEY_SELECTED_INDEX = "selectedIndex"
internal const val KEY_FULLSCREEN = "fullscreen"

class WeatherCameraFragment : BaseFragment() {

    private val log = LoggerFactory.getLogger(WeatherCameraFragment::class.simpleName!!)

    /**
     * Read from the bundle that create fills, under keys that must match the literals there.
     */
    private val info: CameraInfo by parcelableArgument<CameraInfo>("cameraInfo")
    private val selectedIndex by intArgument("selectedIndex")
    private val fullscreen by boolArgument("fullscreen")
    private val orientations by lazy { info.orientations }

    /**
     * Current orientation index, seeded with 0; the tab listener writes it, and onResume's stream
     * and createFullscreenFragment read it.
     */
    private val selectedIndexRelay = behaviorRelay(0)

    /**
     * A button's position in this list is its orientation index, so at most six orientations can
     * be selected; ids not listed map to -1.
     */
    private val buttonIds = listOf(
        R.id.orientation1Button,
        R.id.orientation2Button,
        R.id.orientation3Button,
        R.id.orientation4Button,
        R.id.orientation5Button,
        R.id.orientation6Button,
    )

    /**
     * Non-null only from onCreateView until onDestroyView; binding throws a NullPointerException
     * outside that window.
     */
    private var viewBinding: WeatherCameraFragmentBinding? = null
    private val binding get() = viewBinding!!

    companion object {
        @JvmStatic
        fun create(info: CameraInfo, selectedIndex: Int, fullscreen: Boolean): WeatherCameraFragment {
            // Keys must match the argument delegates above; the fullscreen dialog passes true when
            // it nests this fragment.
            return WeatherCameraFragment().withArguments(
                "cameraInfo" to info,
                "selectedIndex" to selectedIndex,
                "fullscreen" to fullscreen
            )
        }
    }

    val title: String
        get() = info.name

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes tab bar children are TextViews ordered like buttonIds; with two orientations,
        // children 2 to 5 are hidden.
        binding.tabBar.forEachIndexed { index, v ->
            if (index >= orientations.size) {
                v.visibility = View.GONE
            } else {
                (v as TextView).text = orientations[index].name.uppercase()
            }
        }

        // Only check events forward an index, so the uncheck of the previous button sends nothing.
        binding.tabBar.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                selectedIndexRelay.accept(buttonIds.indexOf(checkedId))
            }
        }

        // Fullscreen drops the age caption and image background; otherwise the image's bottom is
        // constrained to the tab bar's top.
        if (fullscreen) {
            binding.imageAgeText.visibility = View.GONE
            binding.weatherCamImage.background = null
        } else {
            binding.weatherCamImage.layoutParams = (binding.weatherCamImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToTop = R.id.tabBar
            }
            binding.weatherCamImage.requestLayout()
        }

        // Checking the initial tab fires the listener above, seeding the relay; selectedIndex must
        // be 0 to 5 or this throws.
        binding.tabBar.check(buttonIds[selectedIndex])
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = WeatherCameraFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Shows one file: updates the age caption unless fullscreen, then requests a thumbnail and a
     * full image sized to the view, both into weatherCamImage.
     */
    private fun loadFile(file: OrientationFile) {
        if (!fullscreen) {
            val timestampText =
                try {
                    // A formatting failure is logged and replaced by the unknown string, so the
                    // caption still shows.
                    timestampFormatter.format(file.timestamp)
                } catch (ex: Throwable) {
                    log.error("Error printing timestamp, file: $file, chronology: ${file.timestamp.chronology}", ex)
                    getString(CoreR.string.unknown)
                }
            val display = getString(CoreR.string.weather_camera_date_display_format, timestampText)
            binding.imageAgeText.setTextOrInvisible(display)
        } else {
            binding.imageAgeText.visibility = View.GONE
        }

        // Full URL is urlBase plus filename; the thumbnail inserts thumb_ after the last slash, so
        // base/cams/north.jpg becomes base/cams/thumb_north.jpg.
        val url = "${info.urlBase}${file.filename}"
        val thumbUrl = url.replaceLast("/", "/thumb_")

        binding.weatherCamImage.apply {
            // Show the thumbnail first, then replace it with the full image at the view's size
            val loader = Coil.imageLoader(context)
            // Thumbnail request has no explicit size and is enqueued at once, with crossfade.
            val request = ImageRequest.Builder(context)
                .data(thumbUrl)
                .target(this)
                .scale(Scale.FIT)
                .error(R.drawable.velocity_tile_not_loaded)
                .crossfade(true)
                .build()
            loader.enqueue(request)

            // width and height are only meaningful once layout has settled; otherwise the
            // full-size load waits for the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                load(requireContext(), url, viewLifecycleOwner) {
                    scale(Scale.FIT)
                    error(R.drawable.velocity_tile_not_loaded)
                    size(width, height)
                    target {
                        setImageDrawable(it)
                    }
                }
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing itself first makes the listener one-shot, so later layout
                        // passes do not start repeat loads.
                        view.removeOnLayoutChangeListener(this)

                        load(requireContext(), url, viewLifecycleOwner) {
                            scale(Scale.FIT)
                            error(R.drawable.velocity_tile_not_loaded)
                            size(width, height)
                            target {
                                setImageDrawable(it)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Binding to viewLifecycleOwner through AutoDispose ends this stream at the matching ON_PAUSE,
     * so each resume starts a fresh cycle.
     */
    override fun onResume() {
        super.onResume()

        // The relay's index picks an orientation; switchMap then drops the previous ticker, so a
        // new selection restarts its count at 0.
        selectedIndexRelay
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Disposes whatever request the image view holds so a load for the previous
                // orientation cannot land after the switch.
                CoilUtils.dispose(binding.weatherCamImage)
                // The relay value indexes orientations directly, so it must be in range; apply
                // returns the orientation itself downstream.
                info.orientations[it].apply {
                    val vg = binding.weatherCamImage
                    // Thumbnail warm-up needs real view dimensions, so it runs now if layout has
                    // settled and otherwise after the next layout pass.
                    if (vg.isLaidOut && !vg.isLayoutRequested) {
                        log.debug("Preloading thumbnails for size: ${vg.width}x${vg.height}")
                        files.forEachIndexed { index, file ->
                            if (index != it) {
                                val target = "${info.urlBase}${file.filename}"
                                val thumb = target.replaceLast("/", "/thumb_")
                                log.debug("Preloading $thumb")
                                load(requireContext(), thumb, viewLifecycleOwner) {
                                    scale(Scale.FIT)
                                    size(vg.width, vg.height)
                                }
                            }
                        }
                    } else {
                        vg.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                view.removeOnLayoutChangeListener(this)
                                log.debug("Preloading thumbnails for size: ${vg.width}x${vg.height}")

                                files.forEachIndexed { index, file ->
                                    if (index != it) {
                                        val target = "${info.urlBase}${file.filename}"
                                        val thumb = target.replaceLast("/", "/thumb_")
                                        log.debug("Preloading $thumb")
                                        load(requireContext(), thumb, viewLifecycleOwner) {
                                            scale(Scale.FIT)
                                            size(vg.width, vg.height)
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            }
            .switchMap { list ->
                // Cycle through the orientation's files every 2.5 seconds
                Observable.interval(0L, 2500L, TimeUnit.MILLISECONDS).map { list to it }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                // Tick modulo file count wraps the cycle: with 3 files, ticks 0,1,2,3,4 show files
                // 0,1,2,0,1; an orientation with no files makes the modulo throw
                // ArithmeticException.
                it.first.files[it.second.toInt() % it.first.files.size]
                    .also { file ->
                        loadFile(file)
                    }
            }
    }

    /**
     * Opens fullscreen on the orientation shown now, falling back to 0 if the relay has no value.
     */
    fun createFullscreenFragment(): WeatherCameraFullscreenDialogFragment {
        return WeatherCameraFullscreenDialogFragment.create(info, selectedIndexRelay.value ?: 0).withNoTitle()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
