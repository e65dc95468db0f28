package com.landalix.appbasic.dagger.di.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.landalix.appbasic.dagger.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The activity the fragment is attached to at the moment of the first get().
     */
    @Provides
    @FragmentScope
    Activity provideActivity() {
        return fragment.getActivity();
    }
}
