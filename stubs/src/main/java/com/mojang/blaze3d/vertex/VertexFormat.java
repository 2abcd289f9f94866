// Stand-in for Minecraft's VertexFormat (not the real code): told apart by identity only.
package com.mojang.blaze3d.vertex;

public final class VertexFormat {
}
