package cn.dralatia.core;

/**
 * Hash codes of a key and its value when first read, to find values changed in place.
 */
final class KVHashcodeRecord {

    final int kCode;

    final int vCode;

    KVHashcodeRecord(int kCode, int vCode) {
        this.kCode = kCode;
        this.vCode = vCode;
    }
}
