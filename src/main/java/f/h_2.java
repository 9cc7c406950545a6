package f;

import android.content.Context;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/** AlertDialog under its renamed name: h is getButton. */
public class h_2 extends AlertDialog {
    public h_2(Context context) {
        super(context);
    }

    public Button h(int which) {
        return getButton(which);
    }
}
