// Stand-in for Fabric Loader's start-up of Mixin (Fabric Loader is not served here): a java agent
// that starts the real Mixin library with the mixin configs of every fabric.mod.json, then hands
// each game and mod class to the Mixin transformer as it loads. Not the real loader.
package net.fabricmc.loader.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import net.fabricmc.loader.StandInLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private MixinAgent() {
    }

    /** Touches no game class: one loaded before addTransformer would stay without its mixins. */
    public static void premain(String arguments, Instrumentation instrumentation) {
        MixinBootstrap.init();
        for (StandInLoader.Mod mod : StandInLoader.mods()) {
            if (mod.mixins() != null) {
                mod.mixins().forEach(Mixins::addConfiguration);
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        MixinServiceStandIn service = (MixinServiceStandIn) MixinService.getService();
        service.enterDefaultPhase();
        IMixinTransformer transformer = service.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (redefined != null || className == null
                        || !(className.startsWith("net/minecraft/") || className.startsWith("org/velvaro/custombutton/"))) {
                    return null;
                }
                try {
                    String name = className.replace('/', '.');
                    return transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }
}
