/*
 * Plain bean holding a scan filter match type and a model pattern; both start null until their
 * setters run. It and its enum implement Keep.
 */
package com.ralrelix.proximity.core.bluetooth;

import com.ralrelix.proguard.Keep;

public class ScanParameterConfiguration implements Keep {
	
	private FilterMatchType matchType;
	private String modelPattern;
	
	public FilterMatchType getMatchType() {
		return matchType;
	}
	
	public String getModelPattern() {
		return modelPattern;
	}
	
	public void setMatchType(FilterMatchType matchType) {
		this.matchType = matchType;
	}
	
	public void setModelPattern(String modelPattern) {
		this.modelPattern = modelPattern;
	}
	
	public enum FilterMatchType implements Keep {
		FULL_LENGTH, ANY_LENGTH
	}
}
