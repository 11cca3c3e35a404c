package unnamed;

import android.content.Context;

/**
 * Stand-in for an obfuscated image-loader type: a request for one resource class, made by a
 * request manager.
 */
public class tn<T> {
    protected final th loader;
    protected final to manager;
    protected final Class<T> resourceClass;
    protected final Context context;

    public tn(th loader, to manager, Class<T> resourceClass, Context context) {
        this.loader = loader;
        this.manager = manager;
        this.resourceClass = resourceClass;
        this.context = context;
    }
}
