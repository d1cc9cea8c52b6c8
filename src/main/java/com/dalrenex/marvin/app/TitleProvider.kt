/*
 * Supplies the title, optional subtitle and fullscreen flag a TitleHost displays.
 */
package com.dalrenex.marvin.app

interface TitleProvider {
    fun title(): String
    fun subtitle(): String?
    fun supportsFullscreen(): Boolean
}
