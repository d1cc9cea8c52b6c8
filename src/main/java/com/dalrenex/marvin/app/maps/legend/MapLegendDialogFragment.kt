/*
 * Shows a map legend image full-screen in a dialog, loading its file through the download cache
 * and displaying it in a zoomable image view. The companion factory stores a title and an entry in
 * the arguments bundle, and lazy properties read them back on first use. Each load, whether first
 * or a retry, runs on the view lifecycle: it shows the progress bar, fetches the file off the main
 * thread, then shows either the image or the error view, and finally hides the progress bar. The
 * binding exists only between content view creation and onDestroyView.
 */
package com.dalrenex.marvin.app.maps.legend

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.davemorrissey.labs.subscaleview.ImageSource
import com.dalrenex.core.DialogLayout
import com.dalrenex.core.withArguments
import com.dalrenex.core.withNoTitle
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.databinding.MapLegendDialogFragmentBinding
import com.dalrenex.marvin.downloads.DownloadCache
import com.dalrenex.marvin.ersadb.DownloadableEntry
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.kotlin.launchWhenStarted
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

private const val ARG_TITLE = "title"

private const val ARG_DOWNLOADABLE_ENTRY = "downloadableEntry"

class MapLegendDialogFragment : BaseDialogFragment() {

    private val log = LoggerFactory.getLogger(MapLegendDialogFragment::class.simpleName!!)

    private val title: String by lazy { requireArguments().getString(ARG_TITLE)!! }

    /**
     * On Android 13 and later the typed getParcelable is used, and older versions use the untyped
     * call with a safe cast; in both cases a missing or wrong-typed value throws on first access
     * through the trailing !!.
     */
    private val entry: DownloadableEntry by lazy {
        requireArguments().let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARG_DOWNLOADABLE_ENTRY, DownloadableEntry::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ARG_DOWNLOADABLE_ENTRY) as? DownloadableEntry
            }
        }!!
    }

    @Inject
    internal lateinit var downloadCache: DownloadCache

    private var _binding: MapLegendDialogFragmentBinding? = null
    /**
     * Throws if read before onCreateContentView or after onDestroyView.
     */
    internal val binding get() = _binding!!

    override val layout get() = DialogLayout.FILL_PARENT

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MapLegendDialogFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { dismiss() }
        binding.titleView.text = title
        // A retry animates the layout change and reruns the same load as the first attempt.
        binding.errorView.onRetryListener = {
            TransitionManager.beginDelayedTransition(binding.rootLayout)
            loadMapLegend(entry)
        }
        loadMapLegend(entry)
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    private fun loadMapLegend(entry: DownloadableEntry) {
        // Captured once so that the finally block waits on the same view lifecycle the load was
        // started on.
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.launchWhenStarted {
            binding.progressBar.visibility = View.VISIBLE
            binding.errorContainerView.visibility = View.GONE
            binding.legendImageView.visibility = View.GONE
            try {
                val file = withContext(Dispatchers.IO) {
                    // The progress callback is ignored, and the result is the loaded file, which
                    // is shown only after this call returns.
                    downloadCache.loadEntry(entry) { _, _ -> }
                }
                binding.legendImageView.visibility = View.VISIBLE
                binding.legendImageView.isZoomEnabled = true
                binding.legendImageView.isPanEnabled = true
                binding.legendImageView.setMinimumDpi(80)
                // Passing the view's saved state lets a previous zoom and pan position be restored
                // when one exists.
                binding.legendImageView.setImage(
                    ImageSource.uri(file.absolutePath),
                    binding.legendImageView.savedState
                )
            } catch (e: IOException) {
                // Only IOException is handled here; any other exception leaves this block
                // uncaught.
                log.error("Error downloading legend for ${entry.id}", e)
                binding.errorContainerView.visibility = View.VISIBLE
                binding.errorView.throwable = e
            } finally {
                // This runs after both success and failure, and it suspends until the view
                // lifecycle is at least STARTED before touching the views.
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                    TransitionManager.beginDelayedTransition(binding.rootLayout)
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Lets Java callers call create directly on the class.
         */
        @JvmStatic
        fun create(
            title: String,
            downloadableEntry: DownloadableEntry
        ): MapLegendDialogFragment =
            MapLegendDialogFragment().withNoTitle().withArguments(
                ARG_TITLE to title,
                ARG_DOWNLOADABLE_ENTRY to downloadableEntry
            )
    }
}
