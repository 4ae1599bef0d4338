// Stand-in for Mojang's serialization library (DataFixerUpper): DynamicOps, here only a marker for the data format.
package com.mojang.serialization;

/** Names a data format. JsonOps is the only one; codecs work on Gson's JsonElement directly. */
public interface DynamicOps<T> {
}
