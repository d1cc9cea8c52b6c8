/*
 * Creates Fragments for the FragmentManager. A class found in the provider map is built by its
 * Provider, so its dependencies are injected. Any other class falls back to FragmentFactory's
 * default reflective creation.
 */
package com.dalrenex.dagger

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class InjectingFragmentFactory(
    private val fragmentProviders: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    private val log: Logger = LoggerFactory.getLogger(InjectingFragmentFactory::class.simpleName!!)

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // loadFragmentClass turns the name into a Class, and the map is looked up by that Class
        // rather than by the string.
        val fragmentClass = loadFragmentClass(classLoader, className)

        return if (fragmentProviders.containsKey(fragmentClass)) {
            log.trace("Created Fragment via fragmentProvider: $className")
            fragmentProviders.getValue(fragmentClass).get() as Fragment
        } else {
            super.instantiate(classLoader, className).also { fragment ->
                log.trace("Created Fragment via delegation: $fragment")
            }
        }
    }
}
