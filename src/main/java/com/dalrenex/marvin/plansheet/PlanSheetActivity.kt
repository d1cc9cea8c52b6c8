/*
 * Hosts a plan sheet fragment for the plan ID and name that start passes as intent extras. The
 * toolbar and the fragment container are padded around the system bars. Whenever the activity
 * pauses, the fragment's changes are saved, unless the discard menu item was chosen. That item
 * sets a flag and then finishes, so the pause that follows skips the save.
 */
package com.dalrenex.marvin.plansheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.dalrenex.android.getDefaultTag
import com.dalrenex.android.setOnBarInsetsListener
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.TitleHostActivity
import com.dalrenex.marvin.databinding.PlanSheetActivityBinding
import com.dalrenex.marvin.inject.ActivityInjector
import com.dalrenex.marvin.kotlin.requireNotNullKt

/**
 * Displays the plan sheet UI.
 */
class PlanSheetActivity : TitleHostActivity() {

  companion object {

    /**
     * Starts this activity.
     */
    fun start(context: Context, planId: String, planName: String) {
      val intent = Intent(context, PlanSheetActivity::class.java)
        .putExtra(EXTRA_PLAN_ID, planId)
        .putExtra(EXTRA_PLAN_NAME, planName)
      context.startActivity(intent)
    }
  }

  /**
   * The fragment is looked up by its default tag rather than held in a field, so after recreation
   * this finds the instance that the fragment manager restored.
   */
  private val fragment: PlanSheetFragment?
    get() = supportFragmentManager.findFragmentByTag(getDefaultTag<PlanSheetFragment>()) as? PlanSheetFragment

  private lateinit var binding: PlanSheetActivityBinding
  /**
   * This is a plain field that is not saved in the bundle, so it starts as false again after
   * recreation.
   */
  private var discardChanges = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Both extras are required; start always sets them.
    val planId = intent.getStringExtra(EXTRA_PLAN_ID).requireNotNullKt()
    val planName = intent.getStringExtra(EXTRA_PLAN_NAME).requireNotNullKt()

    binding = PlanSheetActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // The toolbar takes the top and side insets, and the fragment area takes the bottom and side
    // insets. Each keeps its own remaining padding.
    binding.root.setOnBarInsetsListener { systemBars ->
      with(binding.toolbarContainer) {
        setPadding(systemBars.left, systemBars.top, systemBars.right, paddingBottom)
      }
      with(binding.planSheetActivityFragment) {
        setPadding(systemBars.left, paddingTop, systemBars.right, systemBars.bottom)
      }
    }

    // The fragment is only added on first creation; on restore the manager has already re-added
    // it, and adding it again would stack a duplicate.
    if (fragment == null) {
      val planSheetFragment = PlanSheetFragment.create(planId, planName)
      supportFragmentManager.beginTransaction()
        .replace(
          R.id.plan_sheet_activity_fragment,
          planSheetFragment,
          planSheetFragment.getDefaultTag())
        .commit()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.plan_sheet_activity, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.plan_sheet_activity_discard_changes -> {
        onDiscardChangesClick()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onPause() {
    super.onPause()

    if (!discardChanges) {
      fragment?.save()
    }
  }

  private fun onDiscardChangesClick() {
    discardChanges = true
    finish()
  }

  override fun inject(injector: ActivityInjector) {
    injector.inject(this)
  }
}
