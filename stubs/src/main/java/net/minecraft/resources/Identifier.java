// Stand-in for Minecraft's Identifier (not the real code): a namespace and a path.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

import org.jspecify.annotations.Nullable;

public record Identifier(String namespace, String path) {
    public static final Codec<Identifier> CODEC = Codec.STRING.xmap(Identifier::parse, Identifier::toString);

    public Identifier {
        // Here '/' passes in the namespace too, which Minecraft's Identifier rejects there.
        if (!valid(namespace) || !valid(path)) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
        }
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return fromNamespaceAndPath("minecraft", path);
    }

    public static Identifier parse(String text) {
        // Text that starts with a colon fails here because the namespace is empty; Minecraft reads
        // ":path" as the minecraft namespace.
        int colon = text.indexOf(':');
        return colon < 0 ? withDefaultNamespace(text)
                : fromNamespaceAndPath(text.substring(0, colon), text.substring(colon + 1));
    }

    public static @Nullable Identifier tryParse(String text) {
        try {
            return parse(text);
        } catch (IllegalArgumentException bad) {
            return null;
        }
    }

    private static boolean valid(String part) {
        if (part.isEmpty()) return false;
        for (char c : part.toCharArray()) {
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.' || c == '_' || c == '-')) return false;
        }
        return true;
    }

    public String getPath() {
        return path;
    }

    public Identifier withPath(String newPath) {
        return fromNamespaceAndPath(namespace, newPath);
    }

    public String toLanguageKey(String prefix) {
        return prefix + "." + namespace + "." + path.replace('/', '.');
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
