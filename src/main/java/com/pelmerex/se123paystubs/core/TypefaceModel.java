/*
 * Pairs a text value with an image path; the constructor sets both, and the setters can replace
 * them later.
 */
package com.pelmerex.se123paystubs.core;

public class TypefaceModel {

	/**
	 * The "" initializers are replaced by the constructor's arguments, which may be null.
	 */
	private String stringValue="";
	private String imagePath="";

	public TypefaceModel(String stringValue,String imagePath)
	{
		this.stringValue = stringValue;
		this.imagePath = imagePath;
	}

	public String getStringValue() {
		return stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
