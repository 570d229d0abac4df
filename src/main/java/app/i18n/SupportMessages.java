/*
 * Builds three lookup tables of contact-support copy once, at class initialization, from key/text
 * entry arrays passed to MessageMapFactory.createMap, in the same pattern as ReferralMessages.
 * Each table holds the same nine support.contact keys in the same order.
 */
package app.i18n;

import app.message.MessageEntry;
import app.message.MessageMapFactory;

/**
 * Localized copy for contacting support.
 */
public abstract class SupportMessages {

  /**
   * Like the other two fields, typed as Object and final, so it is set once in the static block
   * and callers must know the factory's return type to use it.
   */
  public static final Object englishMessages;
  /**
   * Assigned after englishMessages; the order is harmless because no table reads another while
   * being built.
   */
  public static final Object simplifiedMessages;
  public static final Object traditionalMessages;

  static {
    // openFailed is the only entry with a placeholder, {0}, present in all three tables, so its
    // caller must supply a value for {0} when filling the text.
    englishMessages = MessageMapFactory.createMap(new MessageEntry[] {
        new MessageEntry("support.contact.title", "Contact support"),
        new MessageEntry(
            "support.contact.body",
            "If you need help, email our support team and we'll get back to you as soon as we can."),
        new MessageEntry("support.contact.emailLabel", "Email"),
        new MessageEntry("support.contact.copy", "Copy"),
        new MessageEntry("support.contact.copied", "Email copied"),
        new MessageEntry("support.contact.copyFailed", "Couldn't copy"),
        new MessageEntry("support.contact.cancel", "Cancel"),
        new MessageEntry("support.contact.action", "Contact"),
        new MessageEntry(
            "support.contact.openFailed",
            "Couldn't open your mail app. Please email {0} instead.")
    });

    simplifiedMessages = MessageMapFactory.createMap(new MessageEntry[] {
        new MessageEntry("support.contact.title", "\u8054\u7cfb\u5ba2\u670d"),
        new MessageEntry(
            "support.contact.body",
            "\u5982\u9700\u5e2e\u52a9\uff0c\u8bf7\u901a\u8fc7\u90ae\u4ef6\u8054\u7cfb\u6211\u4eec\u7684\u5ba2\u670d\u56e2\u961f\uff0c\u6211\u4eec\u5c06\u5c3d\u5feb\u56de\u590d"),
        new MessageEntry("support.contact.emailLabel", "\u7535\u5b50\u90ae\u4ef6"),
        new MessageEntry("support.contact.copy", "\u590d\u5236"),
        new MessageEntry("support.contact.copied", "\u90ae\u7bb1\u5df2\u590d\u5236"),
        new MessageEntry("support.contact.copyFailed", "\u590d\u5236\u5931\u8d25"),
        new MessageEntry("support.contact.cancel", "\u53d6\u6d88"),
        new MessageEntry("support.contact.action", "\u8054\u7cfb"),
        new MessageEntry(
            "support.contact.openFailed",
            "\u65e0\u6cd5\u6253\u5f00\u90ae\u4ef6\u5e94\u7528\uff0c\u8bf7\u624b\u52a8\u53d1\u9001\u81f3 {0}")
    });

    // Keeps the same nine keys as the two tables above; a key missing here would only surface as a
    // failed lookup while this table is in use, since nothing validates the key sets against each
    // other.
    traditionalMessages = MessageMapFactory.createMap(new MessageEntry[] {
        new MessageEntry("support.contact.title", "\u806f\u7d61\u5ba2\u670d"),
        new MessageEntry(
            "support.contact.body",
            "\u5982\u9700\u5354\u52a9\uff0c\u8acb\u900f\u904e\u96fb\u90f5\u806f\u7d61\u6211\u5011\u7684\u5ba2\u670d\u5718\u968a\uff0c\u6211\u5011\u5c07\u76e1\u5feb\u56de\u8986"),
        new MessageEntry("support.contact.emailLabel", "\u96fb\u90f5"),
        new MessageEntry("support.contact.copy", "\u8907\u88fd"),
        new MessageEntry("support.contact.copied", "\u96fb\u90f5\u5df2\u8907\u88fd"),
        new MessageEntry("support.contact.copyFailed", "\u8907\u88fd\u5931\u6557"),
        new MessageEntry("support.contact.cancel", "\u53d6\u6d88"),
        new MessageEntry("support.contact.action", "\u806f\u7d61"),
        new MessageEntry(
            "support.contact.openFailed",
            "\u7121\u6cd5\u958b\u555f\u90f5\u4ef6\u61c9\u7528\u7a0b\u5f0f\uff0c\u8acb\u624b\u52d5\u50b3\u9001\u81f3 {0}")
    });
  }
}
