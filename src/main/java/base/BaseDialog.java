/*
 * Base class for dialogs. The binding is built in onCreate rather than in the constructor, then
 * setupViews and bindData run, in that order.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

/**
 * Every dialog's base: the view is built in onCreate, after the subclass has set its fields.
 */
public abstract class BaseDialog<B> extends Dialog {

    public final Context context;
    public B binding;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createView must return a binding, since its root becomes the content view.
        ViewBinding view = createView();
        // The cast relies on createView returning the binding type B chosen by the subclass.
        binding = (B) view;
        setContentView(view.getRoot());
        setupViews();
        bindData();
    }

    public ViewBinding createView() {
        return null;
    }

    public void setupViews() {
    }

    public void bindData() {
    }
}
