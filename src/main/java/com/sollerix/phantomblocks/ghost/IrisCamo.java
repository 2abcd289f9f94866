package com.sollerix.phantomblocks.ghost;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tags the vertices a block renderer draws with the Iris block id of an imitated state, and
 * takes the tag off again. Without Iris everything here does nothing.
 */
public final class IrisCamo {
	/** Resolved once from the loader. */
	private static final boolean PRESENT = FabricLoader.getInstance().isModLoaded("iris");

	private IrisCamo() {
	}

	/** Makes the renderer write the imitated state's Iris id until {@link #untag}. */
	public static void tagAs(Object renderer, BlockState imitated) {
		// Every tagAs must be paired with untag. Otherwise the override stays on the renderer for
		// later blocks.
		if (PRESENT) Iris.tagAs(renderer, imitated);
	}

	/** Restores the renderer's own block id. */
	public static void untag(Object renderer) {
		if (PRESENT) Iris.untag(renderer);
	}

	/** Touches Iris classes only when called, so they load only when Iris is present. */
	private static final class Iris {
		static void tagAs(Object renderer, BlockState imitated) {
			// Renderers that are not Iris vertex encoders are left untouched.
			if (!(renderer instanceof net.irisshaders.iris.vertices.sodium.terrain.VertexEncoderInterface encoder)) return;
			Object2IntMap<BlockState> ids = net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings.INSTANCE.getBlockStateIds();
			// No id table, nothing to tag with.
			if (ids == null) return;
			int id = ids.getInt(imitated);
			// 0 means the table has no entry for the state.
			if (id != 0) encoder.overrideBlock(id);
		}

		static void untag(Object renderer) {
			// This restores even when tagAs skipped the override, because of a missing table or a
			// 0 id.
			if (renderer instanceof net.irisshaders.iris.vertices.sodium.terrain.VertexEncoderInterface encoder) {
				encoder.restoreBlock();
			}
		}
	}
}
