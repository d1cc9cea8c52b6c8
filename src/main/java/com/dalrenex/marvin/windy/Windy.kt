/*
 * Builds a Windy weather map in a WebView by filling placeholder words in one of two templates
 * with the camera position, zoom, user position, route and a device-size flag. loadWindy checks
 * the Chromium major version. Version 55 or newer gets a full HTML page that runs the Windy map
 * script, passed inline as base64 data. Older versions load an embed URL with query parameters
 * instead. Both paths go through replaceParameters, which does plain text substitution, so each
 * template must spell every placeholder exactly as the constants below do.
 */
package com.dalrenex.marvin.windy

import android.annotation.SuppressLint
import android.util.Base64
import android.webkit.WebView
import com.dalrenex.android.isExtraLargeDevice
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.ui.widget.PrintableWebView
import kotlin.math.roundToInt

/**
 * HTML page template. Once the map boots, it sets the favourite overlays, numeric directions, Zulu
 * time and cloud base in feet, then picks the available level closest to 3000 ft. levelToHeight
 * reads the last token of a level label: FL values are multiplied by 100, ft values are taken as
 * they are, and anything else counts as 0. The loop keeps the last level below 3000 and, at the
 * first level not below it, switches only if that level is strictly closer, so with 2000 and 5000
 * it stays at 2000.
 */
private const val WINDY_BRIEFING_API = """
<?xml version="1.0" encoding="UTF-8" ?>
<html>
  <head>
    <meta charset="UTF-8">
    <meta name="viewport" content="width=device-width, initial-scale=1.0, shrink-to-fit=no" />
    <script src="https://unpkg.com/leaflet@1.4.0/dist/leaflet.js"></script>
    <script src="https://api.windy.com/assets/map-forecast/libBoot.js"></script>
    <style>
      body {
        margin: 0;
      }
      #windy {
        width: 100%;
        height: 100%;
      }
      #windy #mobile-ovr-select span {
        top: 0px  !important;
      }
      #windy #mobile-ovr-select {
        transform: scale(0.9, 0.9) !important;
      }
    </style>
  </head>
  <body>
    <div id="windy"></div>
    <script>
      const options = {
          key: 'YOUR_WINDY_API_KEY',
          lat: cameraLat,
          lon: cameraLon,
          zoom: zoomLevel,
      };
      windyInit(options, function (windyAPI) {
          const { map, picker, utils, broadcast, store } = windyAPI;

          console.log(store.getAllowed('overlay'));
          store.set('favOverlays', ['wind','gust','thunder','foobar', 'cbase', 'rain','snowAccu','ptype','rainAccu', 'visibility', 'temp', 'dewpoint', 'rh', 'clouds', 'lclouds', 'mclouds', 'hclouds','cloudtop', 'pressure', 'fog']);
          store.set('numDirection', true);
          store.set('zuluMode', true);
          W.overlays.cbase.setMetric('ft');

          var pulsatingIcon = L.divIcon({
              className: "icon-dot",
              html: '<div class="pulsating-icon repeat"></div>',
              iconSize: [10, 10],
              iconAnchor: [5, 5]
          });

          function levelToHeight(levelInfo) {
              altitudeString = W.rootScope.levelsData[levelInfo].toString().split(' ').pop().split(',').pop();
              if (altitudeString.startsWith('FL')) {
                  feet = parseInt(altitudeString.replace('FL', '')) * 100;
                  return feet;
              } else if (altitudeString.endsWith('ft')) {
                  feet = parseInt(altitudeString.replace('ft', ''));
                  return feet;
              }
              return 0;
          }

          currentAltitude = 3000;
          availableLevels = store.get('availLevels');
          currentLevel = availableLevels[0];
          currentLevelValue = levelToHeight(currentLevel);

          for (i = 0; i < availableLevels.length; i++) {
              level = availableLevels[i];
              levelValue = levelToHeight(availableLevels[i]);
              if (levelValue < currentAltitude) {
                  currentLevelValue = levelValue;
                  currentLevel = level;
              } else {
                  if ((currentAltitude - currentLevelValue) > (levelValue - currentAltitude)) {
                      currentLevelValue = levelValue;
                      currentLevel = level;
                  }
                  break;
              }
          }

          store.set('level', currentLevel);

          if (showPicker) {
              function onMapClick(e) {
                  picker.open({ lat: e.latlng.lat, lon: e.latlng.lng });
              }
              map.on('click', onMapClick);
          }

          if (showMarker) {
              var marker = L.marker([userLat, userLon], {
                  icon: pulsatingIcon
              });
              marker.addTo(map);
          }

          var latlon = [activeRoute];
          var polyLineOptions = { color: 'magenta' };
          var polyline = L.polyline(latlon, polyLineOptions);
          polyline.addTo(map);
      });
    </script>
  </body>
</html>
"""

