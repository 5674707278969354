/*
 * Rewrites the whole chunk that contains the origin, covering every block from the minimum build
 * height up to the top. A block changes only when it lies in an allowed biome and matches a
 * replaceable tag. Its replacement comes from a noise field, whose value in [-1, 1] is mapped to
 * an index into the gradient list. An empty entry in that list leaves the block unchanged. The
 * noise is rebuilt on each call from the registry parameters and a seed that depends only on the
 * world and the noise key. Because of that, the field stays continuous across chunk borders.
 */
package net.alvovan.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.alvovan.world.level.levelgen.feature.configurations.NoiseGradientOreConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class NoiseGradientOreFeature extends Feature<NoiseGradientOreConfig> {

    public NoiseGradientOreFeature(Codec<NoiseGradientOreConfig> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoiseGradientOreConfig> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        NoiseGradientOreConfig config = context.config();

        ChunkPos chunkPos = new ChunkPos(origin);

        // Both lookups throw if the noise registry or the configured noise key is absent.
        NormalNoise.NoiseParameters params = level.registryAccess()
                .lookupOrThrow(Registries.NOISE)
                .getOrThrow(config.noise())
                .value();
        // The seed combines the world seed with the hash of the noise key's identifier, so the
        // same world and key always give the same field.
        long noiseSeed = level.getSeed() ^ config.noise().identifier().hashCode();
        NormalNoise noise = NormalNoise.create(new LegacyRandomSource(noiseSeed), params);

        List<Optional<BlockState>> gradient = config.gradient();
        int slots = gradient.size();
        // An empty gradient returns false before any block is read or changed.
        if (slots == 0) return false;

        // The origin is used only to pick the chunk, and the scan always covers its full 16 by 16
        // columns.
        int minX = SectionPos.sectionToBlockCoord(chunkPos.x);
        int minZ = SectionPos.sectionToBlockCoord(chunkPos.z);
        int minY = level.getMinY();
        // getHeight is the total height, so maxY is exclusive. For example, minY -64 with height
        // 384 scans y from -64 to 319.
        int maxY = level.getHeight() + minY;

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int x = minX; x < minX + 16; x++) {
            for (int z = minZ; z < minZ + 16; z++) {
                for (int y = minY; y < maxY; y++) {
                    pos.set(x, y, z);

                    Holder<Biome> biomeHolder = level.getBiome(pos);
                    // An empty biome list lets every biome through.
                    boolean inBiome = config.biomes().isEmpty() || config.biomes().stream()
                            .anyMatch(biomeHolder::is);
                    if (!inBiome) continue;

                    BlockState existing = level.getBlockState(pos);
                    // An empty tag list makes no block replaceable, which is the opposite of how
                    // an empty biome list behaves.
                    boolean replaceable = config.replaceableTags().stream()
                            .anyMatch(existing::is);
                    if (!replaceable) continue;

                    double noiseVal = noise.getValue(x, y, z);
                    double clamped = Math.max(-1.0, Math.min(1.0, noiseVal));
                    // For example, with 4 slots and noise 0.3, the index is floor(1.3 / 2 * 4) =
                    // floor(2.6) = 2. Noise of exactly 1.0 gives 4, which the next line lowers to
                    // 3.
                    int slot = (int) Math.floor(((clamped + 1.0) / 2.0) * slots);
                    slot = Math.min(slot, slots - 1);

                    Optional<BlockState> replacement = gradient.get(slot);
                    replacement.ifPresent(state -> level.setBlock(pos, state, Block.UPDATE_CLIENTS));
                }
            }
        }

        // This returns true even when no block was changed.
        return true;
    }
}
