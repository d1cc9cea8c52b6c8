package com.dalrenex.marvin.app.maps.plans

import com.dalrenex.marvin.ersadb.PreferredRoute

// Preferred route entry
data class QuickPlanAirRouteItem(val route: PreferredRoute) : QuickPlanEntryItem(
    id = route.route,
)
