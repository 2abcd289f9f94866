package com.sollerix.phantomblocks.ghost;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Whether an Iris shader pack is in use.
 */
public final class ShaderState {
	/**
	 * The loader's answer is read once, when this class initialises.
	 */
	private static final boolean IRIS_PRESENT = FabricLoader.getInstance().isModLoaded("iris");

	private ShaderState() {
	}

	public static boolean shadersInUse() {
		// Short-circuiting keeps IrisApi unloaded when Iris is absent.
		return IRIS_PRESENT && Iris.inUse();
	}

	/** Touches Iris classes only when called, so they load only when Iris is present. */
	private static final class Iris {
		static boolean inUse() {
			return net.irisshaders.iris.api.v0.IrisApi.getInstance().isShaderPackInUse();
		}
	}
}
