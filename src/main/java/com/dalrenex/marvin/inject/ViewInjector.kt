/*
 * Lists one inject overload for each custom view type. Each view passes itself with its own static
 * type, and the compiler picks the matching method. Injector extends this interface together with
 * the activity and flavor injectors, so the object implementing Injector must supply all of them.
 */
package com.dalrenex.marvin.inject

import com.dalrenex.marvin.airspaces.AirspaceInfoView
import com.dalrenex.marvin.app.airfields.AirfieldDocumentView
import com.dalrenex.marvin.app.forms.FormContainer
import com.dalrenex.marvin.app.maps.FlightTimerView
import com.dalrenex.marvin.app.maps.TrafficButtonView
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointShowcaseView
import com.dalrenex.marvin.app.settings.downloads.DownloadGroupView
import com.dalrenex.marvin.app.widget.DateFieldView
import com.dalrenex.marvin.app.widget.ErrorView
import com.dalrenex.marvin.devtools.runtime.DevToolsOverlay
import com.dalrenex.marvin.devtools.runtime.widget.DevToolsContentView
import com.dalrenex.marvin.devtools.runtime.widget.DevToolsView
import com.dalrenex.marvin.documents.DocumentView
import com.dalrenex.marvin.documents.text.WebViewDelegateView
import com.dalrenex.marvin.plansheet.WindView

/** Generic grab-bag used to inject dependencies into arbitrary view classes. */
interface ViewInjector {
    /**
     * A view class absent from this list cannot call inject with its own type unless one of these
     * listed types is its supertype.
     */
    fun inject(target: AirspaceInfoView)
    fun inject(target: AirfieldDocumentView)
    fun inject(target: FormContainer)
    fun inject(target: FlightTimerView)
    fun inject(target: TrafficButtonView)
    fun inject(target: ClosestWaypointShowcaseView)
    fun inject(target: DownloadGroupView)
    fun inject(target: DateFieldView)
    fun inject(target: ErrorView)
    fun inject(target: DevToolsOverlay)
    fun inject(target: DevToolsContentView)
    fun inject(target: DevToolsView)
    fun inject(target: DocumentView)
    fun inject(target: WebViewDelegateView)
    fun inject(target: WindView)
}
