/*
 * Renames a stored plan. When the view is created it loads the plan by id and fills the field with
 * its display name. OK is enabled only while the text is non-empty and differs from the loaded
 * name. On OK, a save task checks the new name against every stored plan name, ignoring case, and
 * then saves a renamed copy. Both tasks share ProgressTask, which swaps the form for a spinner
 * while they run.
 */
package com.dalrenex.marvin.app.maps.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.lorlano.concurrent.Task
import com.dalrenex.android.doOnStarted
import com.dalrenex.android.stringArgument
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.app.settings.plans.UserPlans
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.RenamePlanDialogFragmentBinding
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.util.FormUtils
import com.dalrenex.marvin.util.SimpleTextWatcher
import javax.inject.Inject

class RenamePlanDialogFragment : BaseDialogFragment() {

    @Inject
    internal lateinit var userPlans: UserPlans

    @Inject
    internal lateinit var errorHandler: ErrorHandler

    /**
     * Throws IllegalStateException before onCreateContentView or after onDestroyView clears
     * _binding, so code that may run after the view is gone reads _binding instead.
     */
    private val binding: RenamePlanDialogFragmentBinding
        get() = checkNotNull(_binding)

    private var _binding: RenamePlanDialogFragmentBinding? = null
    private var saveTask: Task<*>? = null
    private var loadTask: Task<*>? = null
    /**
     * Read from the arguments bundle under KEY_PLAN_ID, which create fills.
     */
    private var planId by stringArgument(KEY_PLAN_ID)

    /**
     * Null until the load succeeds, so until then updateButtons only rejects empty text.
     */
    private var originalName: String? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        _binding = RenamePlanDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        dialog?.setTitle(R.string.rename_plan)

        loadPlanIfNeeded()

        binding.renamePlanName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateButtons()
            }
        })

        binding.renamePlanOk.setOnClickListener { validateAndSave() }
        binding.renamePlanCancel.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        // The load task writes into the binding on success, so it is cancelled together with the
        // view; the save task is kept until onDestroy.
        loadTask?.cancel()
        loadTask = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        saveTask?.cancel()
        saveTask = null
        super.onDestroy()
    }

    private fun loadPlanIfNeeded() {
        loadTask?.cancel()
        loadTask = object : ProgressTask<Plan>() {
            override fun call(): Plan = userPlans.getPlan(planId)

            override fun onSuccess(value: Plan) {
                binding.renamePlanName.setText(value.displayName)
                // Puts the cursor after the prefilled text.
                binding.renamePlanName.setSelection(binding.renamePlanName.length())

                originalName = value.name
            }

            override fun onFinally() {
                loadTask = null
            }
        }.execute()
    }

    private fun validate() : Boolean {
        val displayName = FormUtils.value(binding.renamePlanName)

        // If valid, clear the current error message.
        if (displayName.isNotEmpty()) {
            binding.renamePlanError.visibility = View.GONE
            return true
        }

        showError(R.string.error_plan_name_empty)

        return false
    }

    private fun validateAndSave() {
        if (!validate()) return

        val displayName = FormUtils.value(binding.renamePlanName)

        // Any earlier save is cancelled before a new one is started.
        saveTask?.cancel()
        saveTask = object : ProgressTask<Boolean>() {
            override fun call() : Boolean {
                val allPlans = userPlans.getAllPlans()

                // If display name is already in use, report it so an error message is shown.
                if (allPlans.any { displayName.equals(it.name, ignoreCase = true) }) {
                    return false
                }

                // The plan is fetched again and a copy carrying the new name is saved.
                val plan = userPlans.getPlan(planId).copyKt(displayName)
                userPlans.save(plan)

                return true
            }

            // False means the name was taken, so the dialog stays open and shows the error instead
            // of closing.
            override fun onSuccess(isUniqueName: Boolean) = doOnStarted {
                if (isUniqueName) dismiss()
                else showError(R.string.error_plan_name_already_used)
            }

            override fun onFailure(cause: Throwable) = doOnStarted {
                errorHandler.showToast(cause)
            }

            override fun onFinally() {
                saveTask = null
            }
        }.execute()
    }

    private fun showError(@StringRes messageId: Int) {
        binding.renamePlanError.setText(messageId)
        binding.renamePlanError.visibility = View.VISIBLE
    }

    override fun inject(injector: DialogFragmentInjector) = injector.inject(this)

    private fun updateButtons() {
        val displayName = FormUtils.value(binding.renamePlanName)

        // For example, with the original name "Alps", the text "" or "Alps" disables OK and "Alps
        // 2" enables it.
        binding.renamePlanOk.isEnabled = when {
            displayName.isEmpty() -> false
            displayName == originalName -> false
            else -> true
        }
    }

    /**
     * Shared by the load and save tasks. INVISIBLE hides the form but keeps its space, so the
     * dialog keeps its size while the spinner shows.
     */
    private abstract inner class ProgressTask<T> : Task<T>() {
        override fun onWorkStarted() {
            binding.renamePlanProgress.visibility = View.VISIBLE
            binding.renamePlanContent.visibility = View.INVISIBLE

            updateButtons()
        }

        override fun onWorkEnded() {
            // A save can end after onDestroyView has cleared the binding, so this returns instead
            // of throwing.
            val binding = _binding ?: return
            binding.renamePlanProgress.visibility = View.INVISIBLE
            binding.renamePlanContent.visibility = View.VISIBLE

            updateButtons()
        }
    }

    companion object {

        private const val KEY_PLAN_ID = "planId"

        /**
         * The plan id reaches the fragment only through these arguments, read back via planId.
         */
        fun create(planId: String): RenamePlanDialogFragment = RenamePlanDialogFragment().apply {
            arguments = Bundle().apply { putString(KEY_PLAN_ID, planId) }
        }
    }
}
