/*
 * Builds a SQL WHERE fragment restricting rows to allowed products.
 */
package com.dalrenex.marvin.subscriptions

interface AllowedProductsPolicy {
    fun getAllowedProductsWhereSubexpression(noTrialForConfigValue: String, productColumn: String = "product"): String
}
