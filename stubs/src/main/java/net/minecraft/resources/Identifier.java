// Stand-in for Minecraft's Identifier (not the real code): a namespace and a path.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

import org.jspecify.annotations.Nullable;

public final class Identifier implements Comparable<Identifier> {
    public static final Codec<Identifier> CODEC = Codec.STRING.xmap(Identifier::parse, Identifier::toString);

    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        if (!valid(namespace) || !valid(path)) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + namespace + ":" + path);
        }
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return fromNamespaceAndPath("minecraft", path);
    }

    public static Identifier parse(String text) {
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
    public boolean equals(Object other) {
        return other instanceof Identifier id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(Identifier other) {
        return toString().compareTo(other.toString());
    }
}
