/*
 * Login dialog for NAIPS credentials. It keeps the base LoginDialogFragment flow, sets the NAIPS
 * title, and hands the credential check to the injected NaipsClient. The client is filled in
 * through the dialog-fragment injector in inject.
 */
package com.dalrenex.marvin.naips

import android.os.Bundle
import android.view.View
import com.dalrenex.marvin.app.LoginDialogFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.inject.DialogFragmentInjector
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class NaipsLoginDialogFragment : LoginDialogFragment() {
    @Inject
    internal lateinit var naipsClient: NaipsClient

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        dialog?.setTitle(R.string.naips_credentials)
    }

    override fun performLogin(username: String, password: String): Single<Boolean> {
        // fromCallable defers the login until subscription, and anything login throws is delivered
        // as an onError. The thread it runs on depends on the subscriber's schedulers.
        return Single.fromCallable { naipsClient.login(username, password) }
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }
}
