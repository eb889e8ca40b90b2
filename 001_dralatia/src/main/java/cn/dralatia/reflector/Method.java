package cn.dralatia.reflector;

/**
 * The contract VM's caller lookup, for a plain JVM: who called the method that asks. The VM names
 * a class by its binary name followed by one terminating character, which callers drop.
 */
public final class Method {

    private Method() {
    }

    /**
     * The caller of the method that calls this.
     */
    public static Frame getCaller() {
        // [0] getCaller, [1] the asking method, [2] its caller
        StackTraceElement[] stack = new Throwable().getStackTrace();
        return new Frame(stack.length > 2 ? stack[2].getClassName() : "");
    }

    public static final class Frame {
        public final VMClass class_;

        Frame(String className) {
            this.class_ = new VMClass((className + ";").toCharArray());
        }
    }

    public static final class VMClass {
        public final char[] name;

        VMClass(char[] name) {
            this.name = name;
        }
    }
}
