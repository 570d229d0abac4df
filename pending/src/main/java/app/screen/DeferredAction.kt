/*
 * Bundles many small zero-argument actions into one class. kind picks the branch in a, and payload
 * supplies the object that branch casts to and works on. The branches range from state checks and
 * store dispatches to a node search, callback draining, descriptor building and message text, and
 * each returns either a computed value or Unit.
 */
package app.screen

import navigation.AccountStore
import app.holder.LocationList
import app.navigation.ScreenKind
import app.session2.ConfigHolder
import app.shadow.ShadowHelper
import app.shadow.ShadowOutlineProvider
import app.ui.pager.DialogAction
import app.ui3.JalderelPager
import com.bribenex.presentation.auth.ChangeLoginPasswordStore
import com.bribenex.presentation.auth.LoginStore
import com.bribenex.presentation.card.CardDetailStore
import com.bribenex.presentation.notification.NotifDetailStore
import com.bribenex.ui.buy.BuyPage
import com.bribenex.ui.card.CardDetailPage
import com.bribenex.ui.card.CardSensitivePage
import com.bribenex.ui.referral.ReferralPage
import com.bribenex.ui.swap.SwapPage

class DeferredAction(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : C8.a_2 {
    /**
     * Kinds 0 to 28 have their own branches; every other value, negative ones included, falls into
     * the last branch and casts payload to SwapPage, so a kind paired with the wrong payload ends
     * in a ClassCastException rather than a no-op.
     */
    override fun a(): Any? = when (kind) {
        0 -> {
            val transition = payload as W2.f0
            val postExit = V2.j_2.PostExit
            // True only when b() and the value held in d both equal PostExit; if just one of them
            // has reached it the result is false.
            transition.b() == postExit && transition.d.getValue() == postExit
        }

        1 -> "版本门：about 拉取失败，本轮不拦也不提示（下次启动重试）：" + (payload as t5.g_2).a

        2 -> Unit

        3 -> {
            (payload as b3.o_2).B.a()
            true
        }

        4 -> {
            // Looks for the first focus target among the node's own delegates, then among its children.
            val root: z3.v_2 = payload as b3.y_2
            // First phase: node starts at root.h_2 and is walked through delegate chains, and the
            // loop only falls through to the child search below once node becomes null.
            var node: z3.v_2? = root.h_2
            var delegates: q.d_2? = null
            var result = false
            while (true) {
                if (node == null) {
                    val self = root.h_2
                    if (!self.t) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    // Second phase, reached when the first found nothing: branches is a stack with
                    // starting room for 16 entries, seeded with self.m when it exists and
                    // otherwise through N3.l_2.b.
                    val branches = q.d_2(arrayOfNulls<z3.v_2>(16))
                    val child = self.m
                    if (child == null) {
                        N3.l_2.b(branches, self)
                    } else {
                        branches.b(child)
                    }
                    // Each pass reads the last entry, at index j - 1, through m; a top whose k
                    // lacks bit 0x400 is expanded through N3.l_2.b instead of being searched.
                    search@ while (branches.k()) {
                        val top = branches.m(branches.j - 1) as z3.v_2
                        if ((top.k and 0x400) == 0) {
                            N3.l_2.b(branches, top)
                            continue
                        }
                        var branch: z3.v_2? = top
                        while (branch != null) {
                            // Only the first entry along the m chain that carries bit 0x400 in j
                            // is searched, and the break below ends this branch whether or not a
                            // match was found; the first B3.z_2 reached leaves the whole search
                            // through break@search.
                            if ((branch.j and 0x400) != 0) {
                                var candidate: z3.v_2? = branch
                                var pending: q.d_2? = null
                                while (candidate != null) {
                                    if (candidate is B3.z_2) {
                                        result = if (candidate.j0().a) {
                                            x9.l_2.W(candidate)
                                        } else {
                                            o8.A_2.N(candidate, 7, A5.p_2(5))
                                        }
                                        break@search
                                    }
                                    if ((candidate.j and 0x400) != 0 && candidate is N3.j_2) {
                                        var delegate: z3.v_2? = candidate.v
                                        // Delegates are unwrapped by this rule: for delegates A
                                        // (bit set), B (no bit) and C (bit set), A becomes
                                        // candidate at count 1, then at count 2 both A and C go
                                        // onto pending and candidate is cleared, so the walk
                                        // continues from N3.l_2.f(pending); with only A, the
                                        // search continues directly at A.
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.j and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    candidate = delegate
                                                } else {
                                                    if (pending == null) {
                                                        pending = q.d_2(arrayOfNulls<z3.v_2>(16))
                                                    }
                                                    if (candidate != null) {
                                                        pending.b(candidate)
                                                        candidate = null
                                                    }
                                                    pending.b(delegate)
                                                }
                                            }
                                            delegate = delegate.m
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    candidate = N3.l_2.f(pending)
                                }
                                break
                            }
                            branch = branch.m
                        }
                    }
                    break
                }
                val current: z3.v_2 = node
                // A B3.z_2 ends the first phase at once; any other node is either unwrapped to its
                // one flagged delegate or replaced by N3.l_2.f(delegates), and that one stack is
                // kept across the whole walk.
                if (current !is B3.z_2) {
                    if ((current.j and 0x400) != 0 && current is N3.j_2) {
                        var count = 0
                        var delegate: z3.v_2? = current.v
                        while (delegate != null) {
                            if ((delegate.j and 0x400) != 0) {
                                count++
                                if (count == 1) {
                                    node = delegate
                                } else {
                                    if (delegates == null) {
                                        delegates = q.d_2(arrayOfNulls<z3.v_2>(16))
                                    }
                                    if (node != null) {
                                        delegates.b(node)
                                        node = null
                                    }
                                    delegates.b(delegate)
                                }
                            }
                            delegate = delegate.m
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    node = N3.l_2.f(delegates)
                    continue
                }
                // result takes the value of W when j0().a is true and of the N call otherwise;
                // either way the loop stops at the first match.
                result = if (current.j0().a) {
                    x9.l_2.W(current)
                } else {
                    o8.A_2.N(current, 7, A5.p_2(5))
                }
                break
            }
            result
        }

        5 -> {
            val owner = payload as R1.e
            // The list is copied before clearing so each callback runs exactly once here even if
            // it changes owner.j; callbacks added to owner.j while these run stay there for a
            // later call.
            val callbacks = (owner.j as ArrayList<*>).toList()
            (owner.j as ArrayList<*>).clear()
            for (callback in callbacks) {
                (callback as C8.a_2).a()
            }
            Unit
        }

        6 -> {
            val serializer = payload as h9.d_2
            // Builds a descriptor with the serial name kotlinx.serialization.Polymorphic, an empty
            // array and S4.e(22, serializer) as its last argument, then pairs it with
            // serializer.a.
            val descriptor = o8.A_2.w(
                "kotlinx.serialization.Polymorphic",
                j9.c_2.b,
                arrayOf<j9.g_2>(),
                S4.e(22, serializer)
            )
            j9.b_2(descriptor, serializer.a)
        }

        7 -> "非关键启动任务失败（跳过）：" + (payload as ConfigHolder).a

        // simpleName is null for an anonymous class, in which case the message contains the text
        // null.
        8 -> "DeepLinkCoordinator：暂存外链 " +
                (payload as i7.o_2).a::class.simpleName +
                " 超 TTL 作废"

        9 -> j3.J_2(payload as LocationList, o8.u_2.h)

        10 -> {
            val descriptor = payload as j9.h
            l9.c0_2.f(descriptor, descriptor.j)
        }

        11 -> {
            (payload as ChangeLoginPasswordStore).c(T6.h.a)
            Unit
        }

        12 -> {
            (payload as LoginStore).c(T6.u0_2.a)
            Unit
        }

        // Reading value of the Lazy in Y initializes it on first access, so this branch, like kind
        // 27 and the last branch, may create the AccountStore just before calling a on it.
        13 -> {
            (((payload as BuyPage).Y as Lazy<*>).value as AccountStore).a()
            Unit
        }

        14 -> o8.A_2.w(
            "kotlin.Unit",
            j9.k_2.e,
            arrayOf<j9.g_2>(),
            app.auth7.U_2(4, payload as l9.a0_2)
        )

        15 -> {
            val module = (h4.b_2.a() as m4.e).Q("KRPerformanceModule") as i4.j_2
            val trace = payload as m4.b_2
            // Eight timing points of trace are keyed by phase, as start and end for create, build,
            // layout and new page, then sent as one string under onPageCreateFinish.
            val map = HashMap<String, Any?>().apply {
                this["on_create_start"] = trace.c
                this["on_create_end"] = trace.h
                this["on_build_start"] = trace.d
                this["on_build_end"] = trace.e
                this["on_layout_start"] = trace.f
                this["on_layout_end"] = trace.g
                this["on_new_page_start"] = trace.a
                this["on_new_page_end"] = trace.b
            }
            i4.h.d(module, "onPageCreateFinish", com.bumptech.glide.d_2.L(map).toString(), false, 8)
            Unit
        }

        // A missing cardId yields the default empty string, which still goes into the one-element
        // list.
        16 -> M9.a_2(arrayListOf((payload as CardDetailPage).w_3.g().g("cardId", "")), 2)

        17 -> {
            (payload as CardDetailStore).c(V6.E0_2.a)
            Unit
        }

        18 -> M9.a_2(arrayListOf((payload as CardSensitivePage).w_3.g().g("cardId", "")), 2)

        19 -> {
            (payload as o5.h).a(o5.g_2.CARDS)
            Unit
        }

        20 -> kotlin.jvm.internal.k_2.g(payload as Array<Any?>)

        21 -> {
            (payload as DialogAction)
                .b
                .a()
            Unit
        }

        // When i is null the goBack call is skipped and the branch still returns Unit.
        22 -> {
            (payload as JalderelPager)
                .i
                ?.c("goBack", "")
            Unit
        }

        23 -> {
            (payload as NotifDetailStore).c(Y6.b_2.a)
            Unit
        }

        24 -> {
            ((payload as kotlin.jvm.internal.w_2).h as W2.J_2).c.setValue(false)
            Unit
        }

        25 -> {
            val animation = payload as t4.b_2
            // m runs only on the decrement that reaches exactly 0, so a b of 2 needs two runs,
            // while a b already at 0 drops to -1 and never triggers m; a null n is passed as an
            // empty string.
            if (--animation.b == 0) {
                animation.a?.m(
                    animation,
                    false,
                    animation.n ?: "",
                    animation.k
                )
            }
            Unit
        }

        26 -> ShadowOutlineProvider(payload as ShadowHelper)

        27 -> {
            (((payload as ReferralPage).Y as Lazy<*>).value as AccountStore).a()
            Unit
        }

        28 -> ScreenKind((payload as z4.e).d)

        else -> {
            (((payload as SwapPage).Y as Lazy<*>).value as AccountStore).a()
            Unit
        }
    }
}
