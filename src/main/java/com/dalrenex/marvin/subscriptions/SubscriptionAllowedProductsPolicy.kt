/*
 * Turns the subscription manager's product list and trial state into a SQL condition on the given
 * product column, returning a condition that is always true when the all product is held.
 */
package com.dalrenex.marvin.subscriptions

class SubscriptionAllowedProductsPolicy constructor(
    private val subscriptionManager: SubscriptionManager
) : AllowedProductsPolicy {

    override fun getAllowedProductsWhereSubexpression(
        noTrialForConfigValue: String,
        productColumn: String
    ): String {
        val productList = subscriptionManager.subscribedProducts

        // Can see everything if has global.
        if (PRODUCT_ALL in productList) {
            return " (true) "
        }

        // During a trial, any product not starting with @ and not in the space-separated exclusion
        // list passes; "a b" becomes not in ('a','b').
        val allowedTrialExDocs = if (subscriptionManager.isInTrial) {
            val exDocs = noTrialForConfigValue
                .split(" ")
                .filterNot { it.isBlank() }
                .map { it.escapeSqlString() }

            "($productColumn not like '@%' and $productColumn not in (${exDocs.joinToString(",")}))"
        } else {
            " (false) "
        }

        val finalProductList = productList.toMutableList()
        // Holding any base product also unlocks rows tagged base.
        if (subscriptionManager.hasAnyBaseProducts()) {
            finalProductList.add(PRODUCT_BASE)
        }

        val allowed = "$productColumn in ('${finalProductList.joinToString("','") { it.replace("'", "''") }}')"
        // Rows whose product is null are always allowed.
        return " ($allowedTrialExDocs or $productColumn is null or $allowed) "
    }

    private fun String.escapeSqlString(): String {
        return "'${replace("'", "''")}'"
    }
}
