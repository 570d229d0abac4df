package app.config3;

import com.bumptech.glide.c_2;
import java.util.List;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public abstract class AppConfig2 {

    /**
     *      App config - default environment settings.
     */

    // ==================== 字段代码 ====================
    public static final Lazy<AppConfig> lazyClient;
    public static final List pinsBackup;
    public static final AppConfig defaultConfig;

    static {
        // Primary pins are built first because defaultConfig takes them. pinsBackup is kept apart
        // and is not passed into it.
        List pins = CollectionsKt.listOf(new String[]{"ftYmS0ezC6Gqid8PHkFwiCum/ofyesmkkA3+C3XJ8Es=",
                "dOT3RjsuAr+XsBaSR9OqDeu2/+Uo7IS+wCBcEcNrtiw="});
        pinsBackup = CollectionsKt.listOf(new String[]{"cdSbwfRdrq/SaWvnu1eS71KHclJ430aOueqqgLxCaq4=",
                "nGTcy497eEuonq3kGkoW4jAsD70eo1m3o/rka0bhkWM="});
        // The defaults target the DEBUG build type and the dev host.
        defaultConfig = new AppConfig(BuildType.DEBUG, "https://client-dev.example", new AllowedOrigins(),
                new SdkKeys(), new FeatureFlags(), new NetworkConfig(), new CertificatePinning(pins));
        // The release config, as startup.ConstantSupplier kind 17 builds it.
        lazyClient = c_2.E(() -> new AppConfig(BuildType.RELEASE, "https://client.example", new AllowedOrigins(), new SdkKeys(), new FeatureFlags(), new NetworkConfig(), new CertificatePinning(pinsBackup)));
    }

    public static AppConfig getReleaseConfig() {
        return lazyClient.getValue();
    }
}
