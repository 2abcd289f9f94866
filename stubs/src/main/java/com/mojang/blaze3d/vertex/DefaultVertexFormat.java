// Stand-in for Minecraft's DefaultVertexFormat (not the real code): the formats the stand-in render types use.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat BLOCK = new VertexFormat();
    public static final VertexFormat NEW_ENTITY = new VertexFormat();

    private DefaultVertexFormat() {
    }
}
