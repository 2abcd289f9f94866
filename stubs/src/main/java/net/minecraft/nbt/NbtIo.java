// Stand-in for Minecraft's NbtIo (not the real code): only what the mod and the stand-in game use.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Writes a compound to a file and reads it back, in a plain form of this stand-in's own: each tag
 * is a type letter and its value; a list or compound is its size, then its elements (a compound's
 * each with its name first).
 */
public final class NbtIo {
	private NbtIo() {}

	public static void write(CompoundTag tag, Path path) throws IOException {
		Files.createDirectories(path.toAbsolutePath().getParent());
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(path)))) {
			write(tag, out);
		}
	}

	/** The compound in the file, or null when there is no such file. */
	public static CompoundTag read(Path path) throws IOException {
		if (!Files.exists(path)) return null;
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(path)))) {
			return (CompoundTag) read(in);
		}
	}

	private static void write(Tag tag, DataOutputStream out) throws IOException {
		switch (tag) {
			case ByteTag t -> out.writeUTF("b" + t.value());
			case IntTag t -> out.writeUTF("i" + t.value());
			case LongTag t -> out.writeUTF("l" + t.value());
			case FloatTag t -> out.writeUTF("f" + t.value());
			case DoubleTag t -> out.writeUTF("d" + t.value());
			case StringTag t -> out.writeUTF("s" + t.value());
			case ListTag t -> {
				out.writeUTF("[" + t.size());
				for (Tag element : t) write(element, out);
			}
			case CompoundTag t -> {
				out.writeUTF("{" + t.size());
				for (String key : t.keySet()) {
					out.writeUTF(key);
					write(t.get(key), out);
				}
			}
			default -> throw new IOException("Cannot write " + tag);
		}
	}

	private static Tag read(DataInputStream in) throws IOException {
		String tag = in.readUTF();
		String value = tag.substring(1);
		return switch (tag.charAt(0)) {
			case 'b' -> new ByteTag(Byte.parseByte(value));
			case 'i' -> new IntTag(Integer.parseInt(value));
			case 'l' -> new LongTag(Long.parseLong(value));
			case 'f' -> new FloatTag(Float.parseFloat(value));
			case 'd' -> new DoubleTag(Double.parseDouble(value));
			case 's' -> new StringTag(value);
			case '[' -> {
				ListTag list = new ListTag();
				for (int i = Integer.parseInt(value); i > 0; i--) list.add(read(in));
				yield list;
			}
			default -> {
				CompoundTag compound = new CompoundTag();
				for (int i = Integer.parseInt(value); i > 0; i--) compound.put(in.readUTF(), read(in));
				yield compound;
			}
		};
	}
}
