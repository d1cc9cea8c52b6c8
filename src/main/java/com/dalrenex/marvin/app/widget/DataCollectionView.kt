/*
 * Shows the items of one or more Data objects in an inflated RecyclerView, with a DataLayout, an
 * empty view and an error view taken from the same view binding. Every change to the Data set is
 * pushed to both the DataLayout and a DataWatcher, whose errors go to the error view and whose
 * retry refreshes each Data. View lifecycle callbacks are forwarded to a VisibilityHelper, whose
 * callback turns the watcher on or off. Padding from XML attributes is moved from the frame onto
 * the RecyclerView.
 */
package com.dalrenex.marvin.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.internal.DataWatcher
import com.lorlano.poweradapters.data.widget.DataLayout
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.DataCollectionViewBinding
import java.util.HashSet
import kotlin.properties.Delegates.observable

/**
 * A RecyclerView-backed widget for composite [Data] collections.
 */
@Suppress("LeakingThis", "MemberVisibilityCanBePrivate")
class DataCollectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the lifecycle callbacks forwarded below and calls onVisibleChanged, which toggles
     * the watcher.
     */
    private val helper = VisibilityHelper(this) { onVisibleChanged() }
    /**
     * A HashSet, so adding the same Data twice keeps one copy, and insertion order is not kept
     * when the set is handed on.
     */
    private val datas = HashSet<Data<*>>()
    /**
     * Any error the watcher reports replaces the throwable shown by the error view.
     */
    private val dataWatcher = object : DataWatcher() {
        override fun onDataError(throwable: Throwable) {
            binding.errorView.throwable = throwable
        }
    }

    /**
     * The observer fires only on a real change, so setting the same text again does not touch the
     * empty view.
     */
    var emptyDescription: CharSequence? by observable<CharSequence?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) updateEmptyView()
    }

    /**
     * Each new adapter is wrapped for RecyclerView; setting null clears the RecyclerView's
     * adapter.
     */
    var adapter: PowerAdapter? by observable<PowerAdapter?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            binding.recyclerView.adapter = newValue?.toRecyclerAdapter()
        }
    }

    /**
     * The default is true, which never fires the observer, so init calls updateItemAnimator
     * itself.
     */
    var isItemAnimationEnabled by observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateItemAnimator()
        }
    }

    var visibilityPolicy: DataLayout.VisibilityPolicy
        get() = binding.dataLayout.visibilityPolicy
        set(value) { binding.dataLayout.visibilityPolicy = value }

    var layoutManager: RecyclerView.LayoutManager?
        get() = binding.recyclerView.layoutManager
        set(m) { binding.recyclerView.layoutManager = m }

    /**
     * An unbound reference to Data.refresh, called once per Data by refresh().
     */
    val refreshAction = Data<*>::refresh

    val isAnimating get() = binding.recyclerView.isAnimating

    val contentViewGroup: ViewGroup get() = binding.recyclerView

    /**
     * Inflated and attached to this view; it is declared before init, so the init block and the
     * observers it triggers can use it.
     */
    internal val binding = DataCollectionViewBinding.inflate(context.layoutInflater, this, true)

    init {
        isScrollContainer = true

        binding.errorView.apply {
            onRetryListener = { refresh() }
        }
        // The typed array is recycled in finally, even if reading an attribute throws.
        context.obtainStyledAttributes(attrs, R.styleable.DataCollectionView, defStyleAttr, 0).run {
            try {
                emptyDescription = getString(R.styleable.DataCollectionView_emptyDescription)
                // A missing attribute falls back to the default string resource.
                if (emptyDescription == null) {
                    emptyDescription = context.getString(R.string.data_collection_view_empty_text_default)
                }

                isEnabled = getBoolean(R.styleable.DataCollectionView_android_enabled, true)
                binding.dataLayout.isEnabled = isEnabled
                binding.recyclerView.clipToPadding = getBoolean(R.styleable.DataCollectionView_android_clipToPadding, false)
                binding.recyclerView.clipChildren = getBoolean(R.styleable.DataCollectionView_android_clipChildren, false)

                // -1 marks a side that was not set; the general padding defaults to 0.
                var padding = getDimensionPixelSize(R.styleable.DataCollectionView_android_padding, 0)
                var left = getDimensionPixelSize(R.styleable.DataCollectionView_android_paddingLeft, -1)
                var right = getDimensionPixelSize(R.styleable.DataCollectionView_android_paddingRight, -1)
                var start = getDimensionPixelSize(R.styleable.DataCollectionView_android_paddingStart, -1)
                var end = getDimensionPixelSize(R.styleable.DataCollectionView_android_paddingEnd, -1)
                var top = getDimensionPixelSize(R.styleable.DataCollectionView_android_paddingTop, -1)
                var bottom = getDimensionPixelSize(R.styleable.DataCollectionView_android_paddingBottom, -1)
                // If any side is set, unset sides take the general padding and start/end take
                // left/right. With padding=8 and only paddingLeft=4: left=4, right=8, start=4,
                // end=8, top=8, bottom=8, and padding becomes 4.
                if (left != -1 || right != -1 || start != -1 || end != -1 || top != -1 || bottom != -1) {
                    if (left == -1) left = padding
                    if (right == -1) right = padding
                    if (start == -1) start = left
                    if (end == -1) end = right
                    if (top == -1) top = padding
                    if (bottom == -1) bottom = padding
                    padding = left
                } else {
                    // Each also copies the general padding into right, start, end, top and bottom;
                    // padding itself is unchanged.
                    padding = padding.also { right = it }.also { start = it }.also { end = it }.also { top = it }.also { bottom = it }
                }
                // The padding goes on the RecyclerView and the frame's own padding is zeroed, so
                // it is not applied twice; start and end are then set as relative padding.
                binding.recyclerView.setPadding(padding, top, right, bottom)
                setPadding(0, 0, 0, 0)
                binding.recyclerView.setPaddingRelative(start, top, end, bottom)
                setPaddingRelative(0, 0, 0, 0)
            } finally {
                recycle()
            }
        }

        // Brings the watcher, empty text and item animator in line with the state read above.
        updateDataWatchers()
        updateEmptyView()
        updateItemAnimator()
    }

    protected override fun onFinishInflate() {
        super.onFinishInflate()
        helper.onFinishInflate()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        helper.onVisibilityChanged()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        helper.onWindowVisibilityChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        helper.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        helper.onDetachedFromWindow()
    }

    /**
     * The watcher is enabled only while the helper reports the view as visible.
     */
    private fun onVisibleChanged() {
        updateDataWatchers()
    }

    /**
     * Set whether this data collection view should be considered enabled.
     *
     * @param enabled True to mark the element as enabled, false if not
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeps the DataLayout's enabled state matching this view's.
        binding.dataLayout.isEnabled = enabled
    }

    /**
     * Set the [Data] from which the data collection will consume a set of items.
     *
     * @param data The [Data]
     */
    fun setData(data: Data<*>?) {
        if (data != null) {
            setDatas(data)
        } else {
            // Null clears every Data.
            setDatas(emptyList())
        }
    }

    fun setDatas(vararg datas: Data<*>) {
        setDatas(datas.asList())
    }

    /**
     * Replaces the whole set; duplicates in the argument collapse to one.
     */
    fun setDatas(datas: Iterable<Data<*>>) {
        this.datas.clear()
        this.datas += datas
        updateDatas()
    }

    /**
     * Adding or removing pushes the full set again, not just the change.
     */
    fun addData(data: Data<*>) {
        datas += data
        updateDatas()
    }

    fun removeData(data: Data<*>) {
        datas -= data
        updateDatas()
    }

    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        binding.recyclerView.addItemDecoration(itemDecoration)
    }

    fun removeItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        binding.recyclerView.removeItemDecoration(itemDecoration)
    }

    fun invalidateViews() {
        // Forces a full rebind of every visible item.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    fun scrollToPosition(position: Int) {
        binding.recyclerView.scrollToPosition(position)
    }

    fun smoothScrollBy(dx: Int, dy: Int) {
        binding.recyclerView.smoothScrollBy(dx, dy)
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        binding.recyclerView.addOnScrollListener(listener)
    }

    fun removeOnScrollListener(listener: RecyclerView.OnScrollListener) {
        binding.recyclerView.removeOnScrollListener(listener)
    }

    private fun refresh() {
        // Runs on error-view retry and iterates the DataLayout's Data, not the local set.
        binding.dataLayout.datas.forEach { data ->
            refreshAction(data)
        }
    }

    private fun updateDatas() {
        binding.dataLayout.setDatas(datas)
        dataWatcher.setDatas(datas)
    }

    private fun updateDataWatchers() {
        // Watching stops while the view is hidden and resumes once it is visible.
        dataWatcher.setEnabled(helper.isVisible)
    }

    internal fun updateItemAnimator() {
        binding.recyclerView.itemAnimator = if (isItemAnimationEnabled) DefaultItemAnimator() else null
    }

    internal fun updateEmptyView() {
        binding.emptyView.description = emptyDescription
    }

    fun scrollToEnd() {
        // Posted so it runs after pending layout; the target is the sum of all Data sizes, e.g.
        // sizes 3 and 5 give position 8.
        post {
            val recyclerView = binding.recyclerView
            recyclerView.smoothScrollToPosition(datas.fold(0, { a, d -> a + d.size() }))
        }
    }
}
