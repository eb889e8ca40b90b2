package cn.dralatia.contract;

/**
 * The runtime's access check, as the contract classes see it (see {@link cn.dralatia.core.HPCSecurity}).
 */
final class HPCSecurity extends cn.dralatia.core.HPCSecurity {

    private HPCSecurity() {
    }
}
