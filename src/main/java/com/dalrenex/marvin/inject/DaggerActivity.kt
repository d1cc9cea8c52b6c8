/*
 * Base activity that reuses or creates a RetainedComponent and derives a fresh ActivityComponent
 * bound to this instance. It then injects the subclass and forwards key releases to injected
 * hooks. Fragment injectors come from the retained component; activity and view injectors come
 * from the activity component.
 */
package com.dalrenex.marvin.inject

import android.os.Bundle
import android.view.KeyEvent

import com.dalrenex.core.CoreActivity

import javax.inject.Inject

abstract class DaggerActivity : CoreActivity() {
    lateinit var retainedComponent: RetainedComponent
        private set

    lateinit var activityComponent: ActivityComponent
        private set

    @Inject
    @set:Inject
    internal lateinit var keyPressHooks: KeyPressHooks

    protected abstract fun inject(target: ActivityInjector)

    val activityInjector: ActivityInjector get() = activityComponent

    val viewInjector: ViewInjector get() = activityComponent

    val fragmentInjector: FragmentInjector get() = retainedComponent

    val dialogFragmentInjector: DialogFragmentInjector get() = retainedComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reuse the component retained across configuration changes, if any
        retainedComponent = lastCustomNonConfigurationInstance as? RetainedComponent
            ?: getApplicationComponent(this)!!
                .retainedComponent(RetainedModule())
        activityComponent = retainedComponent.activityComponent(ActivityModule(this))

        // Set before super.onCreate, which restores fragments and needs the factory to build them.
        supportFragmentManager.fragmentFactory = activityComponent.fragmentFactory()

        // Injection precedes super.onCreate so fields are ready for any callback it triggers.
        inject(activityComponent)
        super.onCreate(savedInstanceState)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Hooks fire only on key release, so each press calls each hook once; super still receives
        // the event and decides the result.
        if (event.action == KeyEvent.ACTION_UP) {
            for (hook in keyPressHooks) {
                hook.invoke(event.keyCode)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Hands the component to the next instance after a configuration change, where onCreate reads
     * it back.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any? = retainedComponent
}
