package com.sollerix.phantomblocks.ghost;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Whether the Iris shader pack in use takes vertex alpha as corner shading, which is the case
 * when it uses separate AO.
 */
public final class IrisAlpha {
	/** Resolved once from the loader. */
	private static final boolean PRESENT = FabricLoader.getInstance().isModLoaded("iris");

	private IrisAlpha() {
	}

	public static boolean alphaComesFromCornerShading() {
		// The && short-circuits, so without Iris the nested class is never loaded.
		return PRESENT && Iris.separateAo();
	}

	/** Touches Iris classes only when called, so they load only when Iris is present. */
	private static final class Iris {
		static boolean separateAo() {
			return net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings.INSTANCE.shouldUseSeparateAo();
		}
	}
}
