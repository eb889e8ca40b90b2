package cn.dralatia.core;

import cn.dralatia.contract.BaseContract;

/**
 * What only the runtime may do: set a contract's call fields and wire its collections. Contract
 * code (a BaseContract subclass or a class inside one) is refused, except for setting up its own
 * cross-contract calls.
 */
public class HPCSecurity {

    private static final String OPEN_TO_CONTRACTS = "Cross_setter";

    protected HPCSecurity() {
    }

    public static void checkAccessAllowed(String callerClass, String permission) {
        if (!OPEN_TO_CONTRACTS.equals(permission) && isContractCode(callerClass)) {
            throw new SecurityException(callerClass + " may not " + permission);
        }
    }

    private static boolean isContractCode(String className) {
        try {
            for (Class<?> c = Class.forName(className, false, HPCSecurity.class.getClassLoader()); c != null; c = c.getEnclosingClass()) {
                if (c != BaseContract.class && BaseContract.class.isAssignableFrom(c)) {
                    return true;
                }
            }
            return false;
        } catch (ClassNotFoundException e) {
            // a caller that cannot be told apart is refused
            return true;
        }
    }
}
