/*
 * Shows the logged-in subscriber's details and subscriptions as a list and handles the account
 * actions around it: editing details, securing the account, opening the account page, deleting the
 * account and signing out. setupList rebuilds the list from SubscriptionManager's current
 * subscriber in onResume and again when an Otto UserUpdatedEvent arrives, so edits made in the
 * dialog fragments show up. onViewCreated sets up the header, footer and menu once per view. Both
 * a successful deletion and a confirmed sign-out end in signOut, which clears the manager and the
 * region preferences, opens login and finishes the hosting activity.
 */
package com.dalrenex.marvin.app.settings.subscriptions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.dalrenex.android.defaultTag
import com.dalrenex.android.show
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.R
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.DialogTask
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.databinding.SubscriptionsFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.dialogs.tintIcon
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.util.IntentUtils
import com.squareup.otto.Subscribe
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.LinkedList
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private const val ARG_REASON = "reason"

class SubscriptionsFragment : BaseFragment() {

    private val log: Logger = LoggerFactory.getLogger(SubscriptionsFragment::class.simpleName!!)

    @Inject
    internal lateinit var errorHandler: ErrorHandler

    @Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    @Inject
    internal lateinit var ersaDBRegionManager: ErsaDBRegionManager

    @Inject
    internal lateinit var dialogs: Dialogs

