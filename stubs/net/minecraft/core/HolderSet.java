// Stand-in for the game's HolderSet: the values that a tag or a list of ids names.
package net.minecraft.core;

import java.util.List;

public record HolderSet<T>(List<T> values) {
}
