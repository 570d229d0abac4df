/*
 * Dispatches one of twelve screen or widget calls from a single class. The constructor keeps two
 * untyped objects and a mode, and g casts first and second to the types that mode's call expects
 * before invoking it with the o.p_2 argument. Most branches pair a store with an AccountStore. A
 * caller must therefore build each instance with objects that match its mode, because a mismatch
 * only shows up as a ClassCastException when g runs.
 */
package app.kyc.ui2;

import app.about2.AboutPageKt;
import app.about2.PreferenceUi;
import app.deposit.ui.DepositScreenKt;
import app.kyc.KycState;
import app.ui.pager.ChangeEmailScreens;
import app.ui.pager.NotifComposablesKt;
import app.ui.pager.NotificationScreenKt;
import app.ui.pager.PayPasswordScreen;

import com.bribenex.presentation.kyc.KycStore;
import com.bribenex.presentation.notification.NotifDetailStore;
import com.bribenex.presentation.notification.NotifListStore;
import com.bribenex.presentation.preference.AboutStore;
import com.bribenex.presentation.recharge.DepositStore;
import com.bribenex.presentation.security.ChangeEmailStore;
import com.bribenex.presentation.security.PayPasswordStore;

import components.KycComponents;

import navigation.AccountStore;

import app.page.U_2;

import theme.ThemeMode;

public final class BindingLambda implements C8.e {

   public final Object first;

   public final Object second;

   public final int mode;

   /**
    * flags is dropped. The mode alone decides which call g makes, and it stays fixed for the life
    * of the instance.
    */
   public BindingLambda(int flags, int mode, Object first, Object second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      int mode = this.mode;
      o.p_2 composer = (o.p_2) composerArg;
      // changedArg is never read; each branch computes its own last argument through o.d_2.V.
      switch (mode) {
         case 0: {
            int changed = o.d_2.V(1);
            KycComponents.KycScreen((KycStore) first, (AccountStore) second, composer, changed);
            return n8.v_2.a;
         }
         case 1: {
            int changed = o.d_2.V(1);
            KycComponents.OptionPicker((Integer) first, (C8.c_2) second, composer, changed);
            return n8.v_2.a;
         }
         case 2: {
            // Modes 2 and 5 pass 49 to o.d_2.V where every other branch passes 1, so these two
            // calls get a value built from 49 rather than 1.
            int changed = o.d_2.V(49);
            KycComponents.KycActionDialog((KycState) first, (C8.a_2) second, composer, changed);
            return n8.v_2.a;
         }
         case 3: {
            int changed = o.d_2.V(1);
            NotifComposablesKt.NotifDetailScreen((NotifDetailStore) first, (AccountStore) second, composer, changed);
            return n8.v_2.a;
         }
         case 4: {
            int changed = o.d_2.V(1);
            NotificationScreenKt.NotifListScreen((NotifListStore) first, (AccountStore) second, composer, changed);
            return n8.v_2.a;
         }
         case 5: {
            int changed = o.d_2.V(49);
            // In mode 5 the order is reversed from most branches: first is the R3.p_2 and second
            // is the w.d_2 content handed to U_2.a.
            w.d_2 content = (w.d_2) second;
            U_2.a((R3.p_2) first, content, composer, changed);
            return n8.v_2.a;
         }
         case 6: {
            int changed = o.d_2.V(1);
            AboutPageKt.AboutScreen((AboutStore) first, (AccountStore) second, composer, changed);
            return n8.v_2.a;
         }
         case 7: {
            int changed = o.d_2.V(1);
            PreferenceUi.ThemeModeSelector((ThemeMode) first, (C8.c_2) second, composer, changed);
            return n8.v_2.a;
         }
         case 8: {
            int changed = o.d_2.V(1);
            DepositScreenKt.DepositScreen((DepositStore) first, (AccountStore) second, composer, changed);
            return n8.v_2.a;
         }
         case 9: {
            int changed = o.d_2.V(1);
            ChangeEmailScreens.ChangeEmailScreen((ChangeEmailStore) first, (AccountStore) second, composer, changed);
            return n8.v_2.a;
         }
         case 10: {
            int changed = o.d_2.V(1);
            PayPasswordScreen.PayPasswordPage((PayPasswordStore) first, (AccountStore) second, composer, changed);
            return n8.v_2.a;
         }
         // Mode 11 and any value not listed above land here, where both objects must be C8.a_2
         // instances for NotifDialog.
         default: {
            int changed = o.d_2.V(1);
            NotifComposablesKt.NotifDialog((C8.a_2) first, (C8.a_2) second, composer, changed);
            return n8.v_2.a;
         }
      }
   }

}
