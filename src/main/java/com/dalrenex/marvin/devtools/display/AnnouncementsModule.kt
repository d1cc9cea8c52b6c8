/*
 * Contributes one developer tool to a Dagger set binding that toggles test announcements on the
 * injected AnnouncementsChecker. When the checker reports an announcement available, pressing the
 * button replaces its response with an empty list; otherwise it sets a critical announcement with
 * a link and an informational one.
 */
package com.dalrenex.marvin.devtools.display

import com.dalrenex.marvin.announcements.AnnouncementResponse
import com.dalrenex.marvin.announcements.AnnouncementsChecker
import com.dalrenex.marvin.announcements.Link
import com.dalrenex.marvin.announcements.Urgency
import com.dalrenex.marvin.devtools.core.DevTool
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class AnnouncementsModule {
  @Provides
  @IntoSet
  internal fun provideToggleAnnouncementsResponse(
    announcementsChecker: AnnouncementsChecker,
  ): DevTool {
    // Title, summary and label are lambdas that are evaluated again on each read, so summary and
    // label follow the checker's current isAnnouncementAvailable. Refresh is the checker's
    // latest-response stream with each value mapped to Unit, so it only signals that a response
    // arrived.
    return DevTool(
      title = { "Announcements" },
      summary = {
        if (announcementsChecker.isAnnouncementAvailable) {
          "Hide announcements."
        } else {
          "Show test announcements."
        }
      },
      buttonLabel = {
        if (announcementsChecker.isAnnouncementAvailable) {
          "Hide"
        } else {
          "Show"
        }
      },
      refresh = announcementsChecker.latestResponse().map { },
      action = {
        announcementsChecker.response = (if (announcementsChecker.isAnnouncementAvailable) {
            listOf()
          } else {
            listOf(
              AnnouncementResponse(
                "This is a critical test announcement.",
                link = Link(url = "https://testsite.example", text = "Test"),
                urgency = Urgency.CRITICAL,
              ),
              AnnouncementResponse(
                "This is an informative test announcement.",
                urgency = Urgency.INFO,
              ),
            )
          })
        false
      },
    )
  }
}
