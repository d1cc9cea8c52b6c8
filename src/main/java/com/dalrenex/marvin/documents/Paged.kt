/*
 * Contract for a view that can jump to a page and report its current page.
 */
package com.dalrenex.marvin.documents

interface Paged {
    fun goToPage(pageNumber: Int)
    fun getCurrentPage(): Int
}
