/*
 * Defines the NAIPS client contract. It adds restricted-area lookups, login and reads of active
 * flight notifications to the plan filing operations inherited from FileablePlanClient, narrowed
 * to NaipsFileablePlan. Area lookups come back as RxJava Observables. Login and the notification
 * calls return their results directly and declare checked exceptions.
 */
package com.dalrenex.marvin.naips;

import com.dalrenex.marvin.planfiling.ActiveFlightNotificationSummary;
import com.dalrenex.marvin.planfiling.FileablePlanClient;
import com.dalrenex.marvin.planfiling.PlanFilingResult;
import com.dalrenex.marvin.rx.Optional;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public interface NaipsClient extends FileablePlanClient<NaipsFileablePlan> {

  Observable<Set<RestrictedArea>> restrictedAreas();

  Observable<Optional<RestrictedArea>> restrictedArea(String zoneID);

  Observable<Optional<RestrictedAreaDetails>> restrictedAreaDetails(String zoneID);

  /**
   * Bulk form of restrictedAreaDetails that takes many zone ids; results come back as a Set, which
   * carries no guaranteed order relative to the input ids.
   */
  Observable<Set<RestrictedAreaDetails>> restrictedAreaDetails(Iterable<String> zoneIds);

  boolean login(String username, String password) throws IOException;

  List<ActiveFlightNotificationSummary> getActiveFlightNotifications() throws Exception;

  NaipsFileablePlan getActiveFlightNotification(ActiveFlightNotificationSummary summary) throws Exception;

  @Override
  PlanFilingResult submitNotification(NaipsFileablePlan fileablePlan) throws Exception;

  @Override
  PlanFilingResult cancelNotification(NaipsFileablePlan fileablePlan) throws Exception;
}
