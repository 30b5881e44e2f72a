/*
 * Read-only feature pair; unlike F_WorkFeature, the id is held as a String, not a long.
 */
package com.rentelor.empclient.entities;

import java.io.Serializable;

public class Features implements Serializable {
	private static final long serialVersionUID = 1L;

	private String featureId;
	private String featureDesc;

	public String getFeatureId() {
		return featureId;
	}

	public String getFeatureDesc() {
		return featureDesc;
	}
}
