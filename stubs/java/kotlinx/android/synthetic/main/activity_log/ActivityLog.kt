// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions compiler plugin, which does
// not run under kotlin-maven-plugin): the view of layout activity_log that
// ActivityLogActivity reads, looked up in the activity by its id and typed as the code uses it.
// Class.cast leaves each result a platform type, which the callers use as nullable or not, as
// they did the plugin's own properties.
package kotlinx.android.synthetic.main.activity_log

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.pelmerex.se123paystubs.R

val Activity.recyclerView get() = RecyclerView::class.java.cast(findViewById(R.id.recyclerView))
