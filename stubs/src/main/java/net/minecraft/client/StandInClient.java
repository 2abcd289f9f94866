// Stand-in game's client verbs (not Minecraft code): what the client draws of a block or an entity,
// and which block Jade describes, for the stand-in game's console. Each answers in lines to print.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.caffeinemc.mods.sodium.client.render.chunk.compile.buffers.ChunkModelBuilder;
import net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer;
import net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.DefaultFluidRenderer;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.DefaultMaterials;
import net.caffeinemc.mods.sodium.client.render.chunk.translucent_sorting.TranslucentGeometryCollector;
import net.caffeinemc.mods.sodium.client.world.LevelSlice;
import net.fabricmc.fabric.impl.client.indigo.renderer.render.AltModelBlockRendererImpl;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.block.FluidRenderer;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.feature.FeatureFrameContext;
import net.minecraft.client.renderer.feature.MovingBlockFeatureRenderer;
import net.minecraft.client.renderer.feature.RenderTypeFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.piston.PistonMovingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class StandInClient {
    private StandInClient() {
    }

    /**
     * One frame of the block at {@code pos}, meshed by Indigo (or Sodium when loaded), seen from the first
     * player's eyes: its quads, its fluid's, a moving block's, each face not drawn, and what the frame submits.
     */
    public static List<String> render(BlockPos pos) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = minecraft == null ? null : minecraft.level;
        if (level == null) return List.of("[render] the client has no level");
        boolean sodium = FabricLoader.getInstance().isModLoaded("sodium");
        BlockState state = level.getBlockState(pos);
        List<String> lines = new ArrayList<>();
        lines.add("[render] " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + state + ", meshed by " + (sodium ? "Sodium" : "Indigo"));
        Vec3 camera = level.players().isEmpty() ? pos.getCenter().add(0, 2, 0) : level.players().getFirst().getEyePosition();
        if (state.is(Blocks.MOVING_PISTON)) {
            moving(level, pos, camera, lines);
        } else {
            FluidState fluid = state.getFluidState();
            if (!fluid.isEmpty() && sodium) Sodium.fluid(level, pos, state, fluid, lines);
            else if (!fluid.isEmpty()) mesh("fluid ", buffers -> new FluidRenderer().tesselate(level, pos, buffers::apply, state, fluid), lines);
            if (state.getRenderShape() == RenderShape.MODEL) {
                Set<Direction> drawn = sodium ? Sodium.block(level, pos, state, lines) : mesh("", buffers -> new AltModelBlockRendererImpl().tesselateBlock(level,
                        minecraft.getModelManager().getBlockStateModelSet().get(state).collectParts(RandomSource.create(state.getSeed(pos))), state, pos,
                        new PoseStack().last(), buffers), lines);
                for (Direction face : Direction.values()) {
                    if (drawn.contains(face)) continue;
                    BlockState neighbour = level.getBlockState(pos.relative(face));
                    lines.add("[render]   " + face + (Block.shouldRenderFace(state, neighbour, face)
                            ? " not drawn (dropped)" : " culled by " + neighbour.getBlock().getName().getString()));
                }
            }
        }
        var frame = new LevelRenderState();
        frame.cameraRenderState.pos = camera;
        var blockEntity = level.getBlockEntity(pos);
        var dispatcher = minecraft.getBlockEntityRenderDispatcher();
        if (blockEntity != null && dispatcher.hasRenderer(blockEntity)) {
            var extracted = dispatcher.tryExtractRenderState(blockEntity, 0, null, false);
            if (extracted == null) lines.add("[render]   block entity " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(blockEntity.getType()) + ": nothing drawn");
            else frame.blockEntityRenderStates.add(extracted);
        }
        var storage = new SubmitNodeStorage();
        minecraft.levelRenderer.submitBlockEntities(new PoseStack(), frame, storage);
        for (SubmitNodeStorage.Submitted submitted : storage.submitted()) {
            Vector3f at = submitted.at();
            lines.add("[render]   submitted " + submitted.what() + " at " + Math.round(camera.x() + at.x()) + " " + Math.round(camera.y() + at.y()) + " "
                    + Math.round(camera.z() + at.z()) + drawnWith(submitted) + " light " + light(submitted.lightCoords()));
        }
        if (lines.size() == 1) lines.add("[render]   nothing drawn");
        return lines;
    }

    /** The entity's render state (light, name tag, shadow), and what it submits. */
    public static List<String> entity(Entity entity) {
        var renderer = new EntityRenderer();
        var state = renderer.createRenderState(entity, 0);
        List<String> lines = new ArrayList<>(List.of("[entity] light " + light(state.lightCoords),
                "[entity] name tag " + (state.nameTag == null ? "none" : "'" + state.nameTag.getString() + "'"),
                String.format("[entity] shadow radius %.2f, %d piece(s)", state.shadowRadius, state.shadowPieces.size())));
        var storage = new SubmitNodeStorage();
        renderer.submit(state, new PoseStack(), storage, new CameraRenderState());
        for (SubmitNodeStorage.Submitted submitted : storage.submitted()) lines.add("[entity] submitted " + submitted.what() + drawnWith(submitted));
        return lines;
    }

    public static String jade(BlockPos pos) {
        if (!FabricLoader.getInstance().isModLoaded("jade")) return "Jade is not loaded (start with -Dstandin.mods=jade)";
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null || minecraft.level == null) return "the client has no level";
        return Jade.describe(minecraft.level, pos);
    }

    /** Meshes into a buffer per layer and prints each quad; answers the faces drawn. */
    private static Set<Direction> mesh(String kind, Consumer<Function<ChunkSectionLayer, VertexConsumer>> mesher, List<String> lines) {
        Map<ChunkSectionLayer, BufferBuilder> buffers = new EnumMap<>(ChunkSectionLayer.class);
        mesher.accept(layer -> buffers.computeIfAbsent(layer, any -> new BufferBuilder()));
        Set<Direction> drawn = EnumSet.noneOf(Direction.class);
        buffers.forEach((layer, buffer) -> print(buffer, kind, " layer " + layer, lines, drawn));
        return drawn;
    }

    /** A block a piston is moving, drawn where it is on its way. */
    private static void moving(ClientLevel level, BlockPos pos, Vec3 camera, List<String> lines) {
        // The stand-in server sends no block entities to the client, so the server's copy is read.
        var blockEntity = level.getBlockEntity(pos) != null || level.players().isEmpty() ? level.getBlockEntity(pos)
                : level.players().getFirst().level().getBlockEntity(pos);
        if (!(blockEntity instanceof PistonMovingBlockEntity moving)) {
            lines.add("[render]   a moving piston cell with nothing moving in it");
            return;
        }
        var state = new MovingBlockRenderState();
        state.blockPos = pos;
        state.blockState = moving.getMovedState();
        state.level = level;
        Direction direction = moving.getDirection();
        float progress = moving.getProgress(0);
        lines.add(String.format("[render]   moving %s toward %s, %.0f%% of the way", state.blockState, direction, progress * 100));
        var poseStack = new PoseStack();
        float behind = 1 - progress;
        poseStack.translate(pos.getX() - camera.x() - direction.getStepX() * behind, pos.getY() - camera.y() - direction.getStepY() * behind,
                pos.getZ() - camera.z() - direction.getStepZ() * behind);
        var renderTypes = new RenderTypeFeatureRenderer();
        new MovingBlockFeatureRenderer().buildGroup(new FeatureFrameContext(renderTypes),
                List.of(new MovingBlockFeatureRenderer.Submit(poseStack.last(), state)));
        renderTypes.buffers().forEach((renderType, buffer) -> print(buffer, "moving ", " through " + renderType, lines, EnumSet.noneOf(Direction.class)));
    }

    // Sodium's renderers, loaded only with Sodium
    private static final class Sodium {
        static Set<Direction> block(ClientLevel level, BlockPos pos, BlockState state, List<String> lines) {
            var buffers = new ChunkModelBuilder();
            var renderer = new BlockRenderer();
            renderer.prepare(buffers, new LevelSlice(level));
            renderer.renderModel(Minecraft.getInstance().getModelManager().getBlockStateModelSet().get(state), state, pos);
            Set<Direction> drawn = EnumSet.noneOf(Direction.class);
            buffers.written().forEach((buffer, material) -> print(buffer, "", " layer " + material, lines, drawn));
            return drawn;
        }

        static void fluid(ClientLevel level, BlockPos pos, BlockState state, FluidState fluid, List<String> lines) {
            var model = Minecraft.getInstance().getModelManager().getFluidModel(fluid);
            var buffers = new ChunkModelBuilder();
            new DefaultFluidRenderer().render(new LevelSlice(level), state, fluid, pos, pos, new TranslucentGeometryCollector(), buffers,
                    DefaultMaterials.forChunkLayer(model.layer()), (slice, at, fluidState, quad, output) -> Arrays.fill(output,
                            model.tintSource() == null ? -1 : 0xFF000000 | model.tintSource().colorInWorld(fluidState.createLegacyBlock(), slice, at)),
                    model);
            buffers.written().forEach((buffer, material) -> print(buffer, "fluid ", " layer " + material, lines, EnumSet.noneOf(Direction.class)));
        }
    }

    // Jade, loaded only with Jade
    private static final class Jade {
        static String describe(ClientLevel level, BlockPos pos) {
            var hit = new BlockHitResult(pos.getCenter(), Direction.UP, pos, false);
            return new snownee.jade.impl.BlockAccessorImpl.Builder().level(level).hit(hit).blockState(level.getBlockState(pos)).build()
                    .getBlockState().getBlock().getName().getString();
        }
    }

    /** A line for each quad: the face its corners turn to, the sprite its UVs fall on, its colours and light. */
    private static void print(BufferBuilder buffer, String kind, String drawnIn, List<String> lines, Set<Direction> faces) {
        List<BufferBuilder.Vertex> vertices = buffer.vertices();
        for (int first = 0; first + 3 < vertices.size(); first += 4) {
            var a = vertices.get(first);
            var b = vertices.get(first + 1);
            var c = vertices.get(first + 2);
            // The corners run counter-clockwise seen from the side the quad faces.
            var normal = new Vector3f(b.x() - a.x(), b.y() - a.y(), b.z() - a.z()).cross(c.x() - a.x(), c.y() - a.y(), c.z() - a.z());
            Direction face = switch (normal.maxComponent()) {
                case 0 -> normal.x() > 0 ? Direction.EAST : Direction.WEST;
                case 1 -> normal.y() > 0 ? Direction.UP : Direction.DOWN;
                default -> normal.z() > 0 ? Direction.SOUTH : Direction.NORTH;
            };
            float u = 0;
            float v = 0;
            int[] colors = new int[4];
            int[] lights = new int[4];
            for (int i = 0; i < 4; i++) {
                u += vertices.get(first + i).u() / 4;
                v += vertices.get(first + i).v() / 4;
                colors[i] = vertices.get(first + i).color();
                lights[i] = vertices.get(first + i).light();
            }
            faces.add(face);
            lines.add("[render]   " + kind + face + " " + Minecraft.getInstance().getModelManager().getBlockAtlas().spriteAt(u, v) + colour(colors)
                    + drawnIn + " light " + light(lights));
        }
    }

    /** The render type and colour of a submit; a name tag has neither. */
    private static String drawnWith(SubmitNodeStorage.Submitted submitted) {
        return submitted.renderType() == null ? "" : " through " + submitted.renderType() + colour(new int[] {submitted.color()});
    }

    /** One colour when all four corners share it, else the four. */
    private static String colour(int[] colors) {
        if (Arrays.stream(colors).distinct().count() == 1) return " colour " + "%08X".formatted(colors[0]);
        return " colours " + String.join("/", Arrays.stream(colors).mapToObj("%08X"::formatted).toList());
    }

    private static String light(int packed) {
        return "block " + LightCoordsUtil.block(packed) + " sky " + LightCoordsUtil.sky(packed);
    }

    private static String light(int[] lights) {
        if (Arrays.stream(lights).distinct().count() == 1) return light(lights[0]);
        return String.join(" / ", Arrays.stream(lights).mapToObj(StandInClient::light).toList());
    }
}
