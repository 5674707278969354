// Stand-in for the game's NormalNoise: octaves of smooth value noise, seeded from a random source,
// giving values of about -1 to 1 that change gradually with position.
package net.minecraft.world.level.levelgen.synth;

import java.util.List;

import net.minecraft.util.RandomSource;

public final class NormalNoise {
    private final NoiseParameters parameters;
    private final int[] seeds;

    private NormalNoise(NoiseParameters parameters, int[] seeds) {
        this.parameters = parameters;
        this.seeds = seeds;
    }

    public static NormalNoise create(RandomSource random, NoiseParameters parameters) {
        int[] seeds = new int[parameters.amplitudes().size()];
        for (int i = 0; i < seeds.length; i++) {
            seeds[i] = random.nextInt();
        }
        return new NormalNoise(parameters, seeds);
    }

    /** The octaves' weighted mean; octave i has a lattice spacing of 2^-(firstOctave + i) blocks. */
    public double getValue(double x, double y, double z) {
        double sum = 0;
        double weight = 0;
        for (int i = 0; i < seeds.length; i++) {
            double amplitude = parameters.amplitudes().get(i);
            double scale = Math.pow(2, parameters.firstOctave() + i);
            sum += amplitude * octave(seeds[i], x * scale, y * scale, z * scale);
            weight += Math.abs(amplitude);
        }
        return weight == 0 ? 0 : sum / weight;
    }

    /** Blends the random values at the eight lattice corners around the point, with smoothstep weights. */
    private static double octave(int seed, double x, double y, double z) {
        double[] at = {x, y, z};
        int[] base = new int[3];
        double[] t = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            base[axis] = (int) Math.floor(at[axis]);
            double f = at[axis] - base[axis];
            t[axis] = f * f * (3 - 2 * f);
        }
        double value = 0;
        for (int corner = 0; corner < 8; corner++) {
            double weight = 1;
            int hash = seed;
            for (int axis = 0; axis < 3; axis++) {
                int bit = corner >> axis & 1;
                weight *= bit == 1 ? t[axis] : 1 - t[axis];
                hash = (hash ^ (base[axis] + bit)) * 0x9e3779b1;
                hash ^= hash >>> 16;
            }
            value += weight * ((hash & 0xffff) / 32767.5 - 1);
        }
        return value;
    }

    public record NoiseParameters(int firstOctave, List<Double> amplitudes) {
    }
}
