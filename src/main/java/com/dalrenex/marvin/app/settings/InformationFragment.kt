/*
 * Shows an information screen with build details, the version of the user-selected database, and
 * links to the legal text and licenses. The database summary is recomputed each time
 * userSelectedCycle emits. The database lookup blocks, so it runs on the io scheduler, and the
 * result is applied on the main thread. The subscription is bound to the view lifecycle.
 * Acknowledgements push a licenses screen onto the nearest enclosing StackFragment.
 */
package com.dalrenex.marvin.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.android.findParent
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.StackFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.settings.licenses.LicensesFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.InformationFragmentBinding
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.eula.EulaActivity
import com.dalrenex.marvin.inject.FragmentInjector

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import org.slf4j.LoggerFactory

import javax.inject.Inject

class InformationFragment : BaseFragment() {
    private val log = LoggerFactory.getLogger(InformationFragment::class.java.simpleName)

    @Inject
    internal lateinit var ersaDBManager: ErsaDBManager

    private var _binding: InformationFragmentBinding? = null
    private val binding: InformationFragmentBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = InformationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(R.string.settings_category_information)

        // The argument order must match the placeholders in build_version_format, because the
        // array is spread into getString in this order.
        val buildInfoArgs = arrayOf<Any>(
            getString(R.string.build_type_release),
            "5.9.5",
            22802
        )

        with(binding) {
            // *** Build Info ***
            buildInfo.showChevron = false
            buildInfo.summary = getString(R.string.build_version_format, *buildInfoArgs)

            // *** Database Info ***
            databaseInfo.showChevron = false
            // Because of subscribeOn, the map step, and with it the blocking database call, runs
            // on the io scheduler. AutoDispose scoped to viewLifecycleOwner ends the stream with
            // the view, not with the fragment.
            ersaDBManager
                .userSelectedCycle()
                .map { generateDatabaseVersionText() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            viewLifecycleOwner
                        )
                    )
                )
                .subscribe { databaseVer ->
                    databaseInfo.summary = databaseVer
                }

            // *** Legal ***
            legalButton.setOnClickListener {
                EulaActivity.startViewOnly(requireContext())
            }

            // *** Acknowledgements ***
            acknowledgementsButton.setOnClickListener {
                // If no ancestor is a StackFragment, the click does nothing.
                val stackFragment = findParent { it is StackFragment } as? StackFragment ?: return@setOnClickListener
                stackFragment.pushChild(LicensesFragment())
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Returns the formatted release when the database is open and an empty string when it is
     * closed. On any exception, including getString failing because the fragment has detached
     * during background work, it logs the error and returns "N/A".
     */
    private fun generateDatabaseVersionText(): String {
        return try {
            val db = ersaDBManager.getUserSelectedDatabaseBlocking()
            if (db.isOpen) {
                // The release is read from the database's own config under the "db.release" key.
                val dbRelease = db.getConfig("db.release")
                getString(R.string.database_version_format, dbRelease)
            } else {
                ""
            }
        } catch (e: Exception) {
            log.error("Error generating database version text", e)
            "N/A"
        }
    }

    override fun inject(injector: FragmentInjector) {
        // The injector assigns the @Inject field ersaDBManager, which onViewCreated needs.
        injector.inject(this)
    }
}
