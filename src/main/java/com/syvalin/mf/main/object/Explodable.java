package com.syvalin.mf.main.object;

/**
 * Lets an object explode, set its explosion size and report whether it has exploded.
 */
public interface Explodable {
	void explode();
	void setExplosionSize(float size);
	boolean isExploded();
}
