package com.telbenex.thirdsdk.cortana.bean;

import java.io.Serializable;

/**
 * Base of the data parsed from the assistant's result; Serializable so a query can travel in an
 * intent.
 */
public class CortanaBean implements Serializable {
}
