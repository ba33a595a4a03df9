// Replacement for a static helper: the crash-shield flag and the AES-CMAC subkey doubling (RFC 4493).
package com.google.android.gms.internal.play_billing;

public final class h_2 {
    public static volatile boolean d;

    public static byte[] q(byte[] block) {
        if (block.length != 16) throw new IllegalArgumentException("value must be a block.");
        byte[] r = new byte[16];
        for (int i = 0; i < 16; i++) r[i] = (byte) ((block[i] << 1) | (i < 15 ? (block[i + 1] & 0xFF) >> 7 : 0));
        if (block[0] < 0) r[15] ^= (byte) 0x87;
        return r;
    }
}
