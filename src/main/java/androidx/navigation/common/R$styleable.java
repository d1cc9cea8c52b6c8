/*
 * Groups integer attribute identifiers into arrays, and gives each array index constants that name
 * an entry by its position. A name is matched to its value only through the index, so reordering
 * an array without changing its constants would pair names with the wrong entries. NavAction has
 * eleven entries, indexed 0 through 10.
 */
package androidx.navigation.common;

public abstract class R$styleable {
    public static int[] NavAction = {16842960, 2130968999, 2130969062, 2130969074, 2130969272, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969628};
    public static int NavAction_android_id = 0;
    public static int NavAction_destination = 1;
    public static int NavAction_enterAnim = 2;
    public static int NavAction_exitAnim = 3;
    public static int NavAction_launchSingleTop = 4;
    public static int NavAction_popEnterAnim = 5;
    public static int NavAction_popExitAnim = 6;
    public static int NavAction_popUpTo = 7;
    public static int NavAction_popUpToInclusive = 8;
    public static int NavAction_popUpToSaveState = 9;
    public static int NavAction_restoreState = 10;
    public static int[] NavArgument = {16842755, 16843245, 2130968641, 2130969539};
    /**
     * The constants are not in array order: android_defaultValue is 1 and android_name is 0, so
     * name is the first entry and defaultValue the second.
     */
    public static int NavArgument_android_defaultValue = 1;
    public static int NavArgument_android_name = 0;
    public static int NavArgument_argType = 2;
    public static int NavArgument_nullable = 3;
    public static int[] NavDeepLink = {16844014, 2130968578, 2130969469, 2130969938};
    /**
     * No constant names position 0 of NavDeepLink, so action starts at index 1.
     */
    public static int NavDeepLink_action = 1;
    public static int NavDeepLink_mimeType = 2;
    public static int NavDeepLink_uri = 3;
    public static int[] NavGraphNavigator = {2130969711};
    public static int NavGraphNavigator_startDestination = 0;
    public static int[] Navigator = {16842753, 16842960, 2130969634};
    public static int Navigator_android_id = 1;
    /**
     * Label is index 0 and android_id is index 1, so label comes first in the Navigator array.
     */
    public static int Navigator_android_label = 0;
    public static int Navigator_route = 2;
}
