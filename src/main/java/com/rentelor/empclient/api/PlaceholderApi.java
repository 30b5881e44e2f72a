/*
 * Declares an empty interface with no methods or constants.
 */
package com.rentelor.empclient.api;

public interface PlaceholderApi {
}
