/*
 * Shows the screen after a virus scan: it binds activity_virus_result, places the toolbar under
 * the status bar, and offers two exits. Commit closes the screen, and back is handed to
 * ClickDispatcher. It loads no data, and its presenter is a LargeAudioTab.
 */
package com.fentalix.universal.safe.ui.virus;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.fentalix.universal.safe.R;

import base.BaseActivity;

import databinding.VirusResultBinding;

import app.click2.ClickDispatcher;

import app.ui.largefile.LargeAudioTab;

import mvp.BasePresenter;



public class VirusResultActivity extends BaseActivity {

    /**
     * Inflates the layout with no parent; the root is cast to RelativeLayout, so the layout's top
     * element must be one, and back, commit and toolbar are the only views the binding keeps.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_virus_result, null, false);
        // Each required view is checked in order, and id holds the ID of the first one missing for
        // the exception message. layout_top_bg must exist but is not kept in the binding.
        int id = R.id.back;
        AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.bt_commit;
            ShapeTextView btCommit = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.bt_commit);
            if (btCommit != null) {
                id = R.id.layout_top_bg;
                if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_top_bg) != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        return new VirusResultBinding((RelativeLayout) view, back, btCommit, toolbar);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        // titleBar marks the toolbar so ImmersionBar pads it below the status bar.
        return super.createImmersionBar().titleBar(((VirusResultBinding) binding).toolbar);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new LargeAudioTab();
    }

    /**
     * Nothing to load; everything on this screen comes from the layout.
     */
    @Override
    public final void initData() {
    }

    /**
     * Back goes to ClickDispatcher with this activity; commit just calls finish and passes no
     * result back.
     */
    @Override
    public final void initViews() {
        ((VirusResultBinding) binding).back.setOnClickListener(new ClickDispatcher(this, 18));
        ((VirusResultBinding) binding).btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
    }
}
