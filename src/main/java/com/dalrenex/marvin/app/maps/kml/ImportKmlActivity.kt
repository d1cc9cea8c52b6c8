/*
 * Imports a KML file into the user KML store, asking the user to confirm first. If the launching
 * intent carries a URI, the prompt appears at once with a title. Otherwise a content picker opens
 * for the KML MIME type, and the prompt follows once the activity is resumed. Confirming runs the
 * import on the IO dispatcher behind a progress dialog, then reports success or the error message.
 * Cancelling, a missing file name, an empty pick and dismissing the result dialog all finish the
 * activity.
 */
package com.dalrenex.marvin.app.maps.kml

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.dalrenex.android.doOnResumed
import com.dalrenex.android.getFileName
import com.dalrenex.android.launchSafely
import com.dalrenex.marvin.Errors
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseActivity
import com.dalrenex.marvin.app.ProgressDialogFragment
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.ActivityInjector
import com.dalrenex.marvin.kotlin.launchWhenStarted
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ImportKmlActivity : BaseActivity() {

    @Inject internal lateinit var userKmlManager: UserKmlManager
    @Inject internal lateinit var dialogs: Dialogs
    @Inject internal lateinit var errors: Errors

    private val log: Logger = LoggerFactory.getLogger(ImportKmlActivity::class.simpleName!!)

    /**
     * A null URI means the picker returned nothing, so there is nothing to import. The prompt
     * waits until the activity is resumed before it shows, and it has no title.
     */
    private val getKmlFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            log.debug("Back from file picker {}", uri)
            doOnResumed { showImportDialog(uri, false) }
        } else {
            finish()
        }
    }

    override val useThemePreference = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation, so a recreated activity does not open a second picker or prompt.
        if (savedInstanceState == null) {
            intent.data.let {
                if (it != null) {
                    showImportDialog(it, true)
                } else {
                    getKmlFile.launchSafely("application/vnd.google-earth.kml+xml")
                }
            }
        }
    }

    private fun showImportDialog(uri: Uri, withTitle: Boolean) {
        val filename = contentResolver.getFileName(uri)
        // Without a file name there is nothing to check or store under, so the activity closes
        // silently.
        if (filename.isNullOrEmpty()) {
            finish()
        } else {
            // If a file with this name already exists, the prompt uses the overwrite wording
            // instead of the plain import one.
            val overwrite = userKmlManager.exists(filename)
            with(dialogs.newBuilder(this, this)) {
                if (withTitle) setTitle(R.string.rwy)
                setMessage(
                    getString(
                        if (overwrite) CoreR.string.kml_overwrite_prompt else CoreR.string.kml_import_prompt,
                        filename,
                    ),
                )
                setPositiveButton(CoreR.string.ok) { _, _ -> importFile(filename, uri) }
                setNegativeButton(CoreR.string.cancel) { _, _ -> finish() }
                // The user must press OK or Cancel, and both paths lead on to an import or to
                // finish.
                setCancelable(false)
                show()
            }
        }
    }

    private fun importFile(filename: String, uri: Uri) {
        launchWhenStarted {
            val progressDialog = ProgressDialogFragment.show(this@ImportKmlActivity)
            progressDialog.setMessage(CoreR.string.importing_kml)

            try {
                // Short pause so the progress dialog is shown before the import starts.
                delay(500)
                // The import blocks, so it runs off the main thread. The result dialog is built
                // back on Main.
                withContext(Dispatchers.IO) {
                    userKmlManager.import(filename, uri)
                    withContext(Dispatchers.Main) {
                        progressDialog.dismissAllowingStateLoss()
                        with(dialogs.newBuilder(this@ImportKmlActivity, this@ImportKmlActivity)) {
                            setMessage(getString(CoreR.string.kml_import_successful, filename))
                            setPositiveButton(CoreR.string.ok, null)
                            // The activity finishes only when the user dismisses the result
                            // dialog.
                            setOnDismissListener { finish() }
                            setCancelable(false)
                            show()
                        }
                    }
                }
            } catch (e: Throwable) {
                progressDialog.dismissAllowingStateLoss()
                with(dialogs.newBuilder(this@ImportKmlActivity, this@ImportKmlActivity)) {
                    setMessage(errors.getMessage(e))
                    setPositiveButton(CoreR.string.ok, null)
                    setOnDismissListener { finish() }
                    setCancelable(false)
                    show()
                }
            }
        }
    }

    override fun inject(injector: ActivityInjector) {
        injector.inject(this)
    }
}
