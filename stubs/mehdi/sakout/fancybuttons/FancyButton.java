// Stand-in for the FancyButtons library's FancyButton, which no registry serves: a clickable
// LinearLayout; the layout puts the button's word in it as a TextView child.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FancyButton extends LinearLayout {

    public FancyButton(Context context) {
        super(context);
        init();
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** A LinearLayout skips onDraw by default; subclasses draw on top of the button. */
    private void init() {
        setClickable(true);
        setWillNotDraw(false);
    }
}
