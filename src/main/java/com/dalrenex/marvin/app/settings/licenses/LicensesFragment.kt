/*
 * Shows the acknowledgements screen, a list of open-source libraries read from a bundled asset,
 * and opens a library's license page when its row is tapped. The view binding exists only between
 * onCreateView and onDestroyView. The list data and row binder are fields created with the
 * fragment. The data loads lazily on subscription, reads on an IO thread, delivers on the main
 * thread and diffs updates by library id. `ossLibraries` must be injected before that first
 * subscription.
 */
package com.dalrenex.marvin.app.settings.licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.LicensesFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import com.dalrenex.marvin.util.IntentUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class LicensesFragment : BaseFragment() {

    private var _binding: LicensesFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because `_binding` is null
     * outside that window.
     */
    private val binding: LicensesFragmentBinding get() = _binding!!

    /**
     * Set by `inject`, and read only inside the deferred loader, so it is assigned before use.
     */
    internal lateinit var ossLibraries: OssLibraries

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LicensesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(R.string.information_acknowledgements)

        binding.apply {
            root.addData(data)
            root.adapter = DataBindingAdapter(binder, data)
        }
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding on to a destroyed view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    /**
     * `defer` postpones the `ossLibraries` call until subscription, so the injected field is not
     * read while the fragment is being constructed. Rows with the same `id` count as the same
     * item. Full equality decides whether an item changed. The diff runs off the main thread.
     */
    private val data: Data<OssLibrary> = observableData({ _ ->
        Observable.defer {
            ossLibraries.ossLibraries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
        }
    },
        diffStrategy = DiffStrategy.FineGrained(
            idSame = { old, new -> old.id == new.id },
            contentsSame = { old, new -> old == new }
        ),
        diffComputation = DiffComputation.Asynchronous()
    )
    /**
     * Each row shows `displayName` as the title and `licenseName` as the summary, and a click
     * passes that row's library to `onLibraryClick`.
     */
    private val binder: Binder<OssLibrary, SimpleListItemView> =
        binder<OssLibrary, SimpleListItemView>(R.layout.simple_list_item_view_item) { _, value, _, _ ->
            title = value.displayName
            summary = value.licenseName
            setOnClickListener { onLibraryClick(value) }
        }

    private fun onLibraryClick(library: OssLibrary) {
        // A null URL makes the click do nothing; `OssLibraries` already drops entries whose URL is
        // null or empty.
        library.licenseUrl?.let { IntentUtils.openUrl(requireContext(), it) }
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
