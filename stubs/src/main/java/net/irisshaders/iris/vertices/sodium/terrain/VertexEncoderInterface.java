// Stand-in for Iris's VertexEncoderInterface (not the real code): a block id override for the vertices that follow.
package net.irisshaders.iris.vertices.sodium.terrain;

public interface VertexEncoderInterface {
    void overrideBlock(int blockId);

    void restoreBlock();
}
