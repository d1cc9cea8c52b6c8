/*
 * Shows the root document folders of the user's selected database as a list, preceded by one fixed
 * aip row. The data observable reloads folders on each subscription, hides enterprise folders in
 * demo mode, sorts them and delivers them on the main thread, and both the data layout and the
 * folder adapter consume it. Taps on either kind of row are not handled here but are posted to the
 * event bus as AipClickEvent or DocumentFolderClickEvent. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dalrenex.marvin.app.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.PowerAdapters
import com.lorlano.poweradapters.ViewFactory
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.dalrenex.android.colorToTintList
import com.dalrenex.android.colorBlueOnSurface
import com.dalrenex.android.colorGreenOnSurface
import com.dalrenex.android.colorRedOnSurface
import com.dalrenex.marvin.adapter.SimpleDataAdapter
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.DocumentFolderListFragmentBinding
import com.dalrenex.marvin.demomode.DemoMode
import com.dalrenex.marvin.ersadb.DocumentFolderEntry
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.getDocumentFolders
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import com.squareup.otto.Bus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import javax.inject.Inject
import kotlin.comparisons.compareBy

class DocumentFolderListFragment : BaseFragment() {

    @Inject
    internal lateinit var bus: Bus

    @Inject
    internal lateinit var demoMode: DemoMode

    @Inject
    internal lateinit var ersaDBManager: ErsaDBManager

    @Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    private var _binding: DocumentFolderListFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    /**
     * defer runs its lambda on each subscription, so ersaDBManager and demoMode are read then
     * rather than when this field is initialized, which happens before injection. Sorting puts
     * enterprise folders first (false sorts before true) and then orders names ignoring case, so
     * enterprise "b", plain "A" and enterprise "c" come out as b, c, A.
     */
    private val data = observableData { _ ->
        Observable.defer { ersaDBManager.userSelectedDatabase().map { ersaDB ->
            ersaDB.getDocumentFolders(parentFolder = null)
                .filter { !(demoMode.isEnabled && it.isEnterprise) }
        } }
            .map { it.sortedWith(compareBy<DocumentFolderEntry>({ !it.isEnterprise }, { it.folderName.lowercase(Locale.ROOT) })) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private val adapter: PowerAdapter = object : SimpleDataAdapter<DocumentFolderEntry>(data, R.layout.simple_list_item_view_item) {

        // Enterprise folders get the filled folder icon in green and others get the outline icon
        // in red; a click posts the entry on the bus.
        override fun bindView(documentFolderEntry: DocumentFolderEntry, view: View, holder: Holder) {
            (view as SimpleListItemView).apply {

                val iconTint = if (documentFolderEntry.isEnterprise) {
                    context.colorGreenOnSurface
                } else {
                    context.colorRedOnSurface
                }

                @DrawableRes val iconResId = if (documentFolderEntry.isEnterprise) {
                    R.drawable.ic_folder_fill
                } else {
                    R.drawable.ic_folder
                }

                title = documentFolderEntry.folderName
                icon = ResourcesCompat.getDrawable(this@DocumentFolderListFragment.resources, iconResId, requireContext().theme)
                this.iconTint = iconTint.colorToTintList()
                setOnClickListener { onDocumentFolderClick(documentFolderEntry) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DocumentFolderListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(R.string.documents)

        // The data layout gets the same data instance that feeds the folder adapter.
        binding.dataLayout.setData(data)

        // A single fixed row with a blue book icon that posts AipClickEvent; concat places it
        // ahead of the folder rows.
        val headerAdapter = PowerAdapter.asAdapter(ViewFactory {
            LayoutInflater.from(it.context).inflate(R.layout.simple_list_item_view_item, it, false).apply {
                this as SimpleListItemView

                icon = ResourcesCompat.getDrawable(this@DocumentFolderListFragment.resources, R.drawable.ic_book, requireContext().theme)
                iconTint = it.context.colorBlueOnSurface.colorToTintList()
                title = getString(R.string.aip)
                setOnClickListener { showAip() }
            }
        })

        val finalAdapter = PowerAdapter.concat(headerAdapter, adapter)
        binding.list.adapter = PowerAdapters.toListAdapter(finalAdapter)
    }

    override fun onDestroyView() {
        // Clearing the binding before super drops references to the destroyed view hierarchy while
        // the fragment itself may outlive it.
        _binding = null
        super.onDestroyView()
    }

    private fun showAip() {
        bus.post(AipClickEvent())
    }

    private fun onDocumentFolderClick(documentFolderEntry: DocumentFolderEntry) {
        bus.post(DocumentFolderClickEvent(documentFolderEntry))
    }

    override fun inject(injector: FragmentInjector) = injector.inject(this)

    /**
     * Carries no data; the event type alone signals a tap on the header row.
     */
    class AipClickEvent

    class DocumentFolderClickEvent(val documentFolderEntry: DocumentFolderEntry)

}
