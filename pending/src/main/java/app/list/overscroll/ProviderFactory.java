/*
 * Zero-argument function whose kind, fixed at construction, picks what invoke returns. The results
 * include collections, a formatter, an executor, serializers, an HTTP client, bridge modules,
 * fixed message texts, a flag or null. Most kinds build a new object on every call. Kinds 25 to 28
 * never return normally, and kinds 11, 12 and 22, like every kind without its own case, return
 * null.
 */
package app.list.overscroll;

import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView;
import com.bribenex.hk.JalderelRenderActivity;
import com.bribenex.hk.module.KRBridgeModule;
import com.bribenex.hk.module.KRShareModule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import app.compose.CompositionLocalsKt;
import app.concurrent.NamedThreadFactory;
import app.data.DefaultHolder;
import app.dto.CategoryCountDtoSerializer;
import app.dto.NotifItemDtoSerializer;
import app.functions.Function0;
import app.http.HttpClient;
import app.http.HttpClientConfig;
import app.http.MediaType;
import app.httpclient.BooleanSlotFactory;
import app.jalderel.bridge.BridgeEntry;
import app.kyc2.AuditStatus;
import app.kyc2.KycStatus;
import app.kyc2.KycStep;
import app.lang.Unit;
import app.net.MediaTypeParser;
import app.pipeline.KeyWrapper;
import app.render.RenderState;
import app.serialization.CollectionSerializer;
import app.serialization.EnumSerializers;
import app.serialization.TokenRequest;
import app.state.DevToolsState;
import app.state.LastSentUpdated;
import app.ui.pager.PagerHost;

import bridge.AdapterRegistry;
import bridge.LogSink;

import ui.layout.LayoutHelper;
import ui.layout.RouteRegistry;

public final class ProviderFactory implements Function0 {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // fallback stays false, so kind 3 yields false whenever the async-log check does not pass.
        boolean fallback = false;
        MediaType mediaType = null;
        switch (this.kind) {
            case 1:
                return new DefaultHolder();
            case 3: {
                // The log sink may be unset. The result is true only when the sink exists and
                // reports async logging enabled.
                LogSink logSink = AdapterRegistry.logSink;
                return logSink != null && logSink.getAsyncLogEnable() ? true : fallback;
            }
            case 4:
                // Kinds 4 and 5 return fixed message texts rather than building anything.
                return "公钥预热失败（非关键，首用兜底拉取）";
            case 5:
                return "KYC 影像 multipart 上传传输失败";
            case 6:
                // Each call creates a new single-thread scheduler, with its thread named through
                // NamedThreadFactory.
                return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("PostHogReplayThread"));
            case 7:
                // Kinds 7 to 9 build enum serializers from a qualified serial name and the enum's
                // values.
                return EnumSerializers.create("com.bribenex.domain.kyc.model.KycStatus", KycStatus.values());
            case 8:
                return EnumSerializers.create("com.bribenex.domain.kyc.model.KycStep", KycStep.values());
            case 9:
                return EnumSerializers.create("com.bribenex.domain.kyc.model.KycAuditStatus", AuditStatus.values());
            case 10: {
                HttpClientConfig config = new HttpClientConfig();
                return new HttpClient(config);
            }
            case 11: {
                // Kinds 11, 12, 21, 23, 24 and 0 read a static field without using it, so their
                // result does not depend on that value.
                PagerHost host = LayoutHelper.localLayout;
                return null;
            }
            case 12: {
                DevToolsState state = RouteRegistry.localRoute;
                return null;
            }
            case 13:
                // Kinds 13 and 14 build the same list serializer over TokenRequest.
                return new CollectionSerializer(TokenRequest.INSTANCE, 0);
            case 14:
                return new CollectionSerializer(TokenRequest.INSTANCE, 0);
            case 15:
                return new CollectionSerializer(NotifItemDtoSerializer.INSTANCE, 0);
            case 16:
                return new CollectionSerializer(CategoryCountDtoSerializer.INSTANCE, 0);
            case 17:
                return KeyWrapper.create("io.ktor.client.plugins.SaveBody");
            case 18:
                // If parsing throws, the exception is dropped and null is returned.
                try {
                    Pattern pattern = MediaType.PATTERN;
                    mediaType = MediaTypeParser.parse("application/json; charset=utf-8");
                } catch (Throwable ignored) {
                }

                return mediaType;
            case 19:
                return new LinkedHashMap();
            case 20: {
                RenderState state = new RenderState(0);
                // Kind 20 wraps a new RenderState(0) and a BooleanSlotFactory(27) in a
                // BridgeEntry.
                return new BridgeEntry(state, new BooleanSlotFactory(27), 2);
            }
            case 21: {
                BooleanSlotFactory factory = BridgeEntry.defaultFactory;
                return Unit.INSTANCE;
            }
            case 22:
                return null;
            case 23: {
                ArrayList refs = JalderelRenderActivity.activityRefs;
                return new KRBridgeModule();
            }
            case 24: {
                ArrayList refs = JalderelRenderActivity.activityRefs;
                return new KRShareModule();
            }
            case 25:
                // noLocalProvidedFor is called with the local's name. If it returns, throw null
                // raises a NullPointerException, so each of these kinds ends in an exception.
                CompositionLocalsKt.noLocalProvidedFor("LocalDensity");
                throw null;
            case 26:
                CompositionLocalsKt.noLocalProvidedFor("LocalFocusManager");
                throw null;
            case 27:
                CompositionLocalsKt.noLocalProvidedFor("LocalInputManager");
                throw null;
            case 28:
                CompositionLocalsKt.noLocalProvidedFor("LocalLayoutDirection");
                throw null;
            default: {
                LastSentUpdated local = CompositionLocalsKt.defaultLocal;
                return null;
            }
            case 2:
                // A time of 14:05:09.042 formats as "14:05.09.042", with a dot between minutes and
                // seconds. A new formatter is created on each call.
                return new SimpleDateFormat("HH:mm.ss.SSS");
            case 0: {
                int ignored = KRRecyclerView.H1;
                return new ArrayList();
            }
        }
    }

}
