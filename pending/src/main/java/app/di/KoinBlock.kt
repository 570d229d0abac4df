package app.di

import auth.AuthRepository
import auth.SessionRepository
import com.bribenex.presentation.buy.BuyStore
import com.bribenex.presentation.shell.NetworkLogDetailStore
import com.bribenex.presentation.swap.SwapStore
import com.bribenex.presentation.txn.TxnDetailStore
import com.bribenex.presentation.txn.TxnListStore
import app.pair.ConfigSource
import app.pair.SessionPair
import app.pair.ThemeProvider
import modules.DefinitionRegistry

/**
 * Shared function object for the DI module and scope blocks, the close callbacks
 * of scoped coroutine scopes and a few small lambdas, selected by [caseIndex].
 */
class KoinBlock(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Cases 0 to 28 are handled; any other caseIndex reaches the cast to Nothing, which always
     * throws.
     */
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            // Each scope block registers a scoped O8.x_2 definition first, then sets its close
            // callback, then registers the store under the same scope qualifier.
            val scopeDsl = value as R9.a_2
            val scopeQualifier = scopeDsl.a
            val module = scopeDsl.b
            val scopeFactory: J9.b_2 = J9.c_2(H9.a_2(scopeQualifier, O8.x_2::class, null, DefinitionFactory(16), H9.c_2.Scoped))
            module.a(scopeFactory)
            // The callback is set through scopeFactory.a after the definition was already added to
            // the module.
            scopeFactory.a.f = H9.b_2(CloseCallback(25))
            DefinitionRegistry.registerScoped(H9.a_2(scopeQualifier, NetworkLogDetailStore::class, null, DefinitionFactory(8), H9.c_2.Scoped), module)
            Unit
        }
        1 -> {
            val scopeDsl = value as R9.a_2
            val scopeFactory: J9.b_2 = J9.c_2(H9.a_2(scopeDsl.a, O8.x_2::class, null, DefinitionFactory(15), H9.c_2.Scoped))
            scopeDsl.b.a(scopeFactory)
            // Case 2 is the close callback here; cases 4, 5, 8 and 11 play the same part for the
            // blocks that build them.
            scopeFactory.a.f = H9.b_2(KoinBlock(2))
            Unit
        }
        2 -> {
            // A null scope is skipped, so O8.z_2.h is only called with a real instance.
            val scope = value as O8.x_2?
            if (scope != null) { O8.z_2.h(scope, null) }
            Unit
        }
        3 -> {
            val module = value as L9.a_2
            val rootQualifier = O9.a_2.e
            module.a(J9.a_2(H9.a_2(rootQualifier, AuthRepository::class, null, DefinitionFactory(21), H9.c_2.Factory)))
            module.a(J9.a_2(H9.a_2(rootQualifier, SessionRepository::class, null, DefinitionFactory(22), H9.c_2.Factory)))
            module.a(J9.a_2(H9.a_2(rootQualifier, SessionPair::class, null, DefinitionFactory(23), H9.c_2.Factory)))
            module.a(J9.a_2(H9.a_2(rootQualifier, ThemeProvider::class, null, DefinitionFactory(24), H9.c_2.Factory)))
            module.a(J9.a_2(H9.a_2(rootQualifier, ConfigSource::class, null, DefinitionFactory(25), H9.c_2.Factory)))
            // Navigator and DeepLinkHandler use the Singleton kind and share one instance, while
            // the five Factory entries above are built per lookup.
            module.a(J9.d_2(H9.a_2(rootQualifier, Navigator::class, null, DefinitionFactory(26), H9.c_2.Singleton)))
            DefinitionRegistry.registerSingleton(H9.a_2(rootQualifier, DeepLinkHandler::class, null, DefinitionFactory(27), H9.c_2.Singleton), module)
            Unit
        }
        4 -> {
            val scope = value as O8.x_2?
            if (scope != null) { O8.z_2.h(scope, null) }
            Unit
        }
        5 -> {
            val scope = value as O8.x_2?
            if (scope != null) { O8.z_2.h(scope, null) }
            Unit
        }
        6 -> {
            val scopeDsl = value as R9.a_2
            val scopeQualifier = scopeDsl.a
            val module = scopeDsl.b
            val scopeFactory: J9.b_2 = J9.c_2(H9.a_2(scopeQualifier, O8.x_2::class, null, DefinitionFactory(17), H9.c_2.Scoped))
            module.a(scopeFactory)
            scopeFactory.a.f = H9.b_2(KoinBlock(4))
            DefinitionRegistry.registerScoped(H9.a_2(scopeQualifier, SwapStore::class, null, DefinitionFactory(18), H9.c_2.Scoped), module)
            Unit
        }
        7 -> {
            val scopeDsl = value as R9.a_2
            val scopeQualifier = scopeDsl.a
            val module = scopeDsl.b
            val scopeFactory: J9.b_2 = J9.c_2(H9.a_2(scopeQualifier, O8.x_2::class, null, DefinitionFactory(19), H9.c_2.Scoped))
            module.a(scopeFactory)
            scopeFactory.a.f = H9.b_2(KoinBlock(5))
            DefinitionRegistry.registerScoped(H9.a_2(scopeQualifier, BuyStore::class, null, DefinitionFactory(20), H9.c_2.Scoped), module)
            Unit
        }
        8 -> {
            val scope = value as O8.x_2?
            if (scope != null) { O8.z_2.h(scope, null) }
            Unit
        }
        9 -> {
            val scopeDsl = value as R9.a_2
            val scopeQualifier = scopeDsl.a
            val module = scopeDsl.b
            val scopeFactory: J9.b_2 = J9.c_2(H9.a_2(scopeQualifier, O8.x_2::class, null, StoreDefinitionFactory(7), H9.c_2.Scoped))
            module.a(scopeFactory)
            scopeFactory.a.f = H9.b_2(KoinBlock(11))
            DefinitionRegistry.registerScoped(H9.a_2(scopeQualifier, TxnListStore::class, null, StoreDefinitionFactory(8), H9.c_2.Scoped), module)
            Unit
        }
        10 -> {
            val scopeDsl = value as R9.a_2
            val scopeQualifier = scopeDsl.a
            val module = scopeDsl.b
            val scopeFactory: J9.b_2 = J9.c_2(H9.a_2(scopeQualifier, O8.x_2::class, null, StoreDefinitionFactory(9), H9.c_2.Scoped))
            module.a(scopeFactory)
            scopeFactory.a.f = H9.b_2(KoinBlock(8))
            DefinitionRegistry.registerScoped(H9.a_2(scopeQualifier, TxnDetailStore::class, null, StoreDefinitionFactory(3), H9.c_2.Scoped), module)
            Unit
        }
        11 -> {
            val scope = value as O8.x_2?
            if (scope != null) { O8.z_2.h(scope, null) }
            Unit
        }
        12 -> {
            val text = value as CharSequence
            text.length
        }
        13 -> {
            val item = value as W7.u_2
            item.a.length
        }
        14 -> {
            val element = value as z3.u_2
            // A3.l_2 matches by type alone; a3.i_2 matches only when its a is exactly "boxShadow".
            if (element is a3.i_2) element.a == "boxShadow" else element is A3.l_2
        }
        15 -> {
            // Only checks the type: a value of another type throws ClassCastException, otherwise
            // Unit is returned.
            value as L3.X_2
            Unit
        }
        16 -> {
            val child = value as a4.k_2
            // Only a node where y() holds and h_2.m is non-null is handled; any other a4.r_2 node
            // passes this same block to its children.
            if (child.y() && child.h_2.m != null) {
                if (child is S4.H_2) {
                    child.h_2.g()
                    val state = child.m
                    // The c flag makes this run at most once per state; a later visit sees c set
                    // and leaves f as it is.
                    if (state != null && !state.c) {
                        state.c = true
                        state.f = null
                    }
                }
            } else if (child is a4.r_2) {
                // Not attached yet: visit the children with the same block.
                child.J(KoinBlock(16))
            }
            Unit
        }
        17 -> {
            value as S4.f_2
            Unit
        }
        18 -> {
            value as S4.p_2
            Unit
        }
        19 -> {
            value as S4.p_2
            Unit
        }
        20 -> {
            val semantics = value as Q3.k_2
            Q3.m_2.c.a(semantics, Q3.n_2.a[1], Q3.g_2.b)
            Unit
        }
        21 -> {
            val json = value as m9.i_2
            json.a = true
            json.d = true
            json.j = true
            json.k = true
            json.e = false
            Unit
        }
        22 -> {
            value as I3.i_2
            // Every I3.i_2 gives true; the cast still throws for any other type.
            true
        }
        23 -> {
            val entry = value as Map.Entry<*, *>
            // The key must be a d8.d_2 and its a becomes the key of the new pair; case 24 does the
            // same for String keys through V.
            d8.g_2((entry.key as d8.d_2).a, entry.value)
        }
        24 -> {
            val entry = value as Map.Entry<*, *>
            d8.g_2(x9.d_2.V(entry.key as String), entry.value)
        }
        25 -> {
            val name = value as d8.d_2
            name.a
        }
        26 -> {
            val name = value as String
            x9.d_2.V(name)
        }
        27 -> {
            value as L3.X_2
            Unit
        }
        28 -> {
            value as L3.X_2
            Unit
        }
        else -> value as Nothing
    }
}
