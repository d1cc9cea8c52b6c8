package com.dalrenex.marvin.documents.pdf

/**
 * Represents a single occurrence of a search result that contains all the information needed to
 * properly highlight the search result on the page and scroll to the result as necessary.
 *
 * [pageNumber] The page number the search result appears on. [index] The character index [0,
 * number of characters] within the specified page the search result begins at. [leftOffset] The
 * page space left coordinate of where the search result begins. [topOffset] The page space top
 * coordinate of where the search result begins.
 */
internal data class Annotation(
    val pageNumber: Int,
    val index: Int,
    val leftOffset: Float,
    val topOffset: Float
)
