/*
 * Shows a full-screen scratch pad dialog: a strip of stored pads, a drawing view for the selected
 * one, and controls for brush, scale, undo, redo, clear, new, share, print and delete. Stored pads
 * come from the DAO's all() stream and are merged with the view model's live pad into
 * ScratchPadItem rows for the adapter. Touches go to the view model, and edits come back through
 * liveScratchPad to the drawing view, the preview strip and a debounced upsert. The lateinit
 * fields must be set before the view is created. The binding exists only between
 * onCreateContentView and onDestroyView, and every subscription is tied to viewLifecycleOwner.
 */
package com.dalrenex.marvin.scratchpad

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.data.rxjava3.elements
import com.dalrenex.android.getColorBackground
import com.dalrenex.android.getColorBlueOnSurface
import com.dalrenex.android.getColorControlNormal
import com.dalrenex.android.getColorGreenOnSurface
import com.dalrenex.android.getColorOnSurface
import com.dalrenex.android.getColorOrangeOnSurface
import com.dalrenex.android.getColorRedOnSurface
import com.dalrenex.android.getColorSurface
import com.dalrenex.android.print.printPdfFile
import com.dalrenex.core.DialogLayout
import com.dalrenex.core.withNoTitle
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.app.widget.ColorPickerButton
import com.dalrenex.marvin.databinding.ScratchpadFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.ui.ItemSpacingDecoration
import com.dalrenex.marvin.ui.ItemSpacingHorizontalDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import com.dalrenex.marvin.core.R as CoreR

class ScratchPadFragment : BaseDialogFragment() {

    companion object {

        @JvmStatic
        fun create(): ScratchPadFragment {
            // withNoTitle is applied to the new instance before it is returned.
            return ScratchPadFragment().withNoTitle()
        }
    }

    /**
     * These are read only inside callbacks that run after view creation. Reading them while unset
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var scratchPadDatabase: ScratchPadDatabase
    internal lateinit var errorHandler: ErrorHandler
    internal lateinit var scratchPadPdfFactory: ScratchPadPdfFactory
    internal lateinit var dialogs: Dialogs
    /**
     * viewModels() scopes the model to this fragment, so brush, scale and selection are kept when
     * only the view is rebuilt.
     */
    private val viewModel: ScratchPadViewModel by viewModels()
    private var _binding: ScratchpadFragmentBinding? = null
    /**
     * Reading this outside the view lifecycle throws a NullPointerException, because _binding is
     * null there.
     */
    private val binding: ScratchpadFragmentBinding get() = _binding!!