    private var _binding: SubscriptionsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Read once from the arguments that create stores; null means no reason was given, and the
     * error dialog is skipped.
     */
    private val reason: String? by lazy {
        arguments?.getString(BUNDLE_REASON)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = SubscriptionsFragmentBinding.inflate(inflater, container, false).let { binding ->
        _binding = binding
        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(CoreR.string.subscriptions)
        // The reason becomes the message of a warning dialog, shown each time the view is created.
        reason?.let {
            dialogs.newBuilder(requireContext(), viewLifecycleOwner)
                .setTitle(CoreR.string.error)
                .setMessage(it)
                .setPositiveButton(android.R.string.ok) { _, _ -> }
                .setIcon(CoreR.drawable.ic_warning)
                .show()
                .tintIcon()
        }

        val inflater = layoutInflater
        val header = inflater.inflate(R.layout.subscriptions_header, binding.subscriptionsListView, false)
        val footer = inflater.inflate(R.layout.subscriptions_footer, binding.subscriptionsListView, false)

        header.findViewById<View>(R.id.subscription_header_manage_subscription).setOnClickListener {
            onManageSubscriptionsClick()
        }

        val deleteAccount = footer.findViewById<View>(R.id.subscription_footer_delete_account)
        deleteAccount.setOnClickListener {
            onDeleteAccountClick()
        }


        // Added here, before setupList assigns the adapter in onResume.
        binding.subscriptionsListView.addHeaderView(header)
        binding.subscriptionsListView.addFooterView(footer)

        // Accounts managed by an organisation cannot be deleted here
        val organisation = subscriptionManager.subscriber?.organisation
        deleteAccount.visibility = if (organisation.isNullOrEmpty()) View.VISIBLE else View.GONE

        addMenu(R.menu.subscriptions_fragment,
            onMenuItemSelected = { menuItem ->
                when (menuItem.itemId) {
                    R.id.signOut -> {
                        onSignOutClick()
                        true
                    }
                    else -> false
                }
            },
            onPrepareMenu = { menu ->
                menu.findItem(R.id.signOut)?.let {
                    // Evaluated when the menu is prepared: sign-out is disabled with no subscriber
                    // or with a locked one.
                    val subscriber = subscriptionManager.subscriber
                    it.isEnabled = subscriber != null && !subscriber.locked
                }
            }
        )
    }

    override fun onDestroyView() {
        // Released so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume so changes made while the fragment was paused appear.
        setupList()
    }

    private fun setupList() {
        val subscriber = subscriptionManager.subscriber
        // Medium localized date style for the current locale, used for every subscription date.
        val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        val details = LinkedList<SubscriptionEntry>()
        details.add(SubscriptionEntry.Section(getString(CoreR.string.subscriber_details)))
        // These three detail rows are added even with no subscriber; their values are then null.
        details.add(SubscriptionEntry.Detail(getString(CoreR.string.user_id), subscriber?.username))
        details.add(SubscriptionEntry.Detail(getString(CoreR.string.email), subscriber?.email))
        details.add(SubscriptionEntry.Detail(getString(CoreR.string.nickname), subscriber?.handle))
        // The SecureAccount row appears only for accounts without an organisation. Its text offers
        // a password change when one is set, and securing the account otherwise.
        subscriber?.let { subscriber ->
            if (subscriber.organisation.isNullOrEmpty()) {
                if (subscriber.hasPassword) {
                    details.add(SubscriptionEntry.SecureAccount(getString(CoreR.string.change_password_title), getString(CoreR.string.change_password_summary)))
                } else {
                    details.add(SubscriptionEntry.SecureAccount(getString(CoreR.string.secure_account_title), getString(CoreR.string.secure_account_summary)))
                }
            }
        }
        subscriber?.orgSupportMessage?.let {
            details.add(SubscriptionEntry.SupportInfo(getString(CoreR.string.org_support_message), it))
        }
        // With a subscriber, the subscriptions section header is always added, even when every
        // product is hidden. Hidden products are skipped, and a missing date shows as an empty
        // string.
        subscriber?.let {
            details.add(SubscriptionEntry.Section(getString(CoreR.string.subscriptions)))
            it.subscriptions.forEach { (product, _, date) ->
                if (product.hidden) return@forEach
                details.add(SubscriptionEntry.Subscription(product.title, date?.format(format) ?: ""))
            }
        }
        // Each call replaces the previous adapter, and the new adapter's callbacks route back to
        // this fragment.
        binding.subscriptionsListView.adapter = SubscriptionsAdapter(requireContext(), details).apply {
            onSubscriberDetailsClick = { onSubscriberDetailsEntryClick() }
            onSecureAccountClick = { this@SubscriptionsFragment.onSecureAccountClick() }
        }
    }

    private fun onSubscriberDetailsEntryClick() {
        // Reads the subscriber at tap time; if it has become null, nothing opens.
        subscriptionManager.subscriber?.let { subscriber ->
            EditSubscriberDetailsFragment.create(subscriber).show(parentFragmentManager)
        }
    }

    private fun onSecureAccountClick() {
        subscriptionManager.subscriber?.let { subscriber ->
            SecureAccountFragment.create(subscriber).show(parentFragmentManager)
        }
    }

    private fun onManageSubscriptionsClick() {
        // Opens the manager's account URL; does nothing when that URL is null.
        subscriptionManager.accountURL?.let { IntentUtils.openUrl(requireContext(), it) }
    }

    private fun onDeleteAccountClick() {
        // No subscriber means no dialog at all.
        val subscriber = subscriptionManager.subscriber ?: return
        val username = subscriber.username
        val inflater = LayoutInflater.from(requireActivity())
        val editinflate = inflater.inflate(R.layout.subscriptions_delete_account_edit_text, null)
        val editText = editinflate.findViewById<TextInputEditText>(R.id.subscription_delete_account_edit_text)
        editText.hint = getString(CoreR.string.delete_account_edit_text_hint, username)

        val context = requireContext()
        val builder = dialogs.newBuilder(context, viewLifecycleOwner)
        var msg = getString(CoreR.string.delete_account_warning, username)
        // Whole months left on the longest-running subscription
        val monthsLeft = subscriber.subscriptions.maxByOrNull { it.ends ?: LocalDate.now() }?.ends?.let {
            ChronoUnit.MONTHS.between(LocalDate.now(), it).toInt()
        } ?: 0
        if (monthsLeft > 0) {
            msg += "\n\n" + resources.getQuantityString(
                CoreR.plurals.delete_account_months_warning,
                monthsLeft,
                monthsLeft
            )
        }
        builder.setTitle(CoreR.string.delete_account)
        builder.setMessage(msg)
        builder.setView(editinflate)
        // The DialogTask runs deleteAccount and reports failures through errorHandler. onSuccess
        // continues only with a non-empty result, which becomes the message shown before signing
        // out.
        builder.setPositiveButton(CoreR.string.delete) { _, _ ->
            object : DialogTask<String>(childFragmentManager, errorHandler) {

                override fun getActivity() = requireActivity()

                override fun call(): String? {
                    return subscriptionManager.deleteAccount()
                }

                override fun onSuccess(result: String?) {
                    if (!result.isNullOrEmpty()) {
                        log.info("User successfully deleted.")
                        onAccountDeleted(result)
                    }
                }
            }.execute()
        }
        builder.setNegativeButton(CoreR.string.cancel, null)
        // Tapping outside does not close it, so only the buttons do.
        builder.setCancelable(false)
        val dialog = builder.show()
        // getButton needs the dialog to be shown first; the delete button starts disabled.
        val deleteButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        deleteButton.isEnabled = false
        // Deleting is only allowed once the user has typed their username
        editText.doAfterTextChanged {
            // The typed text must match the username exactly, so any difference disables the
            // button again.
            deleteButton.isEnabled = it?.toString() == username
        }
    }

    /**
     * Shows the message returned by deleteAccount. signOut is tied to dismissal rather than to the
     * button, so it runs whenever this dialog closes.
     */
    internal fun onAccountDeleted(msg: String) {
        val context = requireContext()
        dialogs.newBuilder(context, viewLifecycleOwner).apply {
            setMessage(msg)
            setPositiveButton(CoreR.string.ok) { _, _ ->
                // do nothing.
            }
            setOnDismissListener {
                // Uses the context captured when the dialog was built.
                signOut(context)
            }
            setCancelable(false)
            show()
        }
    }

    private fun onSignOutClick() {
        val context = requireContext()
        dialogs.newBuilder(context, viewLifecycleOwner)
            .setTitle(CoreR.string.sign_out)
            .setMessage(CoreR.string.sign_out_confirm)
            .setPositiveButton(CoreR.string.sign_out) { _, _ ->
                log.info("Sign out button pressed")
                signOut(context)
            }
            .setNegativeButton(CoreR.string.cancel, null)
            .show()
    }

    /**
     * The manager is signed out and the region preferences cleared before login starts. Finishing
     * the hosting activity means back does not return to this screen.
     */
    private fun signOut(context: Context) {
        subscriptionManager.signOut()
        ersaDBRegionManager.clearPreferences()
        LoginActivity.start(context)
        requireActivity().finish()
    }

    @Subscribe
    private fun onUserUpdated(event: EditSubscriberDetailsFragment.UserUpdatedEvent) {
        parentFragmentManager.let { fm ->
            (fm.findFragmentByTag(EditSubscriberDetailsFragment::class.defaultTag) as? EditSubscriberDetailsFragment
                ?: fm.findFragmentByTag(SecureAccountFragment::class.defaultTag) as? SecureAccountFragment)?.let {
                fm.beginTransaction().remove(it).commit()
            }
        }
        setupList()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    companion object {

        /**
         * The reason is stored even when it is null; the lazy reason property then reads null.
         */
        fun create(reason: String? = null) = SubscriptionsFragment().apply {
            arguments = bundleOf(BUNDLE_REASON to reason)
        }

        private const val BUNDLE_REASON = "reason"
    }
}
