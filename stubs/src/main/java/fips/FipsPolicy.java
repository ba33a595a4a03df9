// Stand-in for the crypto library's FIPS switch: level-1 algorithms (AES-CMAC) are refused in FIPS-only mode.
package fips;

public final class FipsPolicy {
    public static volatile boolean fipsOnly;

    public static boolean isCompatible(int level) {
        return !fipsOnly;
    }
}
