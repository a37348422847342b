// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions compiler plugin, which does
// not run under kotlin-maven-plugin): the views of layout
// activity_user_profile_activity that UserProfileActivity reads, looked up in the activity by
// their ids and typed as the code uses them.
// Class.cast leaves each result a platform type, which the callers use as nullable or not, as
// they did the plugin's own properties.
package kotlinx.android.synthetic.main.activity_user_profile_activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelmerex.se123paystubs.R

val Activity.faqFab get() = View::class.java.cast(findViewById(R.id.faqFab))
val Activity.img_BackArrow get() = ImageView::class.java.cast(findViewById(R.id.img_BackArrow))
val Activity.img_ContactNameEdit get() = ImageView::class.java.cast(findViewById(R.id.img_ContactNameEdit))
val Activity.img_EmailAddressEdit get() = ImageView::class.java.cast(findViewById(R.id.img_EmailAddressEdit))
val Activity.img_PasswordEdit get() = ImageView::class.java.cast(findViewById(R.id.img_PasswordEdit))
val Activity.tvSetPassword get() = TextView::class.java.cast(findViewById(R.id.tvSetPassword))
val Activity.tv_AddContactName get() = TextView::class.java.cast(findViewById(R.id.tv_AddContactName))
val Activity.tv_ContactName get() = TextView::class.java.cast(findViewById(R.id.tv_ContactName))
