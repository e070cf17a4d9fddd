/*
 * Casts an untyped object to the platform's autofill callback type; any other type throws
 * ClassCastException.
 */
package app.autofill;

import android.view.autofill.AutofillManager;

public abstract class AutofillCallbacks {
    public static AutofillManager.AutofillCallback asAutofillCallback(Object wrapper) {
        return (AutofillManager.AutofillCallback) wrapper;
    }
}
