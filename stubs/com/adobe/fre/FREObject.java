// Stand-in for Adobe AIR's runtime class: AIR (the host that loads this extension) can't be had here.
// It holds one ActionScript value; a getter of another type throws, as AIR's does.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(double value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	/**
	 * Throws ClassCastException; AIR's throws FRETypeMismatchException.
	 */
	public String getAsString() {
		return (String) value;
	}

	public boolean getAsBool() {
		return (Boolean) value;
	}

	public double getAsDouble() {
		return (Double) value;
	}
}
