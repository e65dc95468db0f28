/*
 * Declares an interface with no methods, so it defines no endpoints.
 */
package com.landalix.appbasic.http.api;

public interface OtherApi {

}