    /**
     * Rebuilds the row list whenever the stored list or the selection changes. switchMap drops the
     * previous inner subscription to liveScratchPad each time the database emits.
     */
    private val data = observableData(
        {
            Observable
                .defer {
                    scratchPadDatabase.scratchPadDao()
                        .all()
                        .subscribeOn(Schedulers.io())
                        .switchMap { scratchPads ->
                            viewModel.liveScratchPad()
                                .distinctUntilChanged()
                                .map { optionalSelected ->
                                    val selected = optionalSelected.value
                                    // For example, stored [A, B] with live B' (edited, same id as
                                    // B) gives [Item(A, false), Item(B', true)]. With no
                                    // selection, every row is unselected.
                                    scratchPads.map { scratchPad ->
                                        val isSelected = scratchPad.id == selected?.id
                                        // The selected row shows the in-memory pad, so unsaved
                                        // strokes appear in its preview before autosave writes
                                        // them.
                                        ScratchPadItem(
                                            scratchPad = if (selected != null && isSelected) selected else scratchPad,
                                            isSelected = isSelected
                                        )
                                    }
                                }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                }
        },
        diffStrategy = DiffStrategy.FineGrained<ScratchPadItem>(
            { a, b -> a.scratchPad.id == b.scratchPad.id },
            { a, b -> a == b }
        ),
        diffComputation = DiffComputation.Asynchronous()
    )

    /**
     * The dialog fills its parent instead of using a wrapped size.
     */
    override val layout: DialogLayout
        get() = DialogLayout.FILL_PARENT

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without being attached. The binding is released again in
        // onDestroyView.
        _binding = ScratchpadFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each row shows its pad at full opacity when selected and at half opacity otherwise.
     */
    private val binder = binder<ScratchPadItem, ScratchPadPreviewView>(R.layout.scratchpad_item) { _, item, _, _ ->
        scratchPad = item.scratchPad
        alpha = if (item.isSelected) 1f else 0.5f
        setOnClickListener {
            // A tap makes this pad the view model's current pad, which re-emits data and moves the
            // highlight.
            viewModel.setScratchPad(item.scratchPad)
        }
        setOnLongClickListener {
            // If the pressed row is the live pad, its in-memory copy is used, so export and delete
            // see edits not yet saved; otherwise the row's stored copy is used.
            val scratchPad = viewModel.liveScratchPad?.takeIf { it.id == item.scratchPad.id } ?: item.scratchPad
            showActionDialog(scratchPad, canDelete = true)
            // Returning true marks the long press as consumed, so the click listener does not also
            // fire.
            return@setOnLongClickListener true
        }
    }

    /**
     * The list holds string resource ids that serve both as labels and as dispatch keys. The
     * chosen index i maps back to an id. Delete is appended only when canDelete, so the share
     * button path offers two entries.
     */
    private fun showActionDialog(scratchPad: ScratchPad, canDelete: Boolean) {
        val actions = mutableListOf(
            CoreR.string.share_scratchpad_as_pdf,
            CoreR.string.print_scratchpad
        )

        if (canDelete) {
            actions += CoreR.string.delete_scratchpad
        }

        dialogs.newBuilder(requireContext(), viewLifecycleOwner)
            .setItems(actions.map(resources::getString).toTypedArray()) { _, i ->
                val action = actions[i]
                // The ids compared here come from the same list built above, so each chosen entry
                // matches one branch.
                when (action) {
                    CoreR.string.share_scratchpad_as_pdf -> sharePdf(scratchPad)
                    CoreR.string.print_scratchpad -> printPdf(scratchPad)
                    CoreR.string.delete_scratchpad -> showDeleteDialog(scratchPad)
                }
            }
            .setNegativeButton(CoreR.string.cancel) { _, _ -> }
            .show()
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onContentViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            dismiss()
        }

        // The layout supplies a horizontal or a vertical list. If both exist, the horizontal one
        // wins; if neither exists, !! throws.
        val dataCollectionView = (binding.horizontalDataCollectionView ?: binding.verticalDataCollectionView)!!
        // The orientation comes from the view id. An unexpected id fails fast instead of laying
        // out wrongly.
        val isHorizontal = when (dataCollectionView.id) {
            R.id.horizontalDataCollectionView -> true
            R.id.verticalDataCollectionView -> false
            else -> error("Invalid data collection view: $dataCollectionView")
        }

        // The slider is picked the same way as the list, horizontal first.
        val scalingSlider = (binding.horizontalUserScaleSlider ?: binding.verticalUserScaleSlider)!!
        // The range 5 to 80 maps to a user scale of 0.5 to 8. For example, slider 25 becomes
        // userScale 2.5.
        scalingSlider.minimumValue = 5f
        scalingSlider.maximumValue = 80f
        scalingSlider.scaleExponent = 1.8f
        // The slider works on ten times the user scale
        scalingSlider.onValueChanged = { viewModel.userScale = it / 10f }

        // While the slider is touched, the current brush at the current scale is previewed on the
        // drawing view. On release, switchMap disposes the combined stream and emits NONE, which
        // clears the preview.
        scalingSlider.isUserTouching()
            .switchMap { touching ->
                if (touching) {
                    combineLatest(viewModel.userScale(), viewModel.selectedBrush())
                        .distinctUntilChanged()
                        .map { (scale, brush) ->
                            BrushPreview(brush, scale).toOptional()
                        }
                } else {
                    Observable.just(NONE)
                }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { brushPreview ->
                binding.scratchPadView.brushPreview = brushPreview.value
            }

        // This is the reverse mapping, keeping the slider in step with the model. For example,
        // userScale 2.5 sets the slider to 25.
        viewModel.userScale()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { value -> scalingSlider.setValue(value * 10f) }

        // The scroll direction follows the list chosen above.
        dataCollectionView.layoutManager = LinearLayoutManager(requireContext(), if (isHorizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)
        val itemSpacing = resources.getDimensionPixelSize(R.dimen.scratchpad_preview_item_margin)
        dataCollectionView.isItemAnimationEnabled = false
        // The spacing decoration matches the orientation, using the same margin resource for both.
        dataCollectionView.addItemDecoration(if (isHorizontal) ItemSpacingHorizontalDecoration(itemSpacing) else ItemSpacingDecoration(itemSpacing))
        // The same data is registered with the view and with the adapter.
        dataCollectionView.addData(data)
        dataCollectionView.adapter = DataBindingAdapter(binder, data)

        // This map is also used later to mark the selected brush's button.
        val brushesToButtons: Map<Brush, ColorPickerButton> = mapOf(
            Brush.ORANGE to binding.orangeButton,
            Brush.BLUE to binding.blueButton,
            Brush.RED to binding.redButton,
            Brush.GREEN to binding.greenButton,
            Brush.NEUTRAL to binding.neutralButton,
            Brush.ERASE to binding.eraserButton
        )
        // Each colour button is painted from the theme. The eraser uses the normal control colour,
        // and all buttons get the surface colour as their stroke.
        brushesToButtons.forEach { (brush, button) ->
            val color = when (brush) {
                Brush.ORANGE -> requireContext().getColorOrangeOnSurface()
                Brush.BLUE -> requireContext().getColorBlueOnSurface()
                Brush.RED -> requireContext().getColorRedOnSurface()
                Brush.GREEN -> requireContext().getColorGreenOnSurface()
                Brush.NEUTRAL -> requireContext().getColorOnSurface()
                Brush.ERASE -> requireContext().getColorControlNormal()
            }
            button.setColor(color)
            button.setStrokeColor(requireContext().getColorSurface())
            button.setOnClickListener {
                viewModel.selectedBrush = brush
            }
        }

        // The three tool buttons share one look. The click action is chosen by the button id, not
        // by the icon.
        mapOf(
            CoreR.drawable.ic_undo to binding.undoButton,
            CoreR.drawable.ic_redo to binding.redoButton,
            CoreR.drawable.ic_close to binding.clearButton
        ).forEach { (icon, button) ->
            button.setBordered(true)
            button.setStrokeColor(requireContext().getColorOnSurface())
            button.setColor(requireContext().getColorBackground())
            button.setDrawable(ResourcesCompat.getDrawable(resources, icon, requireContext().theme))
            button.setOnClickListener {
                when (button.id) {
                    R.id.undoButton -> viewModel.undo()
                    R.id.redoButton -> viewModel.redo()
                    R.id.clearButton -> viewModel.clear()
                }
            }
        }

        // The pad is created on the io scheduler. The handler then waits, via skipWhile and
        // take(1), until a data list containing the new id arrives. Only then does it select the
        // pad and scroll to the end, so the scroll target already exists as a row.
        binding.newButton.setOnClickListener {
            scratchPadDatabase.scratchPadDao().new()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe(
                    { scratchPad ->
                        data.elements()
                            .skipWhile { elems -> elems.none { elem -> elem.scratchPad.id == scratchPad.id } }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                            .subscribe {
                                viewModel.setScratchPad(scratchPad)
                                dataCollectionView.scrollToEnd()
                            }
                    },
                    { error ->
                        errorHandler.showDialog(error, this)
                    }
                )
        }

        binding.shareButton.setOnClickListener {
            // Sharing works only on the live pad and offers no delete. With no selection, the tap
            // does nothing.
            viewModel.liveScratchPad?.let { showActionDialog(it, canDelete = false) }
        }

        // Normalised touch coordinates are passed straight to the view model, which owns the
        // stroke state.
        binding.scratchPadView.drawingListener = object : ScratchPadDrawingListener {
            override fun startTouch(normalizedX: Float, normalizedY: Float) {
                viewModel.startTouch(normalizedX, normalizedY)
            }

            override fun moveTouch(normalizedX: Float, normalizedY: Float) {
                viewModel.moveTouch(normalizedX, normalizedY)
            }

            override fun endTouch(normalizedX: Float, normalizedY: Float) {
                viewModel.endTouch(normalizedX, normalizedY)
            }
        }

        // Exactly one brush button is marked selected, the one equal to the model's brush.
        viewModel.selectedBrush()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { selected ->
                brushesToButtons.forEach { (brush, button) ->
                    button.isSelected = brush == selected
                }
            }

        // Each change to the live pad is pushed to the drawing view. In the autosave chain below,
        // flatMapCompletable starts one stream per selected id, and takeWhile completes it when
        // the selection moves on. When that happens, debounce emits its pending pad at once, so
        // the last edit of the previous pad is still upserted.
        viewModel.liveScratchPad()
            .filterNotNull()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { binding.scratchPadView.scratchPad = it }

        // Autosave the selected scratch pad once edits settle
        viewModel.liveScratchPad()
            .filterNotNull()
            .map { it.id }
            .distinctUntilChanged()
            .flatMapCompletable { selectedId ->
                viewModel.liveScratchPad()
                    .filterNotNull()
                    .takeWhile { it.id == selectedId }
                    .distinctUntilChanged()
                    .debounce(1, TimeUnit.SECONDS)
                    .switchMapCompletable { scratchPad ->
                        scratchPadDatabase.scratchPadDao()
                            .upsert(scratchPad)
                            .subscribeOn(Schedulers.io())
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(
                {

                },
                { error ->
                    errorHandler.showDialog(error, this)
                }
            )

        // Chooses a starting pad: the first stored one, or a newly created one when the table is
        // empty. take(1) stops after the first result, so a re-emission caused by that insert is
        // ignored.
        scratchPadDatabase.scratchPadDao()
            .all()
            .switchMapSingle { scratchPads ->
                val selected = scratchPads.firstOrNull()
                if (selected != null) {
                    Single.just(selected)
                } else {
                    scratchPadDatabase.scratchPadDao().new()
                }
            }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(
                { first ->
                    if (viewModel.liveScratchPad == null) {
                        // An existing selection, for example one kept in the view model across
                        // view recreation, is never overwritten.
                        viewModel.setScratchPad(first)
                    }
                },
                { error ->
                    errorHandler.showDialog(error, this)
                }
            )

        // The eraser gets its icon here. The brush loop above only set its colours.
        binding.eraserButton.setDrawable(ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_eraser, requireContext().theme))
    }

    private fun printPdf(scratchPad: ScratchPad) {
        // Landscape is used only when the view is wider than it is tall, so a square view exports
        // as portrait.
        val isLandscape = binding.scratchPadView.width > binding.scratchPadView.height
        scratchPadPdfFactory.saveExportablePdf(requireContext(), scratchPad, isLandscape)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(
                {
                    // The PDF is built off the main thread, and the printed file is handed to the
                    // activity on the main thread.
                    requireActivity().printPdfFile(it, 1)
                },
                { error ->
                    errorHandler.showDialog(error, this)
                }
            )
    }

    private fun sharePdf(scratchPad: ScratchPad) {
        val isLandscape = binding.scratchPadView.width > binding.scratchPadView.height
        scratchPadPdfFactory.saveExportablePdf(requireContext(), scratchPad, isLandscape)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(
                {
                    // The authority string has to match a FileProvider declared by the app, or
                    // getUriForFile throws.
                    val contentUri = FileProvider.getUriForFile(requireContext(), "com.dalrenex.marvin.fileprovider", it)
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "application/pdf"
                        // The grant flags let the receiving app open the content URI without
                        // storage permissions.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        putExtra(Intent.EXTRA_SUBJECT, "ScratchPad.pdf")
                        putExtra(Intent.EXTRA_TEXT, "ScratchPad.pdf")
                        putExtra(Intent.EXTRA_STREAM, contentUri)
                    }
                    startActivity(Intent.createChooser(intent, "Save ScratchPad PDF"))
                },
                { error ->
                    errorHandler.showDialog(error, this)
                }
            )
    }

    override fun onDestroyView() {
        // The binding is cleared before super, so no view reference outlives the view.
        _binding = null
        super.onDestroyView()
    }

    private fun showDeleteDialog(scratchPad: ScratchPad) {
        dialogs.newBuilder(requireContext(), viewLifecycleOwner)
            .setMessage(resources.getString(CoreR.string.delete_scratchpad_alert))
            .setPositiveButton(CoreR.string.delete) { _, _ ->
                scratchPadDatabase.scratchPadDao()
                    .deleteById(scratchPad.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                    .subscribe(
                        {
                            // Only when the deleted pad was selected does the selection move, to
                            // the first other row in the current list. That list may still include
                            // the deleted pad, hence the id filter. If no other row exists, the
                            // selection stays unchanged.
                            if (viewModel.liveScratchPad?.id == scratchPad.id) {
                                data.firstOrNull { it.scratchPad.id != scratchPad.id }
                                    ?.scratchPad
                                    ?.let {
                                        viewModel.setScratchPad(it)
                                    }
                            }
                        },
                        { error ->
                            errorHandler.showDialog(error, this)
                        }
                    )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun inject(injector: DialogFragmentInjector) {
        // The injector fills the lateinit fields declared above.
        injector.inject(this)
    }
}
