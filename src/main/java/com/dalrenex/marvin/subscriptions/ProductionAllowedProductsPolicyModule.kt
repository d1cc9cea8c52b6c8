/*
 * Dagger module making SubscriptionAllowedProductsPolicy the injected implementation of
 * AllowedProductsPolicy.
 */
package com.dalrenex.marvin.subscriptions

import dagger.Binds
import dagger.Module

@Module
abstract class ProductionAllowedProductsPolicyModule {

    @Binds
    abstract fun allowedProductsPolicy(policy: SubscriptionAllowedProductsPolicy): AllowedProductsPolicy
}
