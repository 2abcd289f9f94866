// Stand-in for Fabric Loader's Mixin service (not the real code): the real Mixin framework, hosted by the stand-in agent.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformer;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * The Mixin service of the stand-in loader. Classes are found, and their bytes read as resources,
 * through the system class loader, which holds the game, the mod and the libraries.
 */
@SuppressWarnings("deprecation") // wire and unwire are what this Mixin version calls
public final class StandInMixinService extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IClassTracker, ITransformerProvider {

    /** Names (dotted) of the classes the JVM has defined, as seen by the agent. */
    private static final Set<String> LOADED = ConcurrentHashMap.newKeySet();

    private final IContainerHandle primary = new ContainerHandleVirtual(getName());

    /** The phase switch Mixin hands over in {@link #wire}; used to reach the DEFAULT phase. */
    private IConsumer<MixinEnvironment.Phase> phaseConsumer;

    @Override
    public String getName() {
        return "Stand-in Fabric loader agent";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return this;
    }

    @Override
    public IClassTracker getClassTracker() {
        return this;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of(PlatformAgent.class.getName());
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return primary;
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return ClassLoader.getSystemResourceAsStream(name);
    }

    @Override
    public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() {
        return MixinEnvironment.CompatibilityLevel.JAVA_25;
    }

    /** Mixin's log, INFO and up, to standard error (standard output stays free for the game and surefire). */
    @Override
    protected ILogger createLogger(String name) {
        return new LoggerAdapterAbstract(name) {
            @Override
            public String getType() {
                return "Stand-in stderr logger";
            }

            @Override
            public void catching(Level level, Throwable t) {
                log(level, "Catching " + t, t);
            }

            @Override
            public void log(Level level, String message, Object... params) {
                FormattedMessage formatted = new FormattedMessage(message, params);
                log(level, formatted.getMessage(), formatted.hasThrowable() ? formatted.getThrowable() : null);
            }

            @Override
            public void log(Level level, String message, Throwable t) {
                // Level is declared from FATAL down to TRACE.
                if (level.ordinal() > Level.INFO.ordinal()) return;
                synchronized (System.err) {
                    System.err.println("[" + getId() + "/" + level + "] " + message);
                    if (t != null) t.printStackTrace(System.err);
                }
            }

            @Override
            public <T extends Throwable> T throwing(T t) {
                log(Level.WARN, "Throwing " + t, t);
                return t;
            }
        };
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        this.phaseConsumer = phaseConsumer;
    }

    /** The transformer; to be taken before MixinExtras starts. */
    IMixinTransformer createTransformer() {
        return getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    /** Moves Mixin to the DEFAULT phase, where the mods' configs apply. */
    void gotoDefaultPhase() {
        phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
    }

    static void markLoaded(String dottedName) {
        LOADED.add(dottedName);
    }

    /** Only the other services of this Mixin version read the class path. */
    @Override
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return findClass(name, false);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, StandInMixinService.class.getClassLoader());
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name.replace('/', '.'));
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    @Override
    public void registerInvalidClass(String className) {
    }

    @Override
    public boolean isClassLoaded(String className) {
        return LOADED.contains(className.replace('/', '.'));
    }

    @Override
    public String getClassRestrictions(String className) {
        return "";
    }

    @Override
    public Collection<ITransformer> getTransformers() {
        return List.of();
    }

    @Override
    public Collection<ITransformer> getDelegatedTransformers() {
        return List.of();
    }

    @Override
    public void addTransformerExclusion(String name) {
    }

    /**
     * Tells Mixin the side is CLIENT (the stand-in game is a client with an integrated server), so the
     * "client" arrays of the mixin configs apply. Adds no containers: the configs come from fabric.mod.json.
     */
    public static final class PlatformAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
        @Override
        public void init() {
        }

        @Override
        public String getSideName() {
            return MixinEnvironment.Side.CLIENT.name();
        }

        @Override
        public Collection<IContainerHandle> getMixinContainers() {
            return List.of();
        }
    }
}
