package com.landalix.appbasic.dagger.di.module;

import android.app.Activity;

import com.landalix.appbasic.dagger.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return activity;
    }
}
