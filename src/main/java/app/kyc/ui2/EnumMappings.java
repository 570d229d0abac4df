/*
 * Builds three lookup tables once in the static initializer, so that a switch can turn an enum
 * constant into a small case number through table[constant.ordinal()].
 */
package app.kyc.ui2;

import app.kyc2.KycStatus;

/**
 * 枚举 switch 使用的序号映射表
 */
public abstract class EnumMappings {

   public static final int[] $SwitchMap$app$kyc2$ReviewStatus;
   public static final int[] $SwitchMap$screens$DocumentType;
   public static final int[] $SwitchMap$screens$IconType;

   static {
      // Slots for constants not listed stay 0, distinct from the 1 and 2 given to APPROVED and
      // REJECTED.
      int[] reviewStatusMap = new int[KycStatus.values().length];
      // Each store sits in its own try. If a constant is missing at run time, the NoSuchFieldError
      // is ignored, that slot stays 0 and the remaining slots still fill.
      try {
         reviewStatusMap[KycStatus.APPROVED.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         reviewStatusMap[KycStatus.REJECTED.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$app$kyc2$ReviewStatus = reviewStatusMap;
      int[] documentTypeMap = new int[DocumentType.values().length];
      try {
         // Numbering follows this table, not declaration order: BIRTHDAY is declared second but
         // maps to 1, and ID_EXPIRY maps to 2.
         documentTypeMap[DocumentType.BIRTHDAY.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         documentTypeMap[DocumentType.ID_EXPIRY.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$screens$DocumentType = documentTypeMap;
      int[] iconTypeMap = new int[IconType.values().length];
      try {
         iconTypeMap[IconType.CHEVRON.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         iconTypeMap[IconType.CALENDAR.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         iconTypeMap[IconType.NONE.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$screens$IconType = iconTypeMap;
   }
}
