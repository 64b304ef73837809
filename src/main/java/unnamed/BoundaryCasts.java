package unnamed;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public abstract class BoundaryCasts {
    /** The glue's objects may come from another class loader, so they are used through a proxy. */
    public static <T> T cast(Class<T> boundaryInterface, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(boundaryInterface, handler);
    }
}
