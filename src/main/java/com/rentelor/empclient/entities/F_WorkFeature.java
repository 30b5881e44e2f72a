/*
 * Public numeric feature id paired with its description text.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class F_WorkFeature implements Serializable {
	private static final long serialVersionUID = 1L;

	public long featureId;
	public String featureDesc;
}
