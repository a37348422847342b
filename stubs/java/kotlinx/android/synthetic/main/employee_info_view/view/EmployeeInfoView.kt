// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions compiler plugin, which does
// not run under kotlin-maven-plugin): the views of layout employee_info_view
// that EmployeeInfoView reads off an inflated copy of it, looked up by their ids and typed as the
// code uses them.
// Class.cast leaves each result a platform type, which the callers use as nullable or not, as
// they did the plugin's own properties.
package kotlinx.android.synthetic.main.employee_info_view.view

import android.view.View
import android.widget.EditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

val View.set_AddressLine1 get() = EditText::class.java.cast(findViewById(R.id.set_AddressLine1))
val View.set_AddressLine2 get() = EditText::class.java.cast(findViewById(R.id.set_AddressLine2))
val View.set_City get() = EditText::class.java.cast(findViewById(R.id.set_City))
val View.set_FirstName get() = EditText::class.java.cast(findViewById(R.id.set_FirstName))
val View.set_LastName get() = EditText::class.java.cast(findViewById(R.id.set_LastName))
val View.set_Ssn get() = EditText::class.java.cast(findViewById(R.id.set_Ssn))
val View.set_ZipCode get() = EditText::class.java.cast(findViewById(R.id.set_ZipCode))
val View.ss_StateSpinner get() = SpanSpinner::class.java.cast(findViewById(R.id.ss_StateSpinner))
val View.ss_SuffixSpinner get() = SpanSpinner::class.java.cast(findViewById(R.id.ss_SuffixSpinner))
