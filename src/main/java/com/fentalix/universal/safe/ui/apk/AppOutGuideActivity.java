/*
 * Shows a guide telling the user to scroll to this app's name and switch it on, then posts a step
 * task to the UI executor, to run five seconds after creation. The first touch anywhere closes the
 * screen. Every close through finish reports result code 1001 with an empty Intent to the caller.
 */
package com.fentalix.universal.safe.ui.apk;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import app.task2.UiStepRunnable;

import com.fentalix.universal.safe.R;

import androidx.appcompat.app.AppCompatActivity;

import util.Logger;

import executor.UiExecutor;

public final class AppOutGuideActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The description is filled in from the app_name string, so the text follows the app's
        // label.
        setContentView(R.layout.app_out_guide_activity);
        ((AppCompatTextView) findViewById(R.id.tv_des)).setText(
                String.format("上下滑动找到%s并开启", new Object[]{getString(R.string.app_name)}));
        UiExecutor.postDelayed(new UiStepRunnable(this, 7), 5000L);
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                finish();
                return false;
            }
        });
    }

    @Override
    public final void finish() {
        // Set before finishing, or the caller never receives it.
        setResult(1001, new Intent());
        super.finish();
    }

    @Override
    public final void onDestroy() {
        Intent intent = new Intent();
        setResult(1001, intent);
        // The log line is written under the UninstallFragment tag.
        Logger.log("UninstallFragment ", "AppOutGuideActivity onDestroy");
        super.onDestroy();
    }
}
