/*
 * Stand-in for the ticker library's CircularView (ticker.views.com.ticker.widgets.circular.timer,
 * which no registry here serves): a plain View. The app only holds a reference to it and runs its
 * countdown in a TextView; the constructors let a layout inflate it.
 */
package ticker.views.com.ticker.widgets.circular.timer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircularView extends View {

    public CircularView(Context context) {
        super(context);
    }

    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
