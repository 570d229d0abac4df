/*
 * Lets one class serve as many no-argument callbacks. Each instance is bound at construction to a
 * single MutableState and a mode, and each call makes exactly one setValue on that state.
 */
package app.kyc.ui2;

import java.util.List;

import androidx.compose.runtime.MutableState;

import app.kyc2.CaptureTarget;

/**
 * 按 mode 向状态写入固定值
 */
public final class ValueSetter implements kotlin.jvm.functions.Function0<Object> {

   public final int mode;

   public final MutableState target;

   /**
    * The caller must pair the state with a mode whose value it can hold, for example a Boolean
    * state with mode 0 or 2, or a DocumentType state with 3 or 4.
    */
   public ValueSetter(MutableState target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      MutableState target = this.target;
      // Values by mode: 2, 11, 14 and 19 write TRUE; 0, 6, 7, 12, 15 and 18 write FALSE; 3 writes
      // BIRTHDAY, 4 ID_EXPIRY, 8 FRONT and 9 BACK; 1, 5, 10, 13, 16, 17, 20, 21 and every other
      // value write null.
      switch (mode) {
         case 0:
            target.setValue(Boolean.FALSE);
            return unit;
         case 1:
            target.setValue(null);
            return unit;
         case 2:
            target.setValue(Boolean.TRUE);
            return unit;
         case 3:
            target.setValue(DocumentType.BIRTHDAY);
            return unit;
         case 4:
            target.setValue(DocumentType.ID_EXPIRY);
            return unit;
         case 5:
            target.setValue(null);
            return unit;
         case 6:
            target.setValue(Boolean.FALSE);
            return unit;
         case 7:
            target.setValue(Boolean.FALSE);
            return unit;
         case 8:
            target.setValue(CaptureTarget.FRONT);
            return unit;
         case 9:
            target.setValue(CaptureTarget.BACK);
            return unit;
         case 10:
            target.setValue(null);
            return unit;
         case 11:
            target.setValue(Boolean.TRUE);
            return unit;
         case 12:
            target.setValue(Boolean.FALSE);
            return unit;
         case 13:
            target.setValue(null);
            return unit;
         case 14:
            target.setValue(Boolean.TRUE);
            return unit;
         case 15:
            target.setValue(Boolean.FALSE);
            return unit;
         case 16:
            target.setValue(null);
            return unit;
         case 17:
            target.setValue(null);
            return unit;
         case 18:
            target.setValue(Boolean.FALSE);
            return unit;
         case 19: {
            target.setValue(Boolean.TRUE);
            return unit;
         }
         case 20:
            target.setValue(null);
            return unit;
         case 21:
            target.setValue(null);
            return unit;
         default:
            target.setValue(null);
            return unit;
      }
   }
}
