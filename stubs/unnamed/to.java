package unnamed;

import android.content.Context;

/**
 * Stand-in for an obfuscated image-loader type: the request manager ActivityBridgeDialogHost
 * extends. It keeps the loader (a), the context (b) and the request options set through a(abn),
 * and makes requests for a resource class through a(Class).
 */
public class to {
    protected final th a;
    protected final Context b;
    protected abn c;

    public to(th loader, aao lifecycle, aat treeNode, Context context) {
        this.a = loader;
        this.b = context;
    }

    public void a(abn options) {
        this.c = options;
    }

    public <T> tn<T> a(Class<T> resourceClass) {
        return new tn<>(a, this, resourceClass, b);
    }
}
