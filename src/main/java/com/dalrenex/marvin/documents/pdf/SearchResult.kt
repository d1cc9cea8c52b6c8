package com.dalrenex.marvin.documents.pdf

/**
 * Represents all occurrences of a single search result term. [term] Raw term to search for
 * [activeIndex] Index within [annotations], of the occurrence of the search term that is
 * currently being highlighted in the view.
 */
internal data class SearchResult(
    val term: String,
    val activeIndex: Int,
    val annotations: List<Annotation>
)
