/*
 * Returns, from a(), one value picked by the flag given at construction: JalderelCoreEntry values,
 * new empty collections, a node binding, UI defaults, a sub-thread pool executor, fixed log texts,
 * a release AppConfig, c0_2.e results for two ktor date enums, or a message table for one of three
 * locales. The flag is the only state, so a() can be called repeatedly, and cases that use new
 * build a fresh object on each call.
 */
package startup;

import C8.a_2;

import app.node.NodeScope;

import app.binding.NodeBinding;

import app.error.ErrorWrapper;

import app.di.KoinBlock;

import app.config3.AllowedOrigins;
import app.config3.AppConfig;
import app.config3.AppConfig2;
import app.config3.BuildType;
import app.config3.CertificatePinning;
import app.config3.FeatureFlags;
import app.config3.NetworkConfig;
import app.config3.SdkKeys;

import app.layout.LayoutState;

import app.i18n.BuyStrings;
import app.i18n.CardMessages;
import app.i18n.CountryNames;
import app.i18n.KycStrings;
import app.i18n.LocaleMessages;
import app.i18n.LocalizedMessages;
import app.i18n.LocalizedStrings;
import app.i18n.MessageBundles;
import app.i18n.NotificationStrings;
import app.i18n.RechargeMessages;
import app.i18n.ReferralMessages;
import app.i18n.SecurityMessages;
import app.i18n.SupportMessages;
import app.i18n.SwapMessages;
import app.i18n.ThreeDsMessages;
import app.i18n.TransactionStrings;
import app.i18n.UiKitStrings;

import app.ui5.GlassDefaults;
import app.ui5.UiConstants;

import app.update.LastSentUpdated;

import com.tencent.jalderel.core.android.JalderelCoreEntry;
import com.bribenex.hk.adapter.KRThreadAdapterKt;
import com.bribenex.hk.view.KRWebView;

import f8.e;
import f8.f_2;

import app.notification.x_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import l9.c0_2;

import o8.u_2;
import o8.y_2;

public final class ConstantSupplier implements a_2 {
    /**
     * Selects the branch in a(). Because it is final, an instance always yields the same kind of
     * value.
     */
    public final int flag;

    public ConstantSupplier(int i) {
        this.flag = i;
    }

