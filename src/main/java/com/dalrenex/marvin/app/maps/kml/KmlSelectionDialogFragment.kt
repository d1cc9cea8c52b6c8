/*
 * Shows a dialog that lists KML overlays grouped under section headers, each as a checkable row. A
 * reactive list joins the available overlays, the enabled overlay keys and download progress into
 * one flat list of headers and items. On each update, every item's description is read from its
 * file, asset or completed download. The binders turn that list into rows: toggling a row enables
 * the overlay and may start a download, the info icon shows the description as HTML, and a long
 * press offers to delete a user file. The binding exists only between onCreateContentView and
 * onDestroyView, and the list is attached and detached in step with it.
 */
package com.dalrenex.marvin.app.maps.kml

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.MapperBuilder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.data.toAdapter
import com.dalrenex.android.getColorPrimary
import com.dalrenex.android.getDrawableCompat
import com.dalrenex.marvin.Errors
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.app.maps.kml.models.KmlParseException
import com.dalrenex.marvin.app.maps.kml.models.parseDescription
import com.dalrenex.marvin.databinding.KmlOverlaySelectionDialogFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.downloads.DownloadCache
import com.dalrenex.marvin.downloads.RunningDownloads
import com.dalrenex.marvin.downloads.store.InProgress
import com.dalrenex.marvin.downloads.store.Queued
import com.dalrenex.marvin.ersadb.downloadableEntryFromAirfieldFile
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.ui.widget.checkableTextViewBinder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.FileInputStream
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.xmlpull.v1.XmlPullParserException

/**
 * The lateinit fields below are set by inject(), and reading one before that throws
 * UninitializedPropertyAccessException.
 */
class KmlSelectionDialogFragment : BaseDialogFragment() {

    val log: Logger = LoggerFactory.getLogger(KmlSelectionDialogFragment::class.simpleName!!)

    @Inject
    internal lateinit var kmlManager: KmlManager

    @Inject
    internal lateinit var userKmlManager: UserKmlManager

    @Inject
    internal lateinit var downloadCache: DownloadCache

    @Inject
    internal lateinit var runningDownloads: RunningDownloads

    @Inject
    internal lateinit var dialogs: Dialogs

    @Inject
    internal lateinit var errors: Errors

