/*
 * Dagger module that adds a Baked Tiles toggle to the @DevMode-qualified set of DevTools and wraps
 * that whole set in the Dev Mode group. Any other @DevMode @IntoSet provider joins the same group.
 */
package com.dalrenex.marvin.devtools.runtime.devmode

import com.dalrenex.marvin.R
import com.dalrenex.marvin.devtools.core.DevTool
import com.dalrenex.marvin.devtools.core.DevToolGroup
import com.dalrenex.marvin.devtools.core.SimpleDevToolGroup
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class DevModeModule {
  @DevMode
  @IntoSet
  @Provides
  internal fun provideBakedTileDevTool(
    settings: DevModeSettings
  ): DevTool {
    // The text lambdas read the setting on every call, so the labels follow the current value. The
    // Observable emits Unit each time the setting's Observable emits.
    return DevTool(
        { "Baked Tiles" },
        {
          "Debug drawing for baked (aka KML) tiles ${if (settings.isBakedTilesEnabled) "enabled" else "disabled"}."
        },
        { if (settings.isBakedTilesEnabled) "Disable" else "Enable" },
        settings.isBakedTilesEnabled().map { Unit },
        {
          settings.isBakedTilesEnabled = !settings.isBakedTilesEnabled
          false
        }
    )
  }

  @Provides
  internal fun provideDevModeGroup(
    @DevMode tools: Set<@JvmSuppressWildcards DevTool>
  ): DevToolGroup {
    // With priority 0, this group is listed after any group with a positive priority, because the
    // content view sorts groups by descending priority.
    return SimpleDevToolGroup(
        title = "Dev Mode",
        summary = "Configure various debug mode flags.",
        iconRes = R.drawable.features_devtools_icon,
        priority = 0,
        tools = tools.toList()
    )
  }
}
