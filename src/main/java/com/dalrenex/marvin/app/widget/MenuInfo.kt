/*
 * Navigation bar item id and drawable icon attached to a tab.
 */
package com.dalrenex.marvin.app.widget

import androidx.annotation.DrawableRes

data class MenuInfo(
        val menuId: Int,
        @DrawableRes val icon: Int
)
