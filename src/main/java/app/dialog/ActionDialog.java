/*
 * Dialog holding a public listener and message; its protected constructor passes a null context to
 * BaseDialog, and DEFAULT_MODE is 0.
 */
package app.dialog;

import base.BaseDialog;

public final class ActionDialog extends BaseDialog<Object> {

    public static final int DEFAULT_MODE;

    public ActionListener listener;
    public String message;

    static {
        DEFAULT_MODE = 0;
    }

    protected ActionDialog() {
        super(null);
    }

    public interface ActionListener {

    }
}
