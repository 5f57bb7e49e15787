package com.syvalin.mf.main.object;

/**
 * Supplies the damage that Char applies on contact.
 */
public interface Dangerous {
	void setInjureValue(int value);
	int getInjureValue();
}
