/*
 * Lets the user pick the NAIPS server base URL from the NaipsEnvironment presets or from a custom
 * URL, following the same flow as the DalreNex server dialog but with its own preference key and
 * target. The radio buttons are built when the view is created, with the current selection
 * checked. The OK handler saves the custom text, resolves the checked entry and parses it with
 * OkHttp. It writes the normalized URL to selectedNaipsEnvironment and dismisses the dialog only
 * on success.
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
import com.dalrenex.marvin.naips.NaipsEnvironment
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class NaipsEnvironmentFragment : BaseDialogFragment() {

    companion object {
        /**
         * Factory that turns off the platform dialog title; the layout's own title view shows the
         * heading instead.
         */
        fun create(): NaipsEnvironmentFragment =
            NaipsEnvironmentFragment().apply {
                setStyle(STYLE_NO_TITLE, 0)
            }
    }

    @Inject
    lateinit var selectedNaipsEnvironment: SelectedNaipsEnvironment

    @Inject
    @SmallPrefs
    lateinit var sharedPreferences: SharedPreferences

    private var _binding: ChooseEnvironmentFragmentBinding? = null
    /**
     * Throws if read before onCreateContentView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChooseEnvironmentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.setText(R.string.change_naips_server_title)
        binding.customUrl.setText(sharedPreferences.getString(CUSTOM_URL_KEY, "http://"))
        binding.okButton.setOnClickListener {
            var selectedBaseUrl: String? = null
            sharedPreferences.edit()
                .putString(CUSTOM_URL_KEY, binding.customUrl.text?.toString())
                .apply()
            val itemContainer = binding.itemContainer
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
            // When no entry is checked nothing happens, and the dialog stays open.
            selectedBaseUrl?.let {
                val httpUrl = try {
                    it.toHttpUrl()
                } catch (e: IllegalArgumentException) {
                    if (log.isWarnEnabled)
                        log.warn("NAIPS URL did not parse: url=$it error=${e.message}", null as Throwable?)
                    Toast.makeText(requireContext(), e.message, Toast.LENGTH_LONG).show()
                    return@let
                }
                val normalizedUrl = httpUrl.toString()
                if (log.isInfoEnabled) {
                    log.info("Selected NAIPS server $normalizedUrl", null as Throwable?)
                }
                selectedNaipsEnvironment.selectedBaseUrl = normalizedUrl
                dismiss()
            }
        }
        var selected = false
        val customServer = getString(R.string.custom_server)
        val environmentItems = NaipsEnvironment.entries.map { it.baseUrl } + customServer
        val selectedBaseUrl = selectedNaipsEnvironment.selectedBaseUrl
        // The custom entry comes last, so it is checked only when no preset equals the stored URL,
        // for example after a custom URL was chosen earlier.
        environmentItems.forEach { naipsServer ->
            val radioButton = RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = naipsServer
            }
            if (naipsServer == selectedBaseUrl) {
                radioButton.isChecked = true
                selected = true
            }
            if (naipsServer == customServer && !selected) {
                radioButton.isChecked = true
            }
            binding.itemContainer.addView(radioButton)
        }
    }

    /**
     * Property initializers run at construction, so the logger exists before any click handler
     * uses it.
     */
    private val log: Logger = LoggerFactory.getLogger(NaipsEnvironmentFragment::class.simpleName!!)

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }
}

/**
 * This key is file-private and differs from the DalreNex key, so each dialog remembers its own
 * custom URL.
 */
private const val CUSTOM_URL_KEY = "naips.server.customUrl"
