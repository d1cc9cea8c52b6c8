/*
 * Asks the user to confirm moving the download cache to a new folder and then runs that move while
 * showing its progress. The target Folder travels in the fragment arguments, so `create` must
 * build the dialog. After the view is inflated and the buttons are wired, `onStart` fills in the
 * size to move. Tapping OK locks the dialog and subscribes to the migration stream. Each progress
 * report updates the bar, completion turns Cancel into Close, and an error shows an error dialog
 * and dismisses this one.
 */
package com.dalrenex.marvin.app.settings.downloads

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.MigratingFolderDialogFragmentBinding
import com.dalrenex.marvin.downloads.Folder
import com.dalrenex.marvin.downloads.store.CacheDirectories
import com.dalrenex.marvin.downloads.store.MigrationProgress
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.util.formatBytes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.slf4j.LoggerFactory

private const val ARG_NEW_FOLDER = "newFolderPath"
class MigratingFolderDialogFragment : BaseDialogFragment() {
    private val log = LoggerFactory.getLogger(MigratingFolderDialogFragment::class.simpleName!!)

    @Inject
    internal lateinit var cacheDirectories: CacheDirectories

    @Inject
    internal lateinit var errorHandler: ErrorHandler

    /**
     * Read back from the arguments Bundle that `create` fills, so reading it on an instance built
     * any other way fails.
     */
    private var newFolder: Folder by ParcelableArgument(ARG_NEW_FOLDER)

    /**
     * Valid only between `onCreateContentView` and `onDestroyView`; outside that window the `!!`
     * throws.
     */
    private val binding: MigratingFolderDialogFragmentBinding
        get() = _binding!!

    private var _binding: MigratingFolderDialogFragmentBinding? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {

        _binding = MigratingFolderDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        requireDialog().setTitle(R.string.confirm_move)
        binding.migratingFolderCancelButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.migratingFolderOkButton.setOnClickListener { onOkClick() }
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment holding views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Posting to the main looper runs the size calculation on the main thread after `onStart`
        // has returned, not inside it.
        Handler(Looper.getMainLooper()).post { calculateSizeToMove() }
    }

    private fun calculateSizeToMove() {
        val size = cacheDirectories.totalCacheSize()
        binding.downloadFolderMigrationSize.text = getString(R.string.size_to_move_s, size.formatBytes(true))
    }

    private fun onOkClick() {
        requireDialog().setTitle(R.string.moving)
        // Blocking back-press dismissal and both buttons keeps the user from leaving or starting
        // the move again while files are moving.
        isCancelable = false
        binding.migratingFolderOkButton.isEnabled = false
        binding.migratingFolderCancelButton.isEnabled = false
        binding.migratingFolderProgress.visibility = View.VISIBLE
        // `throttleFirst` passes the first report in each 500 ms window and drops the rest, so the
        // bar redraws at most about twice a second. `subscribeOn(io)` runs the migration off the
        // main thread, and `observeOn(main)` lets the callbacks touch views. AutoDispose ends the
        // subscription when the view lifecycle is destroyed.
        cacheDirectories.createMigrationTo(newFolder)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe({ progressReport: MigrationProgress -> updateProgress(progressReport) },
                        { throwable: Throwable -> error(throwable) },
                        { onMigrationComplete() })
    }

    private fun onMigrationComplete() {
        binding.migratingFolderCancelButton.isEnabled = true
        binding.migratingFolderCancelButton.setText(R.string.close)
        binding.migratingFolderOkButton.visibility = View.GONE
        // Forcing 1 of 1 fills the bar even if throttling dropped the final progress report.
        binding.migratingFolderProgress.max = 1
        binding.migratingFolderProgress.progress = 1
        // Null-safe because this runs from an async callback rather than a user action on the
        // dialog.
        dialog?.setTitle(R.string.complete)
    }

    private fun error(err: Throwable) {
        log.error("Error during cache migration", err)
        errorHandler.showDialog(err, this@MigratingFolderDialogFragment)
        // Allowing state loss keeps the dismissal from throwing if the fragment state was already
        // saved.
        dismissAllowingStateLoss()
    }

    private fun updateProgress(progress: MigrationProgress) {
        binding.migratingFolderProgress.progress = progress.done
        binding.migratingFolderProgress.max = progress.total
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    companion object {
        /**
         * The only shown way to attach the target folder, so callers should build the dialog
         * through here.
         */
        fun create(newFolder: Folder) =
            MigratingFolderDialogFragment().apply {
                val args = Bundle()
                args.putParcelable(ARG_NEW_FOLDER, newFolder)
                arguments = args
            }
    }
}
