/*
 * Shows a dialog for choosing the DalreNex server base URL from the DalreNexServerEnvironment
 * presets or from a custom address typed into a text field. onContentViewCreated adds one radio
 * button per preset plus a trailing custom entry, and checks the one that matches the current
 * selection. On OK, the typed custom text is saved to preferences, and the checked entry is
 * resolved, parsed and normalized with OkHttp. The result is stored in
 * selectedDalreNexServerEnvironment before the dialog closes.
 */
package com.dalrenex.marvin.app.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.ChooseEnvironmentFragmentBinding
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.subscriptions.DalreNexServerEnvironment
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DalreNexServerEnvironmentFragment : BaseDialogFragment() {

    companion object {
        fun create(): DalreNexServerEnvironmentFragment =
            DalreNexServerEnvironmentFragment().apply {
                setStyle(STYLE_NO_TITLE, 0)
            }
    }

    @Inject
    lateinit var selectedDalreNexServerEnvironment: SelectedDalreNexServerEnvironment

    @Inject
    @SmallPrefs
    lateinit var sharedPreferences: SharedPreferences

    private var _binding: ChooseEnvironmentFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChooseEnvironmentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.setText(R.string.change_dalrenex_server_title)
        binding.customUrl.setText(sharedPreferences.getString(CUSTOM_URL_KEY, "http://"))
        binding.okButton.setOnClickListener {
            var selectedBaseUrl: String? = null
            // The custom text is saved on every OK press, even when the chosen URL then fails to
            // parse.
            sharedPreferences.edit()
                .putString(CUSTOM_URL_KEY, binding.customUrl.text?.toString())
                .apply()
            val itemContainer = binding.itemContainer
            // Checks every child: if more than one is checked, the last one wins, and if none is,
            // the URL stays null and the OK press does nothing.
            for (index in 0 until itemContainer.childCount) {
                val radioButton = itemContainer.getChildAt(index) as? RadioButton
                if (radioButton != null && radioButton.isChecked) {
                    var text = radioButton.text
                    // The "custom server" entry takes its URL from the text field
                    if (text == getString(R.string.custom_server)) {
                        text = binding.customUrl.text
                    }
                    selectedBaseUrl = text.toString()
                }
            }
            selectedBaseUrl?.let {
                val httpUrl = try {
                    it.toHttpUrl()
                } catch (e: IllegalArgumentException) {
                    if (log.isWarnEnabled)
                        log.warn("URL did not parse: url=$it error=${e.message}", null as Throwable?)
                    Toast.makeText(requireContext(), e.message, Toast.LENGTH_LONG).show()
                    return@let
                }
                val normalizedUrl = httpUrl.toString()
                if (log.isInfoEnabled) {
                    log.info("Selected DalreNex server $normalizedUrl", null as Throwable?)
                }
                selectedDalreNexServerEnvironment.selectedBaseUrl = normalizedUrl
                dismiss()
            }
        }
        // Records whether a preset matched, so the custom entry, which is always added last, is
        // checked only when nothing before it was; a custom URL chosen earlier therefore reopens
        // with the custom entry checked.
        var selected = false
        val customServer = getString(R.string.custom_server)
        val environmentItems = DalreNexServerEnvironment.entries.map { it.baseUrl } + customServer
        val selectedBaseUrl = selectedDalreNexServerEnvironment.selectedBaseUrl
        environmentItems.forEach { server ->
            val radioButton = RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = server
            }
            if (server == selectedBaseUrl) {
                radioButton.isChecked = true
                selected = true
            }
            if (server == customServer && !selected) {
                radioButton.isChecked = true
            }
            binding.itemContainer.addView(radioButton)
        }
    }

    private val log: Logger = LoggerFactory.getLogger(DalreNexServerEnvironmentFragment::class.simpleName!!)

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }
}

private const val CUSTOM_URL_KEY = "dalrenex.server.customUrl"
