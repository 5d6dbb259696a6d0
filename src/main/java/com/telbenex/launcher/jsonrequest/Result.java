package com.telbenex.launcher.jsonrequest;

import java.io.Serializable;

/**
 * A result that a ResultFilter is asked to match.
 */
public class Result implements Serializable {
}
