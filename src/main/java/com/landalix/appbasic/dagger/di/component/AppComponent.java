package com.landalix.appbasic.dagger.di.component;

import com.landalix.appbasic.LandaLixApplication;
import com.landalix.appbasic.dagger.DataManager;
import com.landalix.appbasic.dagger.di.module.AppModule;
import com.landalix.appbasic.dagger.di.module.HttpModule;
import com.landalix.appbasic.dagger.http.RetrofitHelper;
import com.landalix.appbasic.dagger.prefs.ImplPreferencesHelper;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Component => 注入器，官方对@Component的描述是：
 * This is used to generate a class that will implement an {@linkplain javax.inject.Inject injector}
 * for types. The generated class has the prefix 'Dagger'.
 * 被这个@Component注解标记的接口，会由apt编译某个'Builder'类(比如我这里的DaggerAppComponent)
 * 依赖关系,dependencies可没有可多个
 */

@Component(modules = {AppModule.class, HttpModule.class})
@Singleton
public interface AppComponent {

    /**
     * 子类继承AppComponent后，根据的dependencies属性，会查找符合的Module里方法及返回的Api类
     * @return retrofit的Api类
     */
    RetrofitHelper retrofitHelper();
    // Dependent components can obtain only the objects listed in this interface. A binding that
    // exists in AppModule or HttpModule but is missing here cannot be reached from them.
    ImplPreferencesHelper preferencesHelper();

    /**
     * provide area
     */
    LandaLixApplication getContext();
    // Dependents call this for every presenter they build.
    DataManager getDataManager();
}
