/*
 * Hosts the waypoint import screen and supplies it with a file. On first creation it takes the
 * file URI from the launching intent. If the intent has none, it opens the system content picker
 * for text files. Once a URI is available, it adds an ImportWaypointsFragment for it into the
 * container. A cancelled pick finishes the activity. A picked file is handed over only through
 * doOnResumed, after the picker has returned.
 */
package com.dalrenex.marvin.app.waypoints

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import com.dalrenex.android.doOnResumed
import com.dalrenex.android.defaultTag
import com.dalrenex.android.launchSafely
import com.dalrenex.android.setOnBarInsetsListener
import com.dalrenex.marvin.app.TitleHostActivity
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.FragmentContainerActivityBinding
import com.dalrenex.marvin.inject.ActivityInjector
import org.slf4j.LoggerFactory

private const val TEXT_MIME_TYPE = "text/*"

class ImportWaypointsActivity : TitleHostActivity() {
    private val log = LoggerFactory.getLogger(javaClass.simpleName)

    private lateinit var binding: FragmentContainerActivityBinding

    /**
     * The picker delivers null when the user backs out, and the activity then closes without
     * showing anything.
     */
    private val getWaypointsFile = registerForActivityResult(GetContent()) { fileUri ->
        if (fileUri != null) {
            log.debug("Back from file picker {}", fileUri)
            doOnResumed {
                startImportFragment(fileUri)
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        setTitle(R.string.import_waypoints)

        // The toolbar takes the top and side insets but keeps its own bottom padding. The
        // container takes the side and bottom insets but keeps its own top padding.
        binding.root.setOnBarInsetsListener { insets ->
            binding.toolbarContainer.setPadding(insets.left, insets.top, insets.right, binding.toolbarContainer.paddingBottom)
            binding.container.setPadding(insets.left, binding.container.paddingTop, insets.right, insets.bottom)
        }

        // On recreation the fragment manager restores the fragment that was already added, so a
        // file is chosen and the fragment is added only on a fresh start; otherwise a second copy
        // would be stacked in the container.
        if (savedInstanceState == null) {
            intent.data?.let { fileUri ->
                // already have a file uri
                startImportFragment(fileUri)
            } ?: run {
                // we have no file uri, request one through the doc picker
                getWaypointsFile.launchSafely(TEXT_MIME_TYPE)
            }
        }
    }

    /**
     * The fragment is added under its defaultTag into the container view.
     */
    private fun startImportFragment(fileUri: Uri) {
        val fragment = ImportWaypointsFragment.create(fileUri)
        supportFragmentManager.beginTransaction()
            .add(com.dalrenex.marvin.R.id.container, fragment, fragment.defaultTag)
            .commit()
    }

    override fun inject(injector: ActivityInjector) {
        injector.inject(this)
    }
}
