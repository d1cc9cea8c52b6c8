/*
 * Fetches landing fees for a list of location codes from the databases that flatMapActive visits,
 * and resolves each fee's attribution HTML from the same database's metadata. The work can run as
 * a blocking call or be wrapped in an RxJava Single.
 */
package com.dalrenex.marvin.smartbrief.landingfees

import com.dalrenex.marvin.rx.trySingleFromCallable
import com.dalrenex.marvin.smartbrief.SmartBriefDatabases

import io.reactivex.rxjava3.core.Single

class SmartBriefLandingFees(
    private val smartBriefDatabases: SmartBriefDatabases,
) {
    fun landingFees(locationCodes: List<String>): Single<Set<LandingFeeDetails>> =
        trySingleFromCallable {
            getLandingFees(locationCodes = locationCodes)
        }

    fun getLandingFees(locationCodes: List<String>): Set<LandingFeeDetails> {
        // The result is a Set, so fee details that are equal as data classes, even from different
        // databases, appear only once.
        return smartBriefDatabases.flatMapActive { db ->
            db.landingFees(locationCodes)
                .map {
                    it.toDetails(
                        attributionHtml = it.source?.let { source ->
                            db.metadata("landing_fee_attribution_html.$source")
                        }
                    )
                }
        }
    }
}
