package com.landalix.appbasic.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.landalix.appbasic.LandaLixApplication;
import com.landalix.appbasic.dagger.di.component.AppComponent;
import com.landalix.appbasic.dagger.di.component.DaggerAppComponent;
import com.landalix.appbasic.dagger.di.module.AppModule;
import com.landalix.appbasic.dagger.di.module.HttpModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application and context, builds the app component on first use, and keeps the stack
 * of live activities (registered in initApplication).
 */
public class Utils {

    private static Application application;
    private static Context context;
    private static AppComponent appComponent;
    private static final List<Activity> activities = new ArrayList<>();

    public static void initApplication(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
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
                activities.remove(activity);
            }
        });
    }

    public static void initContext(Context ctx) {
        context = ctx;
    }

    public static synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule((LandaLixApplication) application))
                    .httpModule(new HttpModule())
                    .build();
        }
        return appComponent;
    }

    /**
     * 关闭所有界面
     */
    public static void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 关闭该类的所有界面
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除该类之外的所有界面
     */
    public static void finishActivityLeaveClass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    public static boolean isHaveActivityClass(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }
}
