/*
 * Hosts the downloads settings screen as a stack container whose first child is the region list,
 * and adds a menu to fetch missing files or pause. Only one of the two menu items is visible at a
 * time, chosen by downloadSystemManager.isSyncing(). From onStart, each distinct change of the
 * isSyncing stream invalidates the menu so that the choice is re-evaluated. While the fragment is
 * started, the download notification is turned off, and onStop turns it back on.
 */
package com.dalrenex.marvin.app.settings.downloads

import android.os.Bundle
import android.view.View
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.dagger.InjectingFragmentFactory
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.findMenuHost
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.downloads.DownloadNotifier
import com.dalrenex.marvin.downloads.DownloadSystemManager
import com.dalrenex.marvin.inject.FragmentInjector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class DownloadHostFragment : DatabaseSensitiveStackFragment() {
    @Inject internal lateinit var fragmentFactory: InjectingFragmentFactory
    @Inject internal lateinit var downloadNotifier: DownloadNotifier
    @Inject internal lateinit var downloadSystemManager: DownloadSystemManager
    @Inject internal lateinit var toasts: Toasts

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(R.string.downloads)

        // Only on first creation; after recreation the child fragment manager restores the
        // existing children, so the region list is not set again.
        if (savedInstanceState == null) {
            showRegionList()
        }

        // Item handlers return true to consume the click. Each one shows a toast before calling
        // the manager.
        addMenu(com.dalrenex.marvin.R.menu.download_host_fragment, {
            when (it.itemId) {
                com.dalrenex.marvin.R.id.download -> {
                    toasts.showToast(R.string.download_missing_files)
                    downloadSystemManager.manualRefresh()
                    true
                }
                com.dalrenex.marvin.R.id.pause -> {
                    toasts.showToast(R.string.pausing_downloads)
                    downloadSystemManager.pause()
                    true
                }
                else -> false
            }
        }, { menu ->
            menu.findItem(com.dalrenex.marvin.R.id.download)?.isVisible = !downloadSystemManager.isSyncing()
            // The visibility callback runs again whenever the menu is invalidated, which the
            // subscription in onStart triggers.
            menu.findItem(com.dalrenex.marvin.R.id.pause)?.isVisible = downloadSystemManager.isSyncing()
        })
    }

    override fun onStart() {
        super.onStart()
        downloadNotifier.setShowNotification(false)
        // AutoDispose scoped to the view lifecycle owner ends this subscription at the matching
        // event, onStop, so each onStart creates exactly one active subscription.
        downloadSystemManager.isSyncing
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                findMenuHost()?.invalidateMenu()
            }
    }

    override fun onStop() {
        // Turned back on before super.onStop so notifications resume as soon as the screen stops
        // being visible.
        downloadNotifier.setShowNotification(true)
        super.onStop()
    }

    private fun showRegionList() {
        setChild(DownloadRegionListFragment::class.java, null)
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
        // Set here so that child fragments created or restored by the child fragment manager go
        // through the injecting factory.
        childFragmentManager.fragmentFactory = fragmentFactory
    }
}
