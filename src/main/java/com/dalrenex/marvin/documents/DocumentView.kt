/*
 * Shows a document by running a Task that reads its stream to find the media type, then building a
 * delegate view for that type and placing it in the binding's container. A private State enum
 * decides which of three areas is visible: the delegate container, the loading indicator or the
 * error group. Delegate callbacks through delegateViewListener move between LOADING, DELEGATE,
 * UPDATING and ERROR. Paging, printing, searching and retained state are passed on only when the
 * current delegate implements the matching interface. Subclasses learn of every delegate swap
 * through onDelegateViewChanged.
 */
package com.dalrenex.marvin.documents

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.lorlano.concurrent.Task
import com.dalrenex.marvin.Errors
import com.dalrenex.marvin.databinding.DocumentViewBinding
import com.dalrenex.marvin.documents.image.ImageDelegateView
import com.dalrenex.marvin.documents.pdf.PdfDelegateView
import com.dalrenex.marvin.documents.text.WebViewDelegateView
import com.dalrenex.marvin.inject.injector
import com.dalrenex.marvin.io.MediaTypeIdentifier
import com.dalrenex.marvin.io.MediaTypes
import com.dalrenex.marvin.kotlin.immutableMapOfKt
import com.dalrenex.marvin.kotlin.pairOfKt
import javax.inject.Inject
import okhttp3.MediaType

