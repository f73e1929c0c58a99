// The views of layout fragment_tab_network by id, as Kotlin Android Extensions would generate them
// for a fragment (that compiler plugin does not exist for Maven): null once the view is gone.
package kotlinx.android.synthetic.main.fragment_tab_network

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.galladex.product.R

val Fragment.swipe_refresh get() = FragmentViews.find<SwipeRefreshLayout>(this, R.id.swipe_refresh)
val Fragment.recycle_view get() = FragmentViews.find<RecyclerView>(this, R.id.recycle_view)
val Fragment.empty_layout get() = FragmentViews.find<View>(this, R.id.empty_layout)
