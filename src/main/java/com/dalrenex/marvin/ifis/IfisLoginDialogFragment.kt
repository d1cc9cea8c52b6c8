/*
 * Login dialog for IFIS. The base dialog collects the username and password, and performLogin
 * passes them to the injected IfisCredentials, returning its Single<Boolean> unchanged.
 */
package com.dalrenex.marvin.ifis

import android.os.Bundle
import android.view.View
import com.dalrenex.marvin.app.LoginDialogFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.inject.DialogFragmentInjector
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class IfisLoginDialogFragment : LoginDialogFragment() {

    /**
     * Set by inject; performLogin reads it, so a login attempted before injection makes Kotlin
     * throw UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var ifisCredentials: IfisCredentials

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // Called after super so the base class finishes its own view setup before the title is
        // set.
        dialog?.setTitle(R.string.ifis_credentials)
    }

    override fun performLogin(username: String, password: String): Single<Boolean> =
            ifisCredentials.login(username, password)

    override fun inject(injector: DialogFragmentInjector) = injector.inject(this)
}
