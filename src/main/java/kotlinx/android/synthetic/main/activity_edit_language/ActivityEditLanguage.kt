// The views of layout activity_edit_language by id, as Kotlin Android Extensions would generate
// them (that compiler plugin does not exist for Maven).
package kotlinx.android.synthetic.main.activity_edit_language

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galladex.product.R

val Activity.rel_back: View get() = findViewById(R.id.rel_back)
val Activity.text_title: TextView get() = findViewById(R.id.text_title)
val Activity.text_right: TextView get() = findViewById(R.id.text_right)
val Activity.edit_text: EditText get() = findViewById(R.id.edit_text)
