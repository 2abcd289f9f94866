// Stand-in for Iris's IrisApi (not the real code): a shader pack is in use when the system property
// standin.iris.shaders says so.
package net.irisshaders.iris.api.v0;

public final class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();

    private IrisApi() {
    }

    public static IrisApi getInstance() {
        return INSTANCE;
    }

    public boolean isShaderPackInUse() {
        return Boolean.getBoolean("standin.iris.shaders");
    }
}
