package app.config3;

import app.collections.ListUtils;
import app.init.LazyInitializer;
import app.lazy.LazyValue;
import com.bumptech.glide.c_2;
import java.util.List;

public abstract class AppConfig {

    /**
     *      App config - default environment settings.
     */

    // ==================== 字段代码 ====================
    public static final LazyValue lazyClient;
    public static final List pinsBackup;
    public static final Environment defaultConfig;

    static {
        // Primary pins are built first because defaultConfig takes them. pinsBackup is kept apart
        // and is not passed into it.
        List pins = ListUtils.listOf(new String[]{"ftYmS0ezC6Gqid8PHkFwiCum/ofyesmkkA3+C3XJ8Es=",
                "dOT3RjsuAr+XsBaSR9OqDeu2/+Uo7IS+wCBcEcNrtiw="});
        pinsBackup = ListUtils.listOf(new String[]{"cdSbwfRdrq/SaWvnu1eS71KHclJ430aOueqqgLxCaq4=",
                "nGTcy497eEuonq3kGkoW4jAsD70eo1m3o/rka0bhkWM="});
        // The defaults target the DEBUG build type and the dev host.
        defaultConfig = new Environment(BuildType.DEBUG, "https://client-dev.example", new NetworkSettings(),
                new TimeoutSettings(31), new FeatureFlags(), new SecuritySettings(), new PinningSettings(pins));
        lazyClient = c_2.E(new LazyInitializer(17));
    }
}
