package com.sollerix.phantomblocks.ghost;

/**
 * A flag for whether something emits light, read and written through these two methods.
 */
public interface LightEmittingProperties {
	/**
	 * The getter and setter share one name and differ only by parameter.
	 */
	boolean phantomBlocks$emitsLight();

	void phantomBlocks$emitsLight(boolean emits);
}
