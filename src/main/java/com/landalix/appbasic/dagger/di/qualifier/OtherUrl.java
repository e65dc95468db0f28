/*
 * Qualifier that Dagger matches between providers and injection points to separate same-typed
 * bindings. It is kept at run time.
 */
package com.landalix.appbasic.dagger.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface OtherUrl {
}
