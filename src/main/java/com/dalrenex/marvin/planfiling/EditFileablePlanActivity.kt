/*
 * An activity that hosts the provider-specific fragment for creating or editing a fileable plan.
 * The two starter functions put the provider in the intent, plus either an existing plan id (to
 * create a new fileable plan) or a fileable plan id (to edit one). The other id is left absent. On
 * first creation the activity picks the fragment matching the provider and passes it both ids, one
 * of them null. After recreation no new fragment is added, because the fragment manager restores
 * the earlier one.
 */
package com.dalrenex.marvin.planfiling

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.dalrenex.android.setOnBarInsetsListener
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.TitleHostActivity
import com.dalrenex.marvin.databinding.EditFileablePlanActivityBinding
import com.dalrenex.marvin.ifis.IfisIfrEditFileablePlanFragment
import com.dalrenex.marvin.ifis.IfisVfrEditFileablePlanFragment
import com.dalrenex.marvin.inject.ActivityInjector
import com.dalrenex.marvin.naips.NaipsEditFileablePlanFragment

class EditFileablePlanActivity : TitleHostActivity() {
    private lateinit var binding: EditFileablePlanActivityBinding

    private val planFilingProvider: PlanFilingProvider by lazy {
        intent.run {
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the typed lookup is used, and the !! throws if the extra is missing.
                getSerializableExtra(ARG_PLAN_FILING_PROVIDER, PlanFilingProvider::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                getSerializableExtra(ARG_PLAN_FILING_PROVIDER) as PlanFilingProvider
            }
        }
    }
    /**
     * Null when the activity was started to edit an existing fileable plan.
     */
    private val planId: String? by lazy { intent.getStringExtra(ARG_PLAN_ID) }
    /**
     * Null when the activity was started from an existing plan.
     */
    private val fileablePlanId: String? by lazy { intent.getStringExtra(ARG_FILEABLE_PLAN_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditFileablePlanActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar takes the top and side insets, and the fragment takes the side and bottom
        // insets. For example, insets of 0, 24, 0, 48 give the toolbar a top padding of 24 and the
        // fragment a bottom padding of 48, and each keeps its own padding on the other edge.
        binding.root.setOnBarInsetsListener { insets ->
            binding.toolbarContainer.setPadding(insets.left, insets.top, insets.right, binding.toolbarContainer.paddingBottom)
            binding.fragment.setPadding(insets.left, binding.fragment.paddingTop, insets.right, insets.bottom)
        }
        // Skipped on recreation, so a second fragment is never placed over the restored one.
        if (savedInstanceState == null) {
            // A `when` used as a value over the enum must cover every provider, so a new provider
            // value will not compile until it gets a branch here.
            val fragment = when (planFilingProvider) {
                PlanFilingProvider.NAIPS -> NaipsEditFileablePlanFragment.create(planId, fileablePlanId)
                PlanFilingProvider.IFIS_IFR -> IfisIfrEditFileablePlanFragment.create(planId, fileablePlanId)
                PlanFilingProvider.IFIS_VFR -> IfisVfrEditFileablePlanFragment.create(planId, fileablePlanId)
            }
            supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commit()
        }
    }

    override fun inject(injector: ActivityInjector) {
        injector.inject(this)
    }

    companion object {
        // NOTE: Only one out of ARG_PLAN_ID and ARG_FILEABLE_PLAN_ID can be non-null
        private const val ARG_PLAN_ID = "planId"
        private const val ARG_FILEABLE_PLAN_ID = "fileablePlanId"
        private const val ARG_PLAN_FILING_PROVIDER = "planFilingProvider"

        /**
         * Start the EditFileablePlanActivity creating a new [BaseFileablePlan] from an existing plan.
         */
        fun startNewFileablePlanFromPlan(context: Context, planFilingProvider: PlanFilingProvider, planId: String) {
            // Sets only the plan id, so fileablePlanId reads as null in the activity.
            val intent = Intent(context, EditFileablePlanActivity::class.java)
            intent.putExtra(ARG_PLAN_ID, planId)
            intent.putExtra(ARG_PLAN_FILING_PROVIDER, planFilingProvider)
            context.startActivity(intent)
        }

        /**
         * Start the EditFileablePlanActivity editing in an existing [BaseFileablePlan].
         */
        fun startEditingFileablePlan(context: Context, planFilingProvider: PlanFilingProvider, fileablePlanId: String) {
            // Sets only the fileable plan id, so planId reads as null in the activity.
            val intent = Intent(context, EditFileablePlanActivity::class.java)
            intent.putExtra(ARG_FILEABLE_PLAN_ID, fileablePlanId)
            intent.putExtra(ARG_PLAN_FILING_PROVIDER, planFilingProvider)
            context.startActivity(intent)
        }
    }
}

private const val EXTRA_PLAN_ID = "planId"
private const val EXTRA_PLAN_FILING_PROVIDER = "planFilingProvider"
private const val EXTRA_FILEABLE_PLAN_ID = "fileablePlanId"
