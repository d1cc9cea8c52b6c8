/*
 * Shows the bundled disclaimer HTML in a WebView and, unless it was opened view-only, lets the
 * user accept or decline it. Accepting records the choice through EulaManager and moves on to
 * MainActivity, while declining finishes with RESULT_CANCELED. The share menu item copies the
 * asset to internal storage on an IO thread. Back on the main thread it sends that file through a
 * FileProvider URI and grants read and write access to every app that can receive it. onDestroy
 * revokes that access for the URI it last stored.
 */
package com.dalrenex.marvin.eula

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.core.content.FileProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.setOnBarInsetsListener
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.TitleHostActivity
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.EulaActivityBinding
import com.dalrenex.marvin.inject.ActivityInjector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

class EulaActivity : TitleHostActivity() {

    private lateinit var binding: EulaActivityBinding

    @Inject
    internal lateinit var eulaManager: EulaManager

    @Inject
    internal lateinit var toasts: Toasts

    /**
     * Read from the intent extra in onCreate; true hides the accept and decline buttons.
     */
    private var viewOnly: Boolean = false

    /**
     * The URI last handed out by shareEula, kept so onDestroy can revoke the permissions granted
     * for it.
     */
    private var sharedUri: Uri? = null

    companion object {

        /**
         * Opens with the accept and decline buttons shown.
         */
        fun start(context: Context) {
            val intent = Intent(context, EulaActivity::class.java)
            intent.putExtra(EXTRA_VIEW_ONLY, false)
            context.startActivity(intent)
        }

        /**
         * Opens for reading only, with the buttons hidden.
         */
        fun startViewOnly(context: Context) {
            val intent = Intent(context, EulaActivity::class.java)
            intent.putExtra(EXTRA_VIEW_ONLY, true)
            context.startActivity(intent)
        }
    }

    override fun inject(injector: ActivityInjector) {
        injector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EulaActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.eula)

        // The toolbar takes the top and side insets, the web view only the sides, and the buttons
        // the bottom and sides; each keeps its other padding unchanged.
        binding.root.setOnBarInsetsListener { insets ->
            binding.toolbarContainer.setPadding(insets.left, insets.top, insets.right, binding.toolbarContainer.paddingBottom)
            binding.webViewContainer.setPadding(insets.left, binding.webViewContainer.paddingTop, insets.right, binding.webViewContainer.paddingBottom)
            binding.btnContainer.setPadding(insets.left, binding.btnContainer.paddingTop, insets.right, insets.bottom)
        }

        // An intent without the extra falls back to false, so the buttons are shown.
        viewOnly = intent.getBooleanExtra(EXTRA_VIEW_ONLY, false)

        findViewById<WebView>(com.dalrenex.marvin.R.id.web_view).loadUrl(STR_URL_EULA)

        if (viewOnly) {

            findViewById<View>(com.dalrenex.marvin.R.id.btn_container).visibility = View.GONE

        } else {

            findViewById<View>(com.dalrenex.marvin.R.id.btn_agree).setOnClickListener {
                eulaManager.acceptEula()
                goToMainActivity()
            }

            findViewById<View>(com.dalrenex.marvin.R.id.btn_disagree).setOnClickListener {
                // RESULT_CANCELED tells a caller that started this activity for a result that the
                // user declined.
                setResult(RESULT_CANCELED)
                finish()
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.dalrenex.marvin.R.menu.eula, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == com.dalrenex.marvin.R.id.user_wpt_eula_share) {
            shareEulaAsync()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The copy runs on the IO scheduler and the chooser or toast on the main thread; AutoDispose
     * ends the subscription at the matching lifecycle event, so neither callback runs on a
     * finished activity.
     */
    private fun shareEulaAsync() {
        downloadFileObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                {
                    shareEula(it)
                },
                {
                    shareFailed()
                }
            )
    }

    private fun shareFailed() {
        toasts.showToast("Share EULA Failed")
    }

    private fun shareEula(file: File) {
        // getUriForFile throws IllegalArgumentException unless the authority names a FileProvider
        // whose configured paths cover filesDir/eula.
        @Suppress("UnstableApiUsage")
        val uri: Uri = FileProvider.getUriForFile(applicationContext, "com.dalrenex.marvin.fileprovider", file)

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/html"
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.email_subject_share_eula))
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.please_find_eula_attached))
        intent.putExtra(Intent.EXTRA_STREAM, uri)

        // The chooser target is unknown in advance, so every activity that can handle the send
        // intent is granted access to the URI.
        val resInfoList: List<ResolveInfo> = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        startActivity(Intent.createChooser(intent, resources.getString(R.string.share_eula)))

        // Permission to the URI is forgotten when this activity is destroyed
        sharedUri = uri
    }

    override fun onDestroy() {
        // Forget permission to the URI
        sharedUri?.let {
            revokeUriPermission(it, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        super.onDestroy()
    }

    private fun downloadFileObservable(): Observable<File> {
        // defer delays getEula until subscription, so it runs on the IO scheduler; the caught
        // IOException becomes onError and leads to shareFailed.
        return Observable.defer {
            try {
                Observable.just(getEula())
            } catch (e: IOException) {
                Observable.error(e)
            }
        }
    }

    @Throws(IOException::class)
    private fun getEula(): File {
        // Each share copies the asset again, and FileOutputStream overwrites any earlier copy in
        // filesDir/eula.
        assets.open(FILE_NAME).use { inputStream ->
            val path = File(filesDir, "eula")
            path.mkdirs()

            val file = File(path, FILE_NAME)

            FileOutputStream(file).use { out ->
                inputStream.copyTo(out, bufferSize = DEFAULT_BUFFER_SIZE)
            }

            return file
        }
    }

    private fun goToMainActivity() {
        // finish removes the EULA screen, so Back from MainActivity does not return to it.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
