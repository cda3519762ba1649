/*
 * At process start, fills both AppHolder singletons, so code can reach the application and its
 * context without a Context argument. It also registers lifecycle callbacks that mirror open
 * activities into PageRouter: pushed on create and removed on destroy. The other callbacks are
 * left empty.
 */
package com.fentalix.universal.safe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.AppHolder;
import app.util.PageRouter;

/** Fills AppHolder with the application and keeps PageRouter's stack of open activities. */
public final class CleanerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This is filled before any activity is created, because Application.onCreate runs before
        // the first activity starts.
        AppHolder.Holder.INSTANCE.application = this;
        AppHolder.ContextHolder.INSTANCE.context = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pushing on create rather than on resume keeps paused and stopped screens in the
                // stack, so finishAll can still reach them.
                PageRouter.getInstance().push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing here also clears entries whose activities have already been collected.
                PageRouter.getInstance().remove(activity);
            }
        });
    }
}
