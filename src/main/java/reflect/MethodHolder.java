/*
 * Groups three reflected Method references into an immutable MethodSet. A shared, mutable current
 * slot holds one such set, and EMPTY is a set whose three methods are null.
 */
package reflect;

import java.lang.reflect.Method;

public final class MethodHolder {
    /**
     * Plain static field with no synchronization; it is null until assigned.
     */
    public static MethodSet current;

    /**
     * All three methods are null, so callers must check before invoking.
     */
    public static final MethodSet EMPTY =  new MethodSet(null, null, null);

    public static final class MethodSet {
         public final Method firstMethod;

         public final Method secondMethod;

         public final Method thirdMethod;
        public MethodSet(Method firstMethod, Method secondMethod, Method thirdMethod) {
            this.firstMethod = firstMethod;
            this.secondMethod = secondMethod;
            this.thirdMethod = thirdMethod;
        }
    }
}
