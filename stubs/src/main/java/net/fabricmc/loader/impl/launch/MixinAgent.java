// Stand-in for Fabric Loader's launcher (not the real code): a Java agent that applies the mods' mixins with the real Mixin framework.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Start a program with {@code -javaagent:stubs.jar} and every class it loads (but the JDK's, the
 * libraries' and the loader's own) passes through Mixin, with the mixin configs of every
 * fabric.mod.json on the class path. A failure while transforming a class is printed to standard
 * error and stops the JVM (exit status 1), since the JVM would otherwise swallow it and load the
 * class unchanged.
 */
public final class MixinAgent {

    /** Class name prefixes that never go through Mixin. */
    private static final String[] SKIPPED = {
            "java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "com/llamalad7/", "org/objectweb/asm/",
            "net/fabricmc/loader/",
            "com/google/", "org/slf4j/", "it/unimi/", "io/netty/", "org/joml/", "org/jspecify/",
            "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/",
    };

    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) {
        try {
            start(instrumentation);
        } catch (Throwable t) {
            fail("The stand-in loader could not start Mixin", t);
        }
    }

    private static void start(Instrumentation instrumentation) {
        // Without this, Mixin tries the LaunchWrapper service in its jar first, and the JVM dies.
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        // Errors are kept; the verbose trace is not.
        if (System.getProperty("mixin.debug.verbose") == null) System.setProperty("mixin.debug.verbose", "false");

        MixinBootstrap.init();
        StandInMixinService service = (StandInMixinService) MixinService.getService();

        for (FabricLoaderImpl.Mod mod : FabricLoaderImpl.INSTANCE.getMods()) {
            for (String config : mod.mixinConfigs()) {
                Mixins.addConfiguration(config);
                // Mixin's messages then name the mod a failing config belongs to.
                for (Config added : Mixins.getConfigs()) {
                    if (added.getName().equals(config) && !added.getConfig().hasDecoration(FabricUtil.KEY_MOD_ID)) {
                        added.getConfig().decorate(FabricUtil.KEY_MOD_ID, mod.id());
                    }
                }
            }
        }

        // The transformer must exist before MixinExtras starts: MixinExtras joins the active one.
        IMixinTransformer transformer = service.createTransformer();
        MixinExtrasBootstrap.init();
        // Until the DEFAULT phase no config applies, and nothing says so.
        service.gotoDefaultPhase();

        for (Class<?> loaded : instrumentation.getAllLoadedClasses()) StandInMixinService.markLoaded(loaded.getName());
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                                    ProtectionDomain protectionDomain, byte[] classfileBuffer) {
                // Hidden classes (lambdas) have no name; redefinitions and the JDK's own loaders are left alone.
                if (className == null || classBeingRedefined != null || loader == null
                        || loader == ClassLoader.getPlatformClassLoader()) {
                    return null;
                }
                String name = className.replace('/', '.');
                try {
                    for (String prefix : SKIPPED) {
                        if (className.startsWith(prefix)) return null;
                    }
                    byte[] result = transformer.transformClassBytes(name, name, classfileBuffer);
                    return result == classfileBuffer ? null : result;
                } catch (Throwable t) {
                    fail("Mixin failed while transforming " + name, t);
                    return null;
                } finally {
                    // Marked after the transform: Mixin asks whether a target was loaded too early.
                    StandInMixinService.markLoaded(name);
                }
            }
        }, false);
    }

    private static void fail(String message, Throwable t) {
        System.err.println("[stand-in loader] " + message);
        t.printStackTrace(System.err);
        System.err.flush();
        System.out.flush();
        Runtime.getRuntime().halt(1);
    }
}
