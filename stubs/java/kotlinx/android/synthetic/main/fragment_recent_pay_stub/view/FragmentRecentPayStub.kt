// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions compiler plugin, which does
// not run under kotlin-maven-plugin): the views of layout
// fragment_recent_pay_stub that RecentPayStubFragment reads off its inflated view, looked up by
// their ids and typed as the code uses them.
// Class.cast leaves each result a platform type, which the callers use as nullable or not, as
// they did the plugin's own properties.
package kotlinx.android.synthetic.main.fragment_recent_pay_stub.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.pelmerex.se123paystubs.R

val View.iv_payStubInProgress get() = ImageView::class.java.cast(findViewById(R.id.iv_payStubInProgress))
val View.iv_recentPayStub get() = ImageView::class.java.cast(findViewById(R.id.iv_recentPayStub))
val View.ll_Header get() = View::class.java.cast(findViewById(R.id.ll_Header))
val View.ll_PayStubInProgressLayout get() = View::class.java.cast(findViewById(R.id.ll_PayStubInProgressLayout))
val View.paySlipListLayout get() = ViewGroup::class.java.cast(findViewById(R.id.paySlipListLayout))
val View.recentPayStubProgressBar get() = ProgressBar::class.java.cast(findViewById(R.id.recentPayStubProgressBar))
val View.tv_noRecentPayStubs get() = View::class.java.cast(findViewById(R.id.tv_noRecentPayStubs))
val View.tv_payStubInProgress get() = TextView::class.java.cast(findViewById(R.id.tv_payStubInProgress))
val View.tv_recentPayStub get() = TextView::class.java.cast(findViewById(R.id.tv_recentPayStub))
val View.viewInProgress get() = View::class.java.cast(findViewById(R.id.viewInProgress))
val View.viewRecent get() = View::class.java.cast(findViewById(R.id.viewRecent))
