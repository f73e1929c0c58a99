// The views of layout activity_listener_chat_detail by id, as Kotlin Android Extensions would
// generate them (that compiler plugin does not exist for Maven).
package kotlinx.android.synthetic.main.activity_listener_chat_detail

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.galladex.product.R

val Activity.root_layout: View get() = findViewById(R.id.root_layout)
val Activity.rel_back: View get() = findViewById(R.id.rel_back)
val Activity.text_title: TextView get() = findViewById(R.id.text_title)
val Activity.text_right: TextView get() = findViewById(R.id.text_right)
val Activity.recycle_view: RecyclerView get() = findViewById(R.id.recycle_view)
