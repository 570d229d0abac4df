/*
 * Route tables keyed by account status. ORDERED_STATES lists the six non-guest statuses in a fixed
 * order. The two builders map each of them to a redirect or to NoRoute, and the two fill helpers
 * map every status to NoRoute in list order, with GUEST appended last in allStatesMap. Each call
 * builds a new map.
 */
package com.bribenex.core.navigation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import navigation.AccountStatus;
import navigation.NoRoute;
import navigation.PendingRoute;
import navigation.RedirectTo;

public abstract class RouteTable {

    /**
     * Fixed order used by both fill helpers, and so the iteration order of their maps; GUEST is
     * not in it.
     */
    public static final List<AccountStatus> ORDERED_STATES =
        CollectionsKt.listOf(
            new AccountStatus[]{AccountStatus.LOGGED_UNVERIFIED, AccountStatus.KYC_PENDING,
                          AccountStatus.VERIFIED_NO_CARD, AccountStatus.CARD_PENDING,
                          AccountStatus.CARD_ACTIVE, AccountStatus.CARD_FROZEN});

    /**
     * Primary table: the first two statuses redirect to Kyc, VERIFIED_NO_CARD and CARD_PENDING
     * redirect to ApplyCard, and CARD_ACTIVE and CARD_FROZEN get NoRoute. GUEST has no key, so
     * get(GUEST) returns null.
     */
    public static final Map<AccountStatus, PendingRoute> buildPrimaryRoutes() {
        Pair<AccountStatus, PendingRoute>[] mlistOf =
            new Pair[]{
                        new Pair<>(AccountStatus.LOGGED_UNVERIFIED, new RedirectTo(Route.Kyc.INSTANCE)),
                        new Pair<>(AccountStatus.KYC_PENDING, new RedirectTo(Route.Kyc.INSTANCE)),
                        new Pair<>(AccountStatus.VERIFIED_NO_CARD, new RedirectTo(Route.ApplyCard.INSTANCE)),
                        new Pair<>(AccountStatus.CARD_PENDING, new RedirectTo(Route.ApplyCard.INSTANCE)),
                        new Pair<>(AccountStatus.CARD_ACTIVE, NoRoute.INSTANCE),
                        new Pair<>(AccountStatus.CARD_FROZEN, NoRoute.INSTANCE)
                     };
        return MapsKt.mapOf(mlistOf);
    }

    /**
     * Differs from the primary table only in sending VERIFIED_NO_CARD and CARD_PENDING to NoRoute
     * instead of ApplyCard.
     */
    public static final Map<AccountStatus, PendingRoute> buildSecondaryRoutes() {
        Pair<AccountStatus, PendingRoute>[] mlistOf =
            new Pair[]{
                        new Pair<>(AccountStatus.LOGGED_UNVERIFIED, new RedirectTo(Route.Kyc.INSTANCE)),
                        new Pair<>(AccountStatus.KYC_PENDING, new RedirectTo(Route.Kyc.INSTANCE)),
                        new Pair<>(AccountStatus.VERIFIED_NO_CARD, NoRoute.INSTANCE),
                        new Pair<>(AccountStatus.CARD_PENDING, NoRoute.INSTANCE),
                        new Pair<>(AccountStatus.CARD_ACTIVE, NoRoute.INSTANCE),
                        new Pair<>(AccountStatus.CARD_FROZEN, NoRoute.INSTANCE)
                     };
        return MapsKt.mapOf(mlistOf);
    }

    public static final LinkedHashMap<AccountStatus, PendingRoute> nonGuestStatesMap() {
        List<AccountStatus> states = ORDERED_STATES;
        // Six states give mapCapacity(6) = 9 (6 / 0.75 + 1), which is below the floor, so the map
        // starts at 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(states, 10));
        LinkedHashMap<AccountStatus, PendingRoute> linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (AccountStatus next : states) {
            linkedHashMap.put(next, NoRoute.INSTANCE);
        }
        return linkedHashMap;
    }

    public static final LinkedHashMap<AccountStatus, PendingRoute> allStatesMap() {
        // plus copies the list with GUEST appended and leaves ORDERED_STATES unchanged; 7 entries
        // give capacity 10, again raised to 16.
        List<AccountStatus> localList = CollectionsKt.plus(ORDERED_STATES, AccountStatus.GUEST);
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(localList, 10));
        LinkedHashMap<AccountStatus, PendingRoute> localLinkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (AccountStatus localObject1 : localList) {
            localLinkedHashMap.put(localObject1, NoRoute.INSTANCE);
        }
        return localLinkedHashMap;
    }
}
