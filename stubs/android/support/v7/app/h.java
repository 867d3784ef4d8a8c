package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stands in for the shrunk build's name of the compat AlertDialog.Builder, with the short members
 * the app calls.
 */
public class h extends AlertDialog.Builder {

    public h(Context context) {
        super(context);
    }

    public h a(int titleId) {
        setTitle(titleId);
        return this;
    }

    public h b(int messageId) {
        setMessage(messageId);
        return this;
    }

    public h a(CharSequence[] items, DialogInterface.OnClickListener listener) {
        setItems(items, listener);
        return this;
    }

    public h a(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public h b(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialog c() {
        return show();
    }
}
