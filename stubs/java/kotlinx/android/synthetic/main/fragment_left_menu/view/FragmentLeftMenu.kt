// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions compiler plugin, which does
// not run under kotlin-maven-plugin): the views of layout fragment_left_menu
// that LeftMenuFragment reads off its inflated view (mainView, requireView()), looked up by their
// ids and typed as the code uses them.
// Class.cast leaves each result a platform type, which the callers use as nullable or not, as
// they did the plugin's own properties.
package kotlinx.android.synthetic.main.fragment_left_menu.view

import android.view.View
import android.widget.TextView
import com.pelmerex.se123paystubs.R

val View.afterSignInLayout get() = View::class.java.cast(findViewById(R.id.afterSignInLayout))
val View.beforeSignInLayout get() = View::class.java.cast(findViewById(R.id.beforeSignInLayout))
val View.contactName get() = TextView::class.java.cast(findViewById(R.id.contactName))
val View.createPay get() = TextView::class.java.cast(findViewById(R.id.createPay))
val View.createPayImage get() = View::class.java.cast(findViewById(R.id.createPayImage))
val View.createPayStubLayout get() = View::class.java.cast(findViewById(R.id.createPayStubLayout))
val View.dashboardImage get() = View::class.java.cast(findViewById(R.id.dashboardImage))
val View.dashboardLayout get() = View::class.java.cast(findViewById(R.id.dashboardLayout))
val View.dashboardLbl get() = TextView::class.java.cast(findViewById(R.id.dashboardLbl))
val View.emailAddress get() = TextView::class.java.cast(findViewById(R.id.emailAddress))
val View.img_AddressBok get() = View::class.java.cast(findViewById(R.id.img_AddressBok))
val View.img_Feedback get() = View::class.java.cast(findViewById(R.id.img_Feedback))
val View.img_MyAccount get() = View::class.java.cast(findViewById(R.id.img_MyAccount))
val View.img_ReminderSettings get() = View::class.java.cast(findViewById(R.id.img_ReminderSettings))
val View.leftSideMenuProgressBar get() = View::class.java.cast(findViewById(R.id.leftSideMenuProgressBar))
val View.ll_AddressBook get() = View::class.java.cast(findViewById(R.id.ll_AddressBook))
val View.ll_Feedback get() = View::class.java.cast(findViewById(R.id.ll_Feedback))
val View.ll_MyAccount get() = View::class.java.cast(findViewById(R.id.ll_MyAccount))
val View.ll_ReminderSettings get() = View::class.java.cast(findViewById(R.id.ll_ReminderSettings))
val View.logout get() = TextView::class.java.cast(findViewById(R.id.logout))
val View.logoutImage get() = View::class.java.cast(findViewById(R.id.logoutImage))
val View.logoutLayout get() = View::class.java.cast(findViewById(R.id.logoutLayout))
val View.orderHistory get() = TextView::class.java.cast(findViewById(R.id.orderHistory))
val View.orderHistoryImage get() = View::class.java.cast(findViewById(R.id.orderHistoryImage))
val View.orderHistoryLayout get() = View::class.java.cast(findViewById(R.id.orderHistoryLayout))
val View.progressBar get() = View::class.java.cast(findViewById(R.id.progressBar))
val View.RateThisApp get() = View::class.java.cast(findViewById(R.id.RateThisApp))
val View.rl_ProfileIcon get() = View::class.java.cast(findViewById(R.id.rl_ProfileIcon))
val View.signIn get() = View::class.java.cast(findViewById(R.id.signIn))
val View.taxForms get() = TextView::class.java.cast(findViewById(R.id.taxForms))
val View.taxFormsImage get() = View::class.java.cast(findViewById(R.id.taxFormsImage))
val View.taxFormsLayout get() = View::class.java.cast(findViewById(R.id.taxFormsLayout))
val View.tv_AddressBook get() = TextView::class.java.cast(findViewById(R.id.tv_AddressBook))
val View.tv_ContactLetter get() = TextView::class.java.cast(findViewById(R.id.tv_ContactLetter))
val View.tv_DontHaveAccount get() = View::class.java.cast(findViewById(R.id.tv_DontHaveAccount))
val View.tv_Feedback get() = TextView::class.java.cast(findViewById(R.id.tv_Feedback))
val View.tv_MyAccount get() = TextView::class.java.cast(findViewById(R.id.tv_MyAccount))
val View.tv_ReminderSettings get() = TextView::class.java.cast(findViewById(R.id.tv_ReminderSettings))
