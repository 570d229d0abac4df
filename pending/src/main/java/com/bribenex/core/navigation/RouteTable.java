package com.bribenex.core.navigation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import n8.g_2;

import navigation.AccountStatus;
import navigation.NoRoute;
import navigation.RedirectTo;

import o8.l_2;
import o8.m_2;
import o8.n_2;
import o8.y_2;

/**
 * Static route tables keyed by AccountStatus. GUEST is kept out of ORDERED_STATES and only joins
 * the keys in allStatesMap.
 */
public abstract class RouteTable {

    /**
     * The order here is the key order of both LinkedHashMaps built below, so reordering it changes
     * how callers iterate them.
     */
    public static final List ORDERED_STATES =
        m_2.w1(
            new AccountStatus[]{AccountStatus.LOGGED_UNVERIFIED, AccountStatus.KYC_PENDING,
                          AccountStatus.VERIFIED_NO_CARD, AccountStatus.CARD_PENDING,
                          AccountStatus.CARD_ACTIVE, AccountStatus.CARD_FROZEN});

    /**
     * Unverified and KYC-pending users go to Kyc, and users with no card or a pending card go to
     * ApplyCard. Active and frozen cards stay where they are.
     */
    public static final Map buildPrimaryRoutes() {
        g_2[] mlistOf =
            new g_2[]{
                        new g_2(AccountStatus.LOGGED_UNVERIFIED, new RedirectTo(Route.Kyc.INSTANCE)),
                        new g_2(AccountStatus.KYC_PENDING, new RedirectTo(Route.Kyc.INSTANCE)),
                        new g_2(AccountStatus.VERIFIED_NO_CARD, new RedirectTo(Route.ApplyCard.INSTANCE)),
                        new g_2(AccountStatus.CARD_PENDING, new RedirectTo(Route.ApplyCard.INSTANCE)),
                        new g_2(AccountStatus.CARD_ACTIVE, NoRoute.INSTANCE),
                        new g_2(AccountStatus.CARD_FROZEN, NoRoute.INSTANCE)
                     };
        return y_2.c0(mlistOf);
    }

    /**
     * Same as the primary table except that VERIFIED_NO_CARD and CARD_PENDING get NoRoute instead
     * of ApplyCard.
     */
    public static final Map buildSecondaryRoutes() {
        g_2[] mlistOf =
            new g_2[]{
                        new g_2(AccountStatus.LOGGED_UNVERIFIED, new RedirectTo(Route.Kyc.INSTANCE)),
                        new g_2(AccountStatus.KYC_PENDING, new RedirectTo(Route.Kyc.INSTANCE)),
                        new g_2(AccountStatus.VERIFIED_NO_CARD, NoRoute.INSTANCE),
                        new g_2(AccountStatus.CARD_PENDING, NoRoute.INSTANCE),
                        new g_2(AccountStatus.CARD_ACTIVE, NoRoute.INSTANCE),
                        new g_2(AccountStatus.CARD_FROZEN, NoRoute.INSTANCE)
                     };
        return y_2.c0(mlistOf);
    }

    /**
     * Maps every non-guest state to NoRoute, in ORDERED_STATES order.
     */
    public static final LinkedHashMap nonGuestStatesMap() {
        List states = ORDERED_STATES;
        int capacity = y_2.a0(n_2.B1(states, 10));
        // The initial capacity is never below 16.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object next : states) {
            linkedHashMap.put(next, NoRoute.INSTANCE);
        }
        return linkedHashMap;
    }

    /**
     * Built like nonGuestStatesMap, but its keys come from ORDERED_STATES together with GUEST.
     */
    public static final LinkedHashMap allStatesMap() {
        ArrayList localList = l_2.Z1(ORDERED_STATES, AccountStatus.GUEST);
        int capacity = y_2.a0(n_2.B1(localList, 10));
        LinkedHashMap localLinkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object localObject1 : localList) {
            localLinkedHashMap.put(localObject1, NoRoute.INSTANCE);
        }
        return localLinkedHashMap;
    }
}
