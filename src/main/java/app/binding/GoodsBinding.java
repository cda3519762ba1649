/*
 * Holds the views of the goods screen in final fields set once by the constructor, so code reads
 * the options, the pay control and the agreement box straight from here. getRoot gives the
 * RelativeLayout at the top of the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_goods: pay options, pay button, agreement box and text, goods grid.
 */
public final class GoodsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatRadioButton payOptionOne;
    /**
     * The pay control is a text view, not a button, so its click listener is set on this text
     * view.
     */
    public final AppCompatTextView btnPay;
    public final AppCompatCheckBox agreeCheckBox;
    /**
     * Back is a LinearLayout, not an image view, so any click listener for it goes on this
     * container.
     */
    public final LinearLayout goBack;
    public final RadioGroup radioGroup;
    public final RecyclerView recycler;
    public final AppCompatTextView agreementText;
    public final AppCompatRadioButton payOptionTwo;

    public GoodsBinding(RelativeLayout rootView, AppCompatRadioButton payOptionOne, AppCompatTextView btnPay, AppCompatCheckBox agreeCheckBox, LinearLayout goBack, RadioGroup radioGroup, RecyclerView recycler, AppCompatTextView agreementText, AppCompatRadioButton payOptionTwo) {
        this.rootView = rootView;
        this.payOptionOne = payOptionOne;
        this.btnPay = btnPay;
        this.agreeCheckBox = agreeCheckBox;
        this.goBack = goBack;
        this.radioGroup = radioGroup;
        this.recycler = recycler;
        this.agreementText = agreementText;
        this.payOptionTwo = payOptionTwo;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
