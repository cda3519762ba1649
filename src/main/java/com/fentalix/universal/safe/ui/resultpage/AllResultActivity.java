/*
 * Shows a finished-task page whose title and result line come from the launching intent. start
 * writes the title and size extras that initViews reads back. createBinding hands each looked-up
 * view straight to the binding, so the layout must contain all three ids.
 */
package com.fentalix.universal.safe.ui.resultpage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentalix.universal.safe.R;
import com.gyf.immersionbar.ImmersionBar;

import base.BaseActivity;
import app.binding.AllResultBinding;
import app.click2.DialogActionListener;

/** The page shown after a clean: the feature's title and what was cleaned. */
public class AllResultActivity extends BaseActivity {

    /**
     * Either extra may be null; initViews falls back to the plain message for a missing size,
     * while a null title leaves the title text empty.
     */
    public static void start(Activity activity, String title, String size) {
        Intent intent = new Intent(activity, AllResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("size", size);
        activity.startActivity(intent);
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.all_result_layout, null, false);
        return new AllResultBinding((RelativeLayout) view,
                (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.set_back),
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.all_result_title),
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.all_result_des));
    }

    @Override
    public ImmersionBar createImmersionBar() {
        return super.createImmersionBar().statusBarDarkFont(true);
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        String size = getIntent().getStringExtra("size");
        AllResultBinding views = (AllResultBinding) binding;
        views.titleText.setText(title);
        // An empty or missing size shows the plain done message; otherwise the size string, such
        // as 12 MB, is placed into the formatted description.
        views.resultText.setText(TextUtils.isEmpty(size) ? getString(R.string.all_result_done) : getString(R.string.all_result_des, size));
        views.back.setOnClickListener(new DialogActionListener(this, 12));
    }
}