/**
 * Embed URL template for older WebViews. It fixes the surface level, wind overlay and knots, and
 * has no picker, marker-switch or route placeholders, so those arguments leave it unchanged.
 */
private const val WINDY_BRIEFING_URL =
    "https://embed.windy.com/embed2.html?" +
    "lat=cameraLat" +
    "&lon=cameraLon" +
    "&zoom=zoomLevel" +
    "&level=surface" +
    "&overlay=wind" +
    "&menu=" +
    "&message=" +
    "&marker=" +
    "&calendar=" +
    "&pressure=" +
    "&type=map" +
    "&location=coordinates" +
    "&detail=" +
    "&detailLat=userLat" +
    "&detailLon=userLon" +
    "&metricWind=kt" +
    "&metricTemp=C%C2%B0" +
    "&radarRange=-1"

/**
 * Placeholders are matched as plain substrings anywhere in a template, so any other occurrence of
 * these words in the text would be replaced as well.
 */
private const val PLACEHOLDER_ZOOM_LEVEL = "zoomLevel"

private const val PLACEHOLDER_CAMERA_LAT = "cameraLat"

private const val PLACEHOLDER_CAMERA_LON = "cameraLon"

private const val PLACEHOLDER_USER_LAT = "userLat"

private const val PLACEHOLDER_USER_LON = "userLon"

/**
 * Becomes the JavaScript literal true or false, and is true only when a user position is given.
 */
private const val PLACEHOLDER_SHOW_MARKER = "showMarker"

/**
 * Filled from the extra-large device check, so map clicks open the picker only on such devices.
 */
private const val PLACEHOLDER_SHOW_PICKER = "showPicker"

/**
 * Replaced by the route points as comma-joined [lat, lon] pairs inside the template's own
 * brackets, so two points give [[1.0, 2.0],[3.0, 4.0]] and an empty route gives [].
 */
private const val PLACEHOLDER_ACTIVE_ROUTE = "activeRoute"

@SuppressLint("SetJavaScriptEnabled")
fun WebView.loadWindy(zoomLevel: Double, cameraLatLong: LatLong, userLatLong: LatLong?, activeRoute: List<LatLong>) {
    // The inline page builds its whole map by script, so it cannot run without this setting.
    settings.javaScriptEnabled = true

    val isXL = isExtraLargeDevice(context)
    // Both templates take a whole-number zoom, so 7.6 becomes 8, and 7.5 also rounds up to 8.
    val zoomLevelValue = zoomLevel.roundToInt()

    // Chrome 55+ gets the API page as inline data; older WebViews load the embed URL.
    when (with(PrintableWebView) { getChromeMajorVersionNumber() } >= 55) {
        // The page is base64 encoded so that loadData does not read characters such as # or % in
        // it as URL syntax.
        true -> loadData(
            Base64.encodeToString(
                replaceParameters(
                    WINDY_BRIEFING_API,
                    zoomLevelValue,
                    cameraLatLong,
                    userLatLong,
                    activeRoute,
                    isXL
                ).toByteArray(Charsets.UTF_8),
                Base64.NO_PADDING
            ),
            "text/html",
            "base64"
        )
        else -> loadUrl(
            replaceParameters(
                WINDY_BRIEFING_URL,
                zoomLevelValue,
                cameraLatLong,
                userLatLong,
                activeRoute,
                isXL
            )
        )
    }
}

/**
 * When userLat is null, the marker flag becomes false and both user coordinates become empty text,
 * which in the embed URL leaves detailLat and detailLon without values.
 */
private fun replaceParameters(
    named: String,
    zoomLevel: Int,
    cameraLatLong: LatLong,
    userLat: LatLong?,
    activeRoute: List<LatLong>,
    showPicker: Boolean
): String = named
    .replace(PLACEHOLDER_ZOOM_LEVEL, zoomLevel.toString())
    .replace(PLACEHOLDER_CAMERA_LAT, cameraLatLong.latitude.toString())
    .replace(PLACEHOLDER_CAMERA_LON, cameraLatLong.longitude.toString())
    .replace(PLACEHOLDER_SHOW_MARKER, (userLat != null).toString())
    .replace(PLACEHOLDER_SHOW_PICKER, showPicker.toString())
    .replace(PLACEHOLDER_USER_LAT, userLat?.latitude?.toString() ?: "")
    .replace(PLACEHOLDER_USER_LON, userLat?.longitude?.toString() ?: "")
    .replace(PLACEHOLDER_ACTIVE_ROUTE, activeRoute.joinToString(",") { routeStep -> "[${routeStep.latitude}, ${routeStep.longitude}]" })
