/*
 * Imports a GPX file, taken from the launching intent's data URI or, if there is none, from a
 * document chosen in the system picker. Both paths meet in a confirmation dialog that names the
 * file. Confirming runs the import off the main thread behind a progress dialog, then shows a
 * success or error message. Cancelling, or dismissing either result message, finishes the
 * activity.
 */
package com.dalrenex.marvin.app.maps.gpx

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
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.ActivityInjector
import com.dalrenex.marvin.kotlin.launchWhenStarted
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import com.dalrenex.marvin.core.R as CoreR

/**
 * Offered to the picker alongside the GPX type, so files whose type is reported generically can
 * still be chosen.
 */
private const val XML_MIME_TYPE = "text/xml"

private const val BINARY_MIME_TYPE = "application/octet-stream"

class ImportGpxActivity : BaseActivity() {

    private val log = LoggerFactory.getLogger(ImportGpxActivity::class.simpleName!!)

    override fun inject(injector: ActivityInjector) {
        injector.inject(this)
    }

    override val useThemePreference: Boolean
        get() = false

    @Inject internal lateinit var errors: Errors
    @Inject internal lateinit var gpxManager: GpxManager
    @Inject internal lateinit var dialogs: Dialogs

    /**
     * A null URI means the picker closed with nothing chosen, so the activity ends. Otherwise the
     * prompt waits until the activity is resumed, so the dialog is not shown while the activity is
     * in a paused state.
     */
    private val getGpxFile =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            if (uri != null) {
                log.debug("Back from file picker {}", uri)
                doOnResumed {
                    showImportDialog(uri, false)
                }
            } else {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, so recreation after a configuration change does not reopen
        // the picker or prompt again.
        if (savedInstanceState == null) {
            // Because apply returns the Uri itself, the picker is launched only when the intent
            // carries no data. Only intent-supplied files get the titled dialog.
            intent.data?.apply {
                showImportDialog(this, true)
            } ?: getGpxFile.launchSafely(
                arrayOf(
                    "application/gpx+xml",
                    XML_MIME_TYPE,
                    BINARY_MIME_TYPE,
                )
            )
        }
    }

    private fun showImportDialog(uri: Uri, withTitle: Boolean) {
        val filename = contentResolver.getFileName(uri)
        // Without a usable name there is nothing to show or import, so the activity closes
        // silently.
        if (filename.isNullOrEmpty()) {
            finish()
        } else {
            dialogs.newBuilder(this, this).apply {
                if (withTitle) {
                    setTitle(R.string.rwy)
                }
                setMessage(getString(CoreR.string.gpx_import_prompt, filename))
                setPositiveButton(CoreR.string.ok) { _, _ ->
                    importFile(filename, uri)
                }
                setNegativeButton(CoreR.string.cancel) { _, _ -> finish() }
                // Not cancelable, so the activity ends only through OK (after the import) or
                // Cancel.
                setCancelable(false)
                show()
            }
        }
    }

    private fun importFile(filename: String, uri: Uri) {
        launchWhenStarted {
            val progressDialog = ProgressDialogFragment.show(this@ImportGpxActivity)
            progressDialog.setMessage(CoreR.string.importing_gpx)
            try {
                delay(500L)
                // The import runs on the IO dispatcher, and the nested switch to Main is needed
                // before touching the dialogs.
                withContext(Dispatchers.IO) {
                    gpxManager.`import`(filename, uri)
                    withContext(Dispatchers.Main) {
                        progressDialog.dismissAllowingStateLoss()
                        dialogs.newBuilder(this@ImportGpxActivity, this@ImportGpxActivity).apply {
                            setMessage(getString(CoreR.string.gpx_import_successful, filename))
                            setPositiveButton(CoreR.string.ok, null)
                            setOnDismissListener { finish() }
                            setCancelable(false)
                        }.show()
                    }
                }
            } catch (e: Throwable) {
                progressDialog.dismissAllowingStateLoss()
                dialogs.newBuilder(this@ImportGpxActivity, this@ImportGpxActivity).apply {
                    setMessage(errors.getMessage(e))
                    setPositiveButton(CoreR.string.ok, null)
                    setOnDismissListener { finish() }
                    setCancelable(false)
                    show()
                }
            }
        }
    }
}
