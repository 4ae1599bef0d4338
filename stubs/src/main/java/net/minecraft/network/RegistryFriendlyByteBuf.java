// Stand-in for Minecraft's RegistryFriendlyByteBuf: a plain growable byte buffer (no netty) with length-prefixed UTF-8 strings.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Bytes are read back in the order they were written. */
public class RegistryFriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writeIndex;
    private int readIndex;

    public RegistryFriendlyByteBuf() {
    }

    public RegistryFriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        if (data.length < writeIndex + 4 + length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writeIndex + 4 + length));
        }
        // The length goes as four big-endian bytes, where the game's buffer writes a VarInt and
        // limits strings to 32767 characters.
        for (int shift = 24; shift >= 0; shift -= 8) {
            data[writeIndex++] = (byte) (length >>> shift);
        }
        System.arraycopy(bytes, 0, data, writeIndex, length);
        writeIndex += length;
        return this;
    }

    public String readUtf() {
        require(4);
        int length = 0;
        for (int i = 0; i < 4; i++) {
            length = length << 8 | data[readIndex++] & 0xFF;
        }
        require(length);
        String value = new String(data, readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        return value;
    }

    private void require(int bytes) {
        if (bytes < 0 || bytes > writeIndex - readIndex) {
            throw new IndexOutOfBoundsException("Need " + bytes + " bytes, " + (writeIndex - readIndex) + " readable");
        }
    }
}
