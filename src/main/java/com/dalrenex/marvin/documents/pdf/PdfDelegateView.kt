package com.dalrenex.marvin.documents.pdf

import android.graphics.Color
import com.dalrenex.android.adjustAlpha

/** Color applied to all instances of a search result that is not currently being viewed. */
internal val SEARCH_RESULT_HIGHLIGHT = adjustAlpha(Color.YELLOW, 0.25f)

/** Color applied to the instance of a search result that is currently being viewed. */
private val SEARCH_RESULT_HIGHLIGHT_ACTIVE = Color.YELLOW