    /**
     * Non-null only from onCreateContentView until onDestroyView, so the binding getter throws a
     * NullPointerException outside that window.
     */
    private var _binding: KmlOverlaySelectionDialogFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Observable.defer builds a new combined stream on each subscription, so the injected managers
     * are read only then and not when this field is initialized at construction. The FineGrained
     * diff treats two items as the same row when their class and tag match, and as unchanged when
     * they are equal. Synchronous computes the diff on the thread that emits, which is the main
     * thread after observeOn.
     */
    private val data: Data<KmlSelectionListItem> = observableData({
        Observable.defer {
            // combineLatest waits until every source has emitted once, so startWithItem gives the
            // progress source a first value and the list appears before any download moves. Each
            // progress tick rebuilds the whole list and parses every description again. For
            // example, two sections of three files give eight rows: a header, three items, a
            // header, three items. Fewer rows appear when database files have no downloadable
            // entry.
            Observable.combineLatest(
                kmlManager.availableOverlays(),
                kmlManager.enabledOverlays(),
                runningDownloads.anyProgress.map { }.startWithItem(Unit),          // Make it fire on every progress.
                { availableOverlays, enabledOverlays, _ ->
                    availableOverlays
                        .flatMap { (section, files) ->
                            listOf<KmlSelectionListItem>(KmlOverlaySection(section.name)) +
                                files.mapNotNull { file ->
                                    val (description, isDownloading) = when (file) {
                                        is DatabaseKmlFile -> {

                                            // Only show airfield files that are downloadable.
                                            val downloadable = downloadableEntryFromAirfieldFile(file.airfieldFile) ?: return@mapNotNull null

                                            // A task counts as downloading only while its state is
                                            // InProgress or Queued, and a missing task gives
                                            // false.
                                            val _isDownloading = runningDownloads
                                                .getTask(downloadable)
                                                ?.run { state == InProgress || state == Queued }
                                                ?: false

                                            // The description is read only once the cache reports
                                            // a complete file, so a file that has not been
                                            // downloaded gets null and shows no info icon.
                                            val _description = downloadCache.getFileIfComplete(downloadable)?.let { completeFile ->
                                                SentryFileInputStream.Factory.create(FileInputStream(completeFile), completeFile).use {
                                                    // Only these two parse exception types become a
                                                    // logged warning and a null description.
                                                    try {
                                                        parseDescription(it)
                                                    } catch (e: XmlPullParserException) {
                                                        log.warn("Error parsing kml description for file: ${downloadable.id}", e)
                                                        null
                                                    } catch (e: KmlParseException) {
                                                        log.warn("Error parsing kml description for file: ${downloadable.id}", e)
                                                        null
                                                    }
                                                }
                                            }

                                            // Pairs the description with the download flag for the
                                            // destructuring above.
                                            _description to _isDownloading
                                        }

                                        is UserKmlFile -> {
                                            // User files are already local, so they are never
                                            // marked as downloading.
                                            SentryFileInputStream.Factory.create(FileInputStream(file.file), file.file).use {
                                                try {
                                                    parseDescription(it)
                                                } catch (e: XmlPullParserException) {
                                                    log.warn("Error parsing kml description for user: ${file.file}", e)
                                                    null
                                                } catch (e: KmlParseException) {
                                                    log.warn("Error parsing kml description for user: ${file.file}", e)
                                                    null
                                                }
                                            } to false
                                        }

                                        is AssetKmlFile -> {
                                            // Bundled asset files are opened through the context,
                                            // and requireContext throws if the fragment is
                                            // detached when the stream emits.
                                            requireContext().assets.open(file.assetPath).use {
                                                try {
                                                    parseDescription(it)
                                                } catch (e: XmlPullParserException) {
                                                    log.warn("Error parsing kml description for asset: ${file.assetPath}", e)
                                                    null
                                                } catch (e: KmlParseException) {
                                                    log.warn("Error parsing kml description for asset: ${file.assetPath}", e)
                                                    null
                                                }
                                            } to false
                                        }
                                    }

                                    // The row is checked when the file's preference key is in the
                                    // enabled set.
                                    KmlOverlayItem(
                                        file = file,
                                        description = description,
                                        isDownloading = isDownloading,
                                        isEnabled = file.prefKey in enabledOverlays,
                                    )
                                }
                        }
                        .toList()
                }
            )
                .observeOn(AndroidSchedulers.mainThread())
        }
    },
        diffStrategy = DiffStrategy.FineGrained<KmlSelectionListItem>(
            { old, new ->
                old.javaClass == new.javaClass &&
                    old.tag == new.tag
            },
            { old, new ->
                old == new
            }
        ),
        diffComputation = DiffComputation.Synchronous
    )

    /**
     * Section headers bind straight into a plain TextView from the section_item layout.
     */
    private val sectionBinder = binder<KmlOverlaySection, TextView>(R.layout.section_item) { _, item, _ ->
        text = item.title
    }