    @Override
    public final Object a() {
        int i = this.flag;
        // Read before the switch but used only by cases 25 to 27, where this one shared table is
        // the twelfth source in each locale chain.
        u_2 sharedMessages = u_2.h;
        switch (i) {
            case 0:
                return JalderelCoreEntry.c();
            case 1:
                return JalderelCoreEntry.q();
            case 2:
                return JalderelCoreEntry.b();
            case 3:
                return JalderelCoreEntry.F();
            case 4:
                return JalderelCoreEntry.t();
            case 5:
                return JalderelCoreEntry.j();
            case 6:
                return JalderelCoreEntry.l();
            case 7:
                return JalderelCoreEntry.u();
            case 8:
                return JalderelCoreEntry.d();
            // Cases 9, 10, 13 and 24 build a new empty collection on every call, so no two callers
            // share one. Cases 10 and 24 both return a plain HashMap.
            case 9:
                return new ArrayList();
            case 10:
                return new HashMap();
            // The error wrapper is set on the scope before the binding is built, so the binding is
            // handed a scope that already has it.
            case 11: {
                NodeScope nodeScope = new NodeScope();
                nodeScope.errorWrapper = new ErrorWrapper(2);
                return new NodeBinding(nodeScope, new KoinBlock(17), 2);
            }
            case 12:
                // reading the field makes sure GlassDefaults is initialized
                LastSentUpdated lastSentUpdated = GlassDefaults.lastSentUpdated;
                return UiConstants.DEFAULT;
            case 13:
                return new LinkedHashMap();
            case 14:
                return KRThreadAdapterKt.createSubThreadPoolExecutor();
            case 15:
                return KRWebView.unitValue();
            // Fixed Chinese text saying a debug-page copy failed. Cases 21, 22 and 28 and the
            // default also return fixed texts.
            case 16:
                return "调试页复制失败";
            // A new release-build AppConfig on each call, with certificate pins from
            // AppConfig2.pinsBackup.
            case 17:
                return new AppConfig(BuildType.RELEASE, "https://client.example", new AllowedOrigins(), new SdkKeys(31), new FeatureFlags(), new NetworkConfig(), new CertificatePinning(AppConfig2.pinsBackup));
            // Cases 18 and 19 pass c0_2.e the fully qualified ktor enum name together with the
            // values() array of f_2 and e respectively.
            case 18:
                return c0_2.e("io.ktor.util.date.WeekDay", f_2.values());
            case 19:
                return c0_2.e("io.ktor.util.date.Month", e.values());
            case 20:
                return new LayoutState();
            // The 3DS texts: a reply whose business number does not match this decision is ignored
            // until the next tick, and a polling error is retried on the next tick.
            case 21:
                return "3DS 回告业务号与本次决策不匹配，忽略终态提示并等待下一拍";
            case 22:
                return "3DS 轮询异常，下一拍重试";
            case 23:
                return new x_2(0, 0);
            case 24:
                return new HashMap();
            // Each locale table comes from seventeen nested y_2.f0 calls over eighteen sources,
            // starting with LocalizedMessages and ending with UiKitStrings. Cases 25, 26 and 27
            // list the sources in the same order, so a new source belongs at the same position in
            // all three.
            case 25:
                return y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(LocalizedMessages.zhHansMessages, CountryNames.simplifiedChineseNames), LocalizedStrings.simplifiedChineseStrings), SecurityMessages.chineseSimplified), KycStrings.zhCnStrings), MessageBundles.zhCnMessages), RechargeMessages.simplifiedChinese), TransactionStrings.zhCnMessages), CardMessages.simplifiedMessages), NotificationStrings.simplifiedChineseEntries), LocaleMessages.zhCnMessages), sharedMessages), SwapMessages.zhHans), BuyStrings.simplifiedChineseEntries), ReferralMessages.simplifiedMessages), SupportMessages.simplifiedMessages), ThreeDsMessages.zhHans), UiKitStrings.simplifiedChinese);
            case 26:
                return y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(LocalizedMessages.zhHantMessages, CountryNames.traditionalChineseNames), LocalizedStrings.traditionalChineseStrings), SecurityMessages.chineseTraditional), KycStrings.zhHkStrings), MessageBundles.zhTwMessages), RechargeMessages.traditionalChinese), TransactionStrings.zhTwMessages), CardMessages.traditionalMessages), NotificationStrings.traditionalChineseEntries), LocaleMessages.zhHkMessages), sharedMessages), SwapMessages.zhHant), BuyStrings.traditionalChineseEntries), ReferralMessages.traditionalMessages), SupportMessages.traditionalMessages), ThreeDsMessages.zhHant), UiKitStrings.traditionalChinese);
            case 27:
                return y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(y_2.f0(LocalizedMessages.englishMessages, CountryNames.englishNames), LocalizedStrings.englishStrings), SecurityMessages.english), KycStrings.enStrings), MessageBundles.enMessages), RechargeMessages.english), TransactionStrings.enMessages), CardMessages.englishMessages), NotificationStrings.englishEntries), LocaleMessages.enUsMessages), sharedMessages), SwapMessages.english), BuyStrings.englishEntries), ReferralMessages.englishMessages), SupportMessages.englishMessages), ThreeDsMessages.english), UiKitStrings.english);
            case 28:
                return "判活：账户状态非正常（status!=1），终态清态（D1 AliveCheck 行）";
            // Any flag not matched above, negative ones included, gets the liveness-check text for
            // A1006 account removal.
            default:
                return "判活：A1006 账户消失，终态清态";
        }
    }
}
