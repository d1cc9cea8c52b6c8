/*
 * Shows a dialog that lists every DatabaseEnvironment entry as a tappable row and, after
 * confirmation, writes the chosen entry to the injected SelectedDatabaseEnvironment. The content
 * view is inflated in onCreateContentView, and the rows are built in onContentViewCreated. Tapping
 * a row only opens a confirmation prompt through dialogs, and only its OK button stores the
 * choice. Both lateinit dependencies must be filled by inject before a row is tapped.
 */
package com.dalrenex.marvin.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.DatabaseEnvironmentFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.ersadb.DatabaseEnvironment
import com.dalrenex.marvin.ersadb.SelectedDatabaseEnvironment
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DatabaseEnvironmentFragment : BaseDialogFragment() {

    companion object {
        /**
         * Passing theme 0 with STYLE_NO_TITLE keeps the default theme and drops only the title
         * area.
         */
        fun create() = DatabaseEnvironmentFragment().apply {
            setStyle(STYLE_NO_TITLE, 0)
        }
    }

    private var _binding: DatabaseEnvironmentFragmentBinding? = null
    /**
     * This throws while _binding is null, so it is only usable once onCreateContentView has run.
     */
    private val binding get() = _binding!!

    private val log: Logger = LoggerFactory.getLogger(this::class.simpleName!!)

    lateinit var selectedDatabaseEnvironment: SelectedDatabaseEnvironment
    lateinit var dialogs: Dialogs

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DatabaseEnvironmentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        // Rows are added one per enum entry, in declaration order. Each row shows the entry's
        // displayName as its title and its filename as its summary.
        DatabaseEnvironment.entries.forEach { environment ->
            SimpleListItemView(requireContext()).apply {
                title = environment.displayName
                summary = environment.filename
                showChevron = false
                // Tapping a row does not change the environment. It only asks for confirmation, so
                // a stray tap cannot switch databases.
                setOnClickListener {
                    showConfirmationPrompt(environment)
                }

                binding.itemContainer.addView(this)
            }
        }
    }

    private fun showConfirmationPrompt(environment: DatabaseEnvironment) {
        // The prompt is tied to viewLifecycleOwner. The neutral Cancel button has a null listener,
        // so it only closes the prompt.
        dialogs.newBuilder(requireContext(), viewLifecycleOwner)
            .setTitle(R.string.confirm_restart)
            .setMessage(R.string.change_database_environment_confirmation)
            .setNeutralButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                if (log.isInfoEnabled) {
                    log.info("Selecting database environment $environment and restarting process...", null as Throwable?)
                }
                // This assignment is the only effect of confirming. DatabaseFragment reacts to it
                // through selectedEnvironmentObservable.
                selectedDatabaseEnvironment.selectedEnvironment = environment
            }
            .show()
    }

    /**
     * The injector fills the lateinit fields, so it must run before onContentViewCreated wires the
     * click handlers.
     */
    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

}
