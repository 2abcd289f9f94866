// Stand-in for Minecraft's MutableComponent (not the real code): only what the mod and the stand-in game use.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Objects;

/**
 * Literal text, or a translation key with arguments: {@code %s} and {@code %1$s} in the
 * translation take the arguments (components rendered with their own getString), {@code %%} is a
 * percent sign; a translation that does not fit its arguments shows as it is.
 */
public final class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final Object[] args;
	private final List<ChatFormatting> style = new ArrayList<>();

	MutableComponent(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public MutableComponent withStyle(ChatFormatting... styles) {
		style.addAll(Arrays.asList(styles));
		return this;
	}

	@Override
	public String getString() {
		if (key == null) return text;
		String format = Language.getInstance().getOrDefault(key);
		Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
		try {
			return String.format(format, shown);
		} catch (IllegalFormatException e) {
			return format;
		}
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof MutableComponent that && Objects.equals(text, that.text) && Objects.equals(key, that.key)
				&& Arrays.deepEquals(args, that.args) && style.equals(that.style);
	}

	@Override
	public int hashCode() {
		return Objects.hash(text, key, Arrays.deepHashCode(args), style);
	}
}
