/*
 * Plain Dialog subclass whose constructors pass the context and optional theme straight to Dialog.
 */
package android.daqsoft.com.fourareas.commom;

import android.app.Dialog;
import android.content.Context;

public class NoBGDialog extends Dialog {

    public NoBGDialog(Context context, int theme) {
        super(context, theme);
    }

    public NoBGDialog(Context context) {
        super(context);
    }

}
