// Stand-in for the partner sign-in SDK (zaltafen.sdk.auth), which no registry serves: the partner's
// "sign in with" button, a plain button with its label.
package zaltafen.sdk.auth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ZaltaFenButton extends Button {

    public ZaltaFenButton(Context context) {
        super(context);
    }

    public ZaltaFenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonText(String text) {
        setText(text);
    }
}