    private val itemBinder = checkableTextViewBinder<KmlOverlayItem> { item ->
        title = item.file.name

        // The listener is cleared before isChecked is set so that restoring the checked state on
        // rebind does not call setOverlayEnabled. It is set again further down.
        onCheckedChanged = null
        showProgress = item.isDownloading
        isChecked = item.isEnabled
        // The info icon appears only when there is a non-empty description to show.
        icon = when {
            item.description.isNullOrEmpty() -> null
            else -> resources.getDrawableCompat(com.dalrenex.marvin.core.R.drawable.ic_info, context.theme)
        }
        iconTint = ColorStateList.valueOf(getColorPrimary(context))
        // The description is rendered as HTML. For head and style tags the handler clears all
        // output built so far, so that text and anything before it is dropped. LinkMovementMethod
        // makes links in the message clickable, and the message view may be absent, hence the safe
        // call.
        onIconClick = {
            val messageView = dialogs.newBuilder(requireContext(), viewLifecycleOwner)
                .setMessage(
                    Html.fromHtml(
                        item.description,
                        Html.FROM_HTML_MODE_LEGACY,
                        null,
                        Html.TagHandler { _, tag, output, _ ->
                            when (tag) {
                                "head", "style" -> output.clear()
                            }
                        }
                    )
                )
                .setPositiveButton(android.R.string.ok, null)
                .show()
                .findViewById<TextView>(android.R.id.message)

            messageView?.movementMethod = LinkMovementMethod.getInstance()
        }
        // Unchecking only updates the preference. Checking a database file also asks the cache to
        // start its download unless it is already current.
        onCheckedChanged = {
            item.file.let { file ->
                kmlManager.setOverlayEnabled(file, it)
                // Start the download.
                if (it && file is DatabaseKmlFile) {
                    // Files that have no downloadable entry are enabled without starting a
                    // download.
                    downloadableEntryFromAirfieldFile(file.airfieldFile)?.let {
                        downloadCache.startDownloadIfNotCurrent(it)
                    }
                }
            }
        }
        // Only user files can be deleted, and a long press on any other kind of row does nothing.
        onLongPress = {
            item.file.let { file ->
                if (file is UserKmlFile) {
                    deleteUserFile(file)
                }
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the returned view is handed back to the caller.
        _binding = KmlOverlaySelectionDialogFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        binding.let {
            it.kmlDataCollectionView.apply {
                isItemAnimationEnabled = false
                emptyDescription = getString(com.dalrenex.marvin.core.R.string.kml_empty_description)
                // The data is registered here and removed in onDestroyView, so it is tied to this
                // view instance only.
                addData(data)

                // The mapper sends each item class to its binder, and only these two classes have
                // a binder.
                it.kmlDataCollectionView.adapter = data.toAdapter(
                    MapperBuilder<KmlSelectionListItem>()
                        .bind(KmlOverlaySection::class.java, sectionBinder)
                        .bind(KmlOverlayItem::class.java, itemBinder)
                        .build()
                )
            }

            it.kmlImportButton.setOnClickListener {
                startActivity(Intent(requireContext(), ImportKmlActivity::class.java))
            }
        }
    }

    override fun onDestroyView() {
        // Detaching the data and the adapter must happen before _binding is cleared, because the
        // binding getter throws after that.
        binding.kmlDataCollectionView.removeData(data)
        binding.kmlDataCollectionView.adapter = null

        _binding = null
        super.onDestroyView()
    }

    /**
     * The try covers building and showing the prompt. The deletion itself runs later, in the OK
     * button callback, and only when the user confirms.
     */
    private fun deleteUserFile(kmlUserFile: UserKmlFile) {
        try {
            dialogs.newBuilder(requireContext(), viewLifecycleOwner)
                .setMessage(getString(com.dalrenex.marvin.core.R.string.kml_delete_prompt, kmlUserFile.file.name))
                .setPositiveButton(com.dalrenex.marvin.core.R.string.ok) { _, _ ->
                    userKmlManager.delete(kmlUserFile.file.name)
                }
                .setNegativeButton(com.dalrenex.marvin.core.R.string.cancel, null)
                .show()
        } catch (e: Throwable) {
            // Shows the failure to the user with the message that errors maps from the exception.
            log.warn("Error deleting KML file.", e)
            dialogs.newBuilder(requireContext(), viewLifecycleOwner)
                .setMessage(errors.getMessage(e))
                .setPositiveButton(com.dalrenex.marvin.core.R.string.ok, null)
                .show()
        }
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    // region Companion Object
    companion object {
        /**
         * Theme 0 lets setStyle choose the default theme for STYLE_NO_TITLE.
         */
        @JvmStatic fun create() = KmlSelectionDialogFragment().apply {
            setStyle(STYLE_NO_TITLE, 0)
        }
    }
    // endregion
}
