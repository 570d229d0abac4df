/*
 * A Producer whose kind is fixed at construction and selects what invoke returns. That can be the
 * Activity held by a static Reference, a fixed message, a new ProvidedInstance, null, or the
 * result of one JalderelCoreEntry call. Nothing is cached, so each invoke repeats the work of its
 * branch.
 */
package app.di;

import android.app.Activity;

import com.tencent.jalderel.core.android.JalderelCoreEntry;

import functions.Producer;
import locals.LocalHolder;
import provided.ProvidedInstance;
import state.LocalValue;

import java.lang.ref.Reference;
import java.util.LinkedHashSet;

public final class RouteProvider implements Producer {
    /**
     * Any int is accepted. Values outside 0 to 28, negatives included, go to the default branch.
     */
    public final int kind;

    public RouteProvider(int i) {
        this.kind = i;
    }

    // The kind picks which value this provider returns.
    @Override
    public final Object invoke() {
        Activity activity;
        switch (this.kind) {
            case 0:
                // When the static Reference is null, the result is null. When it is set, get() can
                // still return null once its referent has been cleared.
                Reference reference = com.bumptech.glide.c_2.b;
                activity = null;
                return reference != null ? (Activity) reference.get() : activity;
            case 1:
                // Reading this static field first triggers NavigationRouter's class initialization
                // if that has not run yet. The returned text is a constant and does not depend on
                // the set.
                LinkedHashSet entries = NavigationRouter.activeEntries;
                return "RouteResolver：终态根切换在有界重试后仍未被宿主受理";
            case 2:
                // Each call creates a new ProvidedInstance.
                return new ProvidedInstance();
            case 3:
                // Reading LocalHolder.value triggers LocalHolder's class initialization if it has
                // not run yet. The branch then always returns null.
                LocalValue value = LocalHolder.value;
                return null;
            case 4:
                // Kinds 4 to 28 and the default branch each return one JalderelCoreEntry call, with
                // no checks or caching here.
                return JalderelCoreEntry.v();
            case 5:
                return JalderelCoreEntry.k();
            case 6:
                return JalderelCoreEntry.m();
            case 7:
                return JalderelCoreEntry.G();
            case 8:
                return JalderelCoreEntry.H();
            case 9:
                return JalderelCoreEntry.i();
            case 10:
                return JalderelCoreEntry.e();
            case 11:
                return JalderelCoreEntry.C();
            case 12:
                return JalderelCoreEntry.z();
            case 13:
                return JalderelCoreEntry.h();
            case 14:
                return JalderelCoreEntry.n();
            case 15:
                return JalderelCoreEntry.r();
            case 16:
                return JalderelCoreEntry.f();
            case 17:
                return JalderelCoreEntry.E();
            case 18:
                return JalderelCoreEntry.I();
            case 19:
                return JalderelCoreEntry.a();
            case 20:
                return JalderelCoreEntry.x();
            case 21:
                return JalderelCoreEntry.p();
            case 22:
                return JalderelCoreEntry.B();
            case 23:
                return JalderelCoreEntry.w();
            case 24:
                return JalderelCoreEntry.g();
            case 25:
                return JalderelCoreEntry.D();
            case 26:
                return JalderelCoreEntry.A();
            case 27:
                return JalderelCoreEntry.s();
            case 28:
                return JalderelCoreEntry.o();
            default:
                return JalderelCoreEntry.y();
        }
    }
}
