package com.sollerix.phantomblocks.ghost;

import com.sollerix.phantomblocks.mixin.RenderSetupAccessor;
import com.sollerix.phantomblocks.mixin.RenderTypeAccessor;
import com.sollerix.phantomblocks.mixin.TextureBindingAccessor;

import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

import org.jspecify.annotations.Nullable;

/**
 * Fades whatever is drawn while a veil level is set: swaps non-blending render types for a
 * translucent one and scales tint alpha by {@link Veil#drawnAt}.
 */
public final class VeilFade {
	/** What the block being drawn is veiled at, or zero. */
	private static int level;

	private VeilFade() {}

	/**
	 * Everything drawn between begin and end is faded. Skipping end leaves every later draw faded
	 * too.
	 */
	public static void begin(int veilLevel) {
		level = veilLevel;
	}

	public static void end() {
		level = 0;
	}

	/**
	 * The render type to draw with. Unchanged when nothing is veiled, or when the type already blends
	 * or is an outline.
	 */
	public static RenderType blending(RenderType renderType) {
		// Blending types already honour tint alpha, and outlines are left as they are.
		if (level <= 0 || renderType.hasBlending() || renderType.isOutline()) return renderType;

		Identifier texture = textureOf(renderType);
		// Without a known texture no translucent type can be built, so the block draws unfaded in
		// shape.
		if (texture == null) return renderType;

		RenderType translucent = RenderTypes.entityTranslucent(texture);

		// Only substitute when both build the same vertex format.
		return translucent.format() == renderType.format() ? translucent : renderType;
	}

	/** The given colour with its alpha scaled by the current veil level. */
	public static int tint(int color) {
		if (level <= 0) return color;
		return ARGB.multiplyAlpha(color, Veil.drawnAt(level));
	}

	/**
	 * The texture bound as {@code Sampler0}, or the only texture bound, or null.
	 */
	private static @Nullable Identifier textureOf(RenderType renderType) {
		RenderSetup setup = ((RenderTypeAccessor) renderType).phantomBlocks$state();
		Map<?, ?> bindings = ((RenderSetupAccessor) setup).phantomBlocks$textures();

		// Sampler0 is preferred; a lone binding under another name is the fallback.
		Object binding = bindings.get("Sampler0");
		if (binding == null) {
			// Several bindings with no Sampler0 are ambiguous, so nothing is substituted.
			if (bindings.size() != 1) return null;
			binding = bindings.values().iterator().next();
		}

		return binding instanceof TextureBindingAccessor got ? got.phantomBlocks$location() : null;
	}
}
