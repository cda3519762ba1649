/*
 * Shows a full-screen Lottie guide animation loaded from the storage_boot assets and posts a step
 * task to the UI executor, to run ten seconds after creation. The first touch anywhere in the
 * window closes the screen. Destroying the screen cancels the animation.
 */
package com.fentalix.universal.safe.ui.apk;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.task2.StepRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.fentalix.universal.safe.R;

import androidx.appcompat.app.AppCompatActivity;

import executor.UiExecutor;

public final class AppDeleteOutGuideActivity extends AppCompatActivity {
    public LottieAnimationView animationView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_out_delete_guide_activity);
        // The task gets this activity and the number 11, and it is posted before the views are set
        // up.
        UiExecutor.postDelayed(new StepRunnable(this, 11), 10000L);
        animationView = findViewById(R.id.animationView);
        animationView.setImageAssetsFolder("storage_boot/images");
        animationView.setAnimation("storage_boot/data.json");
        animationView.playAnimation();
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                finish();
                // Returning false leaves the touch unconsumed, since the screen is already
                // finishing.
                return false;
            }
        });
    }

    @Override
    public final void onDestroy() {
        if (animationView != null) {
            animationView.cancelAnimation();
        }
        super.onDestroy();
    }
}
