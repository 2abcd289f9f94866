// Stand-in for Minecraft's Camera (not the real code): where the world is seen from; the stand-in
// passes the camera's place to what it draws instead.
package net.minecraft.client;

public class Camera {
}
