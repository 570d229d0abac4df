/*
 * Builds three lookup tables of referral-screen copy once, when the class is first initialized, by
 * passing arrays of key/text entries to MessageMapFactory.createMap. Each table lists the same 22
 * keys in the same order, so a screen can look up any key in whichever table it picks. Nothing
 * here chooses a table or fills placeholders; the tables are only built and exposed as static
 * fields.
 */
package app.i18n;

import app.message.MessageEntry;
import app.message.MessageMapFactory;

/**
 * Abstract with no constructor or methods, so it is never instantiated and only holds its static
 * fields; the first read of any of them runs the static block below, which fills all three.
 */
public abstract class ReferralMessages {
  /**
   * Typed as Object, so readers get no compile-time type for the table and must rely on what
   * MessageMapFactory.createMap actually returns; the same holds for the other two fields. Being
   * final, it is assigned exactly once, in the static block.
   */
  public static final Object simplifiedMessages;

  /**
   * Its keys match simplifiedMessages one for one, so a key added to one table needs a counterpart
   * in the others or lookups in this table will miss it.
   */
  public static final Object traditionalMessages;

  /**
   * The only plain-ASCII table of the three; its entries follow the key order of the two escaped
   * tables.
   */
  public static final Object englishMessages;

  static {
    // Java requires each static final field to be definitely assigned in the static initializer,
    // so each field gets one createMap call; if a call throws, class initialization fails and
    // access to this class raises an error. The trailing comma before the closing brace is legal
    // Java. The share.text entry has two placeholders, {0} then {1}, in all three tables, so
    // whatever fills them must pass arguments in that order for every table.
    simplifiedMessages = MessageMapFactory.createMap(new MessageEntry[] {
      new MessageEntry("referral.title", "\u9080\u8bf7\u8fd4\u4f63"),
      new MessageEntry("referral.action.back", "\u8fd4\u56de"),
      new MessageEntry("referral.action.retry", "\u91cd\u8bd5"),
      new MessageEntry("referral.code.label", "\u6211\u7684\u9080\u8bf7\u7801"),
      new MessageEntry("referral.code.copy", "\u590d\u5236\u9080\u8bf7\u7801"),
      new MessageEntry("referral.link.label", "\u9080\u8bf7\u94fe\u63a5"),
      new MessageEntry("referral.link.copy", "\u590d\u5236\u94fe\u63a5"),
      new MessageEntry("referral.copied", "\u5df2\u590d\u5236"),
      new MessageEntry("referral.share", "\u5206\u4eab\u7ed9\u597d\u53cb"),
      new MessageEntry("referral.share.text", "\u4f7f\u7528\u6211\u7684\u9080\u8bf7\u7801 {0} \u6ce8\u518c Example Wallet\uff0c\u5f00\u542f\u4f60\u7684\u865a\u62df\u5361\u4e4b\u65c5\uff1a{1}"),
      new MessageEntry("referral.share.pending", "\u7cfb\u7edf\u5206\u4eab\u9762\u677f\u63a5\u5165\u540e\u53ef\u76f4\u63a5\u5206\u4eab"),
      new MessageEntry("referral.summary.totalReward", "\u7d2f\u8ba1\u5956\u52b1"),
      new MessageEntry("referral.summary.commissionRate", "\u8fd4\u4f63\u6bd4\u4f8b"),
      new MessageEntry("referral.rewards.title", "\u5956\u52b1\u8bb0\u5f55"),
      new MessageEntry("referral.rewards.empty", "\u6682\u65e0\u5956\u52b1\u8bb0\u5f55"),
      new MessageEntry("referral.rules.title", "\u6d3b\u52a8\u89c4\u5219"),
      new MessageEntry("referral.rules.item1", "1. \u597d\u53cb\u901a\u8fc7\u4f60\u7684\u9080\u8bf7\u7801\u6216\u94fe\u63a5\u6ce8\u518c\u5e76\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1\uff0c\u5373\u89c6\u4e3a\u9080\u8bf7\u6210\u529f\u3002"),
      new MessageEntry("referral.rules.item2", "2. \u597d\u53cb\u5b8c\u6210\u9996\u6b21\u8f6c\u5165\u540e\uff0c\u4f60\u5c06\u6309\u8fd4\u4f63\u6bd4\u4f8b\u83b7\u5f97\u5956\u52b1\u3002"),
      new MessageEntry("referral.rules.item3", "3. \u5956\u52b1\u4ee5 USDT \u53d1\u653e\u81f3\u4f60\u7684\u8d26\u6237\u4f59\u989d\uff0c\u53ef\u968f\u65f6\u67e5\u770b\u3002"),
      new MessageEntry("referral.rules.item4", "4. \u4e25\u7981\u5237\u91cf\u7b49\u4f5c\u5f0a\u884c\u4e3a\uff0c\u8fdd\u89c4\u5c06\u53d6\u6d88\u5956\u52b1\u8d44\u683c\u3002"),
      new MessageEntry("referral.rules.item5", "5. \u6d3b\u52a8\u6700\u7ec8\u89e3\u91ca\u6743\u5f52\u5e73\u53f0\u6240\u6709\uff0c\u5177\u4f53\u89c4\u5219\u4ee5\u540e\u7aef\u4e0b\u53d1\u4e3a\u51c6\u3002"),
      new MessageEntry("referral.error.load", "\u9080\u8bf7\u4fe1\u606f\u52a0\u8f7d\u5931\u8d25"),
    });

    // Rules item1 to item5 carry their own "1. " to "5. " prefixes inside the text, so adding,
    // removing or reordering a rule means renumbering the strings by hand here and in the other
    // two tables.
    traditionalMessages = MessageMapFactory.createMap(new MessageEntry[] {
      new MessageEntry("referral.title", "\u9080\u8acb\u8fd4\u4f63"),
      new MessageEntry("referral.action.back", "\u8fd4\u56de"),
      new MessageEntry("referral.action.retry", "\u91cd\u8a66"),
      new MessageEntry("referral.code.label", "\u6211\u7684\u9080\u8acb\u78bc"),
      new MessageEntry("referral.code.copy", "\u8907\u88fd\u9080\u8acb\u78bc"),
      new MessageEntry("referral.link.label", "\u9080\u8acb\u9023\u7d50"),
      new MessageEntry("referral.link.copy", "\u8907\u88fd\u9023\u7d50"),
      new MessageEntry("referral.copied", "\u5df2\u8907\u88fd"),
      new MessageEntry("referral.share", "\u5206\u4eab\u7d66\u597d\u53cb"),
      new MessageEntry("referral.share.text", "\u4f7f\u7528\u6211\u7684\u9080\u8acb\u78bc {0} \u8a3b\u518a Example Wallet\uff0c\u958b\u555f\u4f60\u7684\u865b\u64ec\u5361\u4e4b\u65c5\uff1a{1}"),
      new MessageEntry("referral.share.pending", "\u7cfb\u7d71\u5206\u4eab\u9762\u677f\u63a5\u5165\u5f8c\u53ef\u76f4\u63a5\u5206\u4eab"),
      new MessageEntry("referral.summary.totalReward", "\u7d2f\u8a08\u734e\u52f5"),
      new MessageEntry("referral.summary.commissionRate", "\u8fd4\u4f63\u6bd4\u4f8b"),
      new MessageEntry("referral.rewards.title", "\u734e\u52f5\u8a18\u9304"),
      new MessageEntry("referral.rewards.empty", "\u66ab\u7121\u734e\u52f5\u8a18\u9304"),
      new MessageEntry("referral.rules.title", "\u6d3b\u52d5\u898f\u5247"),
      new MessageEntry("referral.rules.item1", "1. \u597d\u53cb\u900f\u904e\u4f60\u7684\u9080\u8acb\u78bc\u6216\u9023\u7d50\u8a3b\u518a\u4e26\u5b8c\u6210\u5be6\u540d\u8a8d\u8b49\uff0c\u5373\u8996\u70ba\u9080\u8acb\u6210\u529f\u3002"),
      new MessageEntry("referral.rules.item2", "2. \u597d\u53cb\u5b8c\u6210\u9996\u6b21\u8f49\u5165\u5f8c\uff0c\u4f60\u5c07\u6309\u8fd4\u4f63\u6bd4\u4f8b\u7372\u5f97\u734e\u52f5\u3002"),
      new MessageEntry("referral.rules.item3", "3. \u734e\u52f5\u4ee5 USDT \u767c\u653e\u81f3\u4f60\u7684\u5e33\u6236\u9918\u984d\uff0c\u53ef\u96a8\u6642\u67e5\u770b\u3002"),
      new MessageEntry("referral.rules.item4", "4. \u56b4\u7981\u5237\u91cf\u7b49\u4f5c\u5f0a\u884c\u70ba\uff0c\u9055\u898f\u5c07\u53d6\u6d88\u734e\u52f5\u8cc7\u683c\u3002"),
      new MessageEntry("referral.rules.item5", "5. \u6d3b\u52d5\u6700\u7d42\u89e3\u91cb\u6b0a\u6b78\u5e73\u53f0\u6240\u6709\uff0c\u5177\u9ad4\u898f\u5247\u4ee5\u5f8c\u7aef\u4e0b\u767c\u70ba\u6e96\u3002"),
      new MessageEntry("referral.error.load", "\u9080\u8acb\u8cc7\u8a0a\u8f09\u5165\u5931\u6557"),
    });

    // Keep these 22 keys identical to the two tables above, through error.load at the end, since
    // nothing here checks that the tables agree.
    englishMessages = MessageMapFactory.createMap(new MessageEntry[] {
      new MessageEntry("referral.title", "Refer & earn"),
      new MessageEntry("referral.action.back", "Back"),
      new MessageEntry("referral.action.retry", "Retry"),
      new MessageEntry("referral.code.label", "My referral code"),
      new MessageEntry("referral.code.copy", "Copy code"),
      new MessageEntry("referral.link.label", "Referral link"),
      new MessageEntry("referral.link.copy", "Copy link"),
      new MessageEntry("referral.copied", "Copied"),
      new MessageEntry("referral.share", "Share with friends"),
      new MessageEntry("referral.share.text", "Sign up for Example Wallet with my referral code {0} and start your virtual card journey: {1}"),
      new MessageEntry("referral.share.pending", "Sharing will be available once the system share sheet is integrated"),
      new MessageEntry("referral.summary.totalReward", "Total rewards"),
      new MessageEntry("referral.summary.commissionRate", "Commission rate"),
      new MessageEntry("referral.rewards.title", "Reward history"),
      new MessageEntry("referral.rewards.empty", "No rewards yet"),
      new MessageEntry("referral.rules.title", "Program rules"),
      new MessageEntry("referral.rules.item1", "1. A referral counts once your friend signs up with your code or link and completes identity verification."),
      new MessageEntry("referral.rules.item2", "2. After your friend's first top-up, you earn a reward at the commission rate."),
      new MessageEntry("referral.rules.item3", "3. Rewards are paid in USDT to your account balance and can be viewed at any time."),
      new MessageEntry("referral.rules.item4", "4. Abuse such as fake referrals is prohibited; violations forfeit reward eligibility."),
      new MessageEntry("referral.rules.item5", "5. The platform reserves final interpretation of this program; the rules delivered by our service prevail."),
      new MessageEntry("referral.error.load", "Failed to load referral info"),
    });
  }
}
