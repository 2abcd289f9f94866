// Stand-in for Minecraft's ListTag (not the real code): only what the mod and the stand-in game use.
package net.minecraft.nbt;

import java.util.ArrayList;

/** An ordered list of tags. */
public final class ListTag extends ArrayList<Tag> implements Tag {
	@Override
	public ListTag copy() {
		ListTag copy = new ListTag();
		for (Tag tag : this) copy.add(tag.copy());
		return copy;
	}

	public int getIntOr(int index, int fallback) {
		return index < size() && get(index) instanceof NumericTag number ? number.box().intValue() : fallback;
	}
}
