/*
 * A Serializable test that decides whether a Result passes the filter.
 */
package com.telbenex.launcher.jsonrequest;

import java.io.Serializable;

public interface ResultFilter extends Serializable {
  boolean matches(Result result);
}
