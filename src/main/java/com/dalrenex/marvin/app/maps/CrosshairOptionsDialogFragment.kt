/*
 * Shows a dialog listing every CoordinateDisplayFormat as a radio row and saves the chosen one as
 * the crosshair coordinate format. The rows come from observableData, which turns each emission of
 * the saved crosshair format into a full item list and diffs it against the previous list. The
 * binder writes each item into a RadioButtonTextView and, on a check change, stores the format in
 * mapSettings and dismisses. mapSettings is only read when the list observable is subscribed, not
 * when the field is built. The view binding is valid only between onCreateContentView and
 * onDestroyView.
 */
package com.dalrenex.marvin.app.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.core.withNoTitle
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.databinding.CrosshairOptionsDialogFragmentBinding
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.ui.widget.RadioButtonTextView
import com.dalrenex.marvin.ui.widget.radioButtonTextViewBinder
import com.dalrenex.marvin.util.CoordinateDisplayFormat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class CrosshairOptionsDialogFragment : BaseDialogFragment() {

    companion object {

        @JvmStatic
        fun create(): CrosshairOptionsDialogFragment {
            return CrosshairOptionsDialogFragment().withNoTitle()
        }
    }

    private var _binding: CrosshairOptionsDialogFragmentBinding? = null
    /**
     * Throws if read before onCreateContentView or after onDestroyView, because _binding is null
     * then.
     */
    private val binding get() = _binding!!

    @Inject
    internal lateinit var mapSettings: MapSettings
    /**
     * Rows are matched by format, so a new emission updates the existing rows in place. A row
     * counts as changed when its old and new items are not equal. The diff runs synchronously.
     */
    private val data: Data<CoordinateFormatItem> = observableData(
        diffStrategy = DiffStrategy.FineGrained(
            areItemsTheSame = { oldItem, newItem -> oldItem.format == newItem.format },
            areContentsTheSame = { oldItem, newItem -> oldItem == newItem }
        ),
        diffComputation = DiffComputation.Synchronous,
        observableFactory = {
            CoordinateDisplayFormat.entries.toList().let { formats ->
                // One item per format, checked when it matches the saved crosshair format
                Observable.defer {
                    // Each emission rebuilds the whole list. For example, with three formats and
                    // the second one saved, the rows are checked as false, true, false. The work
                    // runs on the io scheduler and results arrive on the main thread for the
                    // adapter.
                    mapSettings.crosshairInfoCoordinateFormat().map { crosshairFormat ->
                        formats.map { format ->
                            CoordinateFormatItem(format, format == crosshairFormat)
                        }
                    }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }
    )
    /**
     * Resolves each item's title and summary strings from its format's resource ids. The checked
     * state comes from the item, not from the row's previous state.
     */
    private val binder: Binder<CoordinateFormatItem, RadioButtonTextView> = radioButtonTextViewBinder { item ->
        title = resources.getString(item.format.nameResId)
        summary = resources.getString(item.format.summaryResId)
        isChecked = item.isChecked
        // Only a check saves the format, but any change closes the dialog.
        setOnCheckedChanged { isChecked ->
            if (isChecked) {
                mapSettings.crosshairInfoCoordinateFormat = item.format
            }
            // Unlike dismiss, this does not throw if the fragment's state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CrosshairOptionsDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // Binds the observable list to the root view through a recycler adapter built from the
        // binder.
        binding.root.adapter = data.toAdapter(binder).toRecyclerAdapter()
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment holds no reference to the destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }
}