abstract class DocumentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Lookup by identified media type; a type with no entry fails the checkNotNull in
         * onSuccess. Only the HTML factory passes retainedState on, while the image and PDF
         * factories ignore it.
         */
        private val DELEGATE_VIEW_FACTORIES: Map<MediaType, DelegateViewFactory> = immutableMapOfKt(
                pairOfKt(MediaTypes.JPEG, object : DelegateViewFactory {
                    override fun create(
                        context: Context,
                        document: Document,
                        delegateViewListener: DelegateViewListener,
                        retainedState: Any?
                    ): View {
                        return ImageDelegateView(context, document, delegateViewListener)
                    }
                }),
                pairOfKt(MediaTypes.PNG, object : DelegateViewFactory {
                    override fun create(
                        context: Context,
                        document: Document,
                        delegateViewListener: DelegateViewListener,
                        retainedState: Any?
                    ): View {
                        return ImageDelegateView(context, document, delegateViewListener)
                    }
                }),
                pairOfKt(MediaTypes.PDF, object : DelegateViewFactory {
                    override fun create(
                        context: Context,
                        document: Document,
                        delegateViewListener: DelegateViewListener,
                        retainedState: Any?
                    ): View {
                        return PdfDelegateView(context, document, delegateViewListener)
                    }
                }),
                pairOfKt(MediaTypes.HTML, object : DelegateViewFactory {
                    override fun create(
                        context: Context,
                        document: Document,
                        delegateViewListener: DelegateViewListener,
                        retainedState: Any?
                    ): View {
                        return WebViewDelegateView(context, document, delegateViewListener, retainedState)
                    }
                })
        )

        /**
         * Only delegates implementing Disposable are released; any other view is just dropped.
         */
        private fun disposeDelegateView(view: View?) {
            if (view is Disposable) view.dispose()
        }
    }

    private val binding: DocumentViewBinding
    private var document: Document? = null
    /**
     * The media-type Task in flight; loadDocument replaces it and close cancels and clears it.
     */
    private var task: Task<MediaType>? = null

    @Inject internal lateinit var mediaTypeIdentifier: MediaTypeIdentifier
    @Inject internal lateinit var errors: Errors

    /**
     * Handed to each delegate so it can drive the visible State as it loads, updates or fails.
     */
    private val delegateViewListener = object : DelegateViewListener {
        // Moves a paged delegate to initialPage only here, so setInitialPage must come before the
        // delegate reports its load.
        override fun onLoad() {
            changeState(State.DELEGATE)

            @Suppress("NON_EXHAUSTIVE_WHEN")
            when (val view = delegateView) {
                is Paged -> view.goToPage(initialPage)
            }
        }

        override fun onUpdateStart() {
            changeState(State.UPDATING)
        }

        override fun onUpdateFinish() {
            changeState(State.DELEGATE)
        }

        override fun onError(e: Throwable) {
            changeToErrorState(e)
        }
    }
    /**
     * Safe to assign at any time, because the bridge set in changeDelegateView reads this property
     * on each callback.
     */
    var onSearchStateChanged: ((Int, Int) -> Unit)? = null
    private var initialPage: Int = 0
    private var delegateView: View? = null
    /**
     * Starts at LOADING so the container and error group stay hidden until a document is shown.
     */
    private var state: State = State.LOADING

    init {
        binding = DocumentViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Must run before any open, because loadDocument's task uses mediaTypeIdentifier.
        injector.inject(this)

        // Applied directly because changeState skips a state equal to the current one.
        state.apply(this)
    }

    fun open(document: Document, retainedState: Any?) {
        // Identity check: reopening the same instance does nothing and its retainedState is
        // ignored, while a different but equal Document reloads.
        if (this.document !== document) {
            this.document = document

            loadDocument(document, retainedState)
        }
    }

    /**
     * Null when there is no delegate or it does not implement RetainableState.
     */
    fun getRetainedState(): Any? {
        return when (val view = delegateView) {
            is RetainableState -> view.getStateToRetain()
            else -> null
        }
    }

    /**
     * Leaves state and document untouched; only the task and the delegate view are cleared.
     */
    fun close() {
        task?.cancel()
        task = null

        changeDelegateView(null)
    }

    /**
     * Falls back to the RelativeLayout answer when no delegate is attached.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return delegateView?.canScrollHorizontally(direction) ?: super.canScrollHorizontally(direction)
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return delegateView?.canScrollVertically(direction) ?: super.canScrollVertically(direction)
    }

    /**
     * Because document is kept, a later open with the same instance will not reload.
     */
    fun dispose() {
        close()
    }

    val isPaged: Boolean
        get() = delegateView is Paged

    /**
     * 0 when the delegate is missing or not Paged.
     */
    val currentPage: Int
        get() = when (val view = delegateView) {
            is Paged -> view.getCurrentPage()
            else -> 0
        }

    val isPrintable: Boolean
        get() = delegateView is PrintableView

    val isSearchable: Boolean
        get() = delegateView is SearchableView

    /**
     * Does nothing when the delegate cannot print, so callers can check isPrintable first; the
     * search methods below follow the same rule with isSearchable.
     */
    fun print(jobName: String) {
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (val view = delegateView) {
            is PrintableView -> view.print(jobName)
        }
    }

    fun clearSearch() {
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (val view = delegateView) {
            is SearchableView -> view.clearSearch()
        }
    }

    fun search(searchTerm: String) {
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (val view = delegateView) {
            is SearchableView -> view.search(searchTerm)
        }
    }

    fun nextSearchResult() {
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (val view = delegateView) {
            is SearchableView -> view.nextResult()
        }
    }

    fun previousSearchResult() {
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (val view = delegateView) {
            is SearchableView -> view.previousResult()
        }
    }

    /**
     * Shows the loading indicator first; the previous task is cancelled before its reference is
     * overwritten.
     */
    private fun loadDocument(document: Document, retainedState: Any?) {
        changeState(State.LOADING)

        task?.cancel()

        task = object : Task<MediaType>() {
            override fun call(): MediaType {
                // use closes the stream even if identify throws; a null result becomes an
                // IllegalStateException naming the document.
                document.openStream().use { return mediaTypeIdentifier.identify(it) ?: throw IllegalStateException("Unable to identify media type for $document") }
            }

            override fun onSuccess(mediaType: MediaType) {
                // A media type outside DELEGATE_VIEW_FACTORIES throws here, inside onSuccess,
                // rather than reaching onFailure.
                val delegateViewFactory = checkNotNull (DELEGATE_VIEW_FACTORIES[mediaType]) { "Unknown media type: $mediaType" }

                // The delegate is attached while state is still LOADING; it stays hidden until the
                // delegate calls onLoad.
                changeDelegateView(delegateViewFactory.create(context, document, delegateViewListener, retainedState))
            }

            override fun onFailure(e: Throwable) {
                // Drops any earlier delegate before the error is shown.
                changeDelegateView(null)
                changeToErrorState(e)
            }
        }.execute()
    }

    /**
     * Order matters: remove the old view, dispose it, store the new one, add it at MATCH_PARENT,
     * wire search, then notify the subclass. Passing the current instance is a no-op, so a view is
     * never disposed twice; null just clears.
     */
    internal fun changeDelegateView(delegateView: View?) {
        if (this.delegateView !== delegateView) {
            this.delegateView?.let { binding.documentViewDelegateContainer.removeView(it) }

            disposeDelegateView(this.delegateView)

            this.delegateView = delegateView

            this.delegateView?.let { binding.documentViewDelegateContainer.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

            @Suppress("NON_EXHAUSTIVE_WHEN")
            when (val view = this.delegateView) {
                is SearchableView -> view.searchStateChanged = { first, second -> onSearchStateChanged?.invoke(first, second) }
            }

            onDelegateViewChanged(this.delegateView)
        }
    }

    /**
     * Equal states are skipped, so repeated onUpdateFinish calls cost nothing.
     */
    private fun changeState(state: State) {
        if (this.state != state) {
            this.state = state
            state.apply(this)
        }
    }

    protected abstract fun onDelegateViewChanged(delegateView: View?)

    /**
     * The throwable is set before the switch so the error view holds it when shown, even if
     * already in ERROR.
     */
    internal fun changeToErrorState(e: Throwable) {
        binding.errorView.throwable = e
        changeState(State.ERROR)
    }

    /**
     * Read only when the delegate calls onLoad.
     */
    fun setInitialPage(initialPage: Int) {
        this.initialPage = initialPage
    }

    private interface DelegateViewFactory {
        fun create(context: Context, document: Document, delegateViewListener: DelegateViewListener, retainedState: Any?): View
    }

    /**
     * Each state sets all three visibilities, so applying one fully defines what is shown;
     * INVISIBLE keeps layout space.
     */
    private enum class State {
        DELEGATE {
            override fun apply(v: DocumentView) {
                v.binding.documentViewDelegateContainer.visibility = VISIBLE
                v.binding.documentViewLoading.visibility = INVISIBLE
                v.binding.errorViewGroup.visibility = INVISIBLE
            }
        },
        UPDATING {
            override fun apply(v: DocumentView) {
                v.binding.documentViewDelegateContainer.visibility = VISIBLE
                v.binding.documentViewLoading.visibility = VISIBLE
                v.binding.errorViewGroup.visibility = INVISIBLE
            }
        },
        LOADING {
            override fun apply(v: DocumentView) {
                v.binding.documentViewDelegateContainer.visibility = INVISIBLE
                v.binding.documentViewLoading.visibility = VISIBLE
                v.binding.errorViewGroup.visibility = INVISIBLE
            }
        },
        ERROR {
            override fun apply(v: DocumentView) {
                v.binding.documentViewDelegateContainer.visibility = INVISIBLE
                v.binding.documentViewLoading.visibility = INVISIBLE
                v.binding.errorViewGroup.visibility = VISIBLE
            }
        };

        abstract fun apply(v: DocumentView)
    }

    interface SearchableView {
        /**
         * Assigned by DocumentView right after the view becomes the delegate.
         */
        var searchStateChanged: ((Int, Int) -> Unit)?

        fun search(searchTerm: String)

        fun nextResult()

        fun previousResult()

        fun clearSearch()
    }

    interface PrintableView {
        fun print(jobName: String)
    }
}
