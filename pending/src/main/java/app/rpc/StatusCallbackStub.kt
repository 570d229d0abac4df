/*
 * Implements the receiving side of a Binder interface, where one abstract stub serves several
 * interfaces and picks its decoding by the integer `stubKind` fixed at construction. Every
 * transaction first goes through the same gate: codes above 0xFFFFFF (past Binder's
 * LAST_CALL_TRANSACTION) go to Binder's default handler, and lower codes must carry the expected
 * interface token. Kinds 0 to 3 then pass the parcel to a subclass hook. Any other kind decodes a
 * Status and a typed result itself, rejects parcels with unread trailing bytes through
 * `checkFullyConsumed`, and forwards the pair to the `StatusCallback` methods that the subclass
 * implements.
 */
package app.rpc

import android.os.BadParcelableException
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import callbacks.StatusCallback
import com.google.android.gms.common.api.Status
import parcels.ParcelUtils
import results.ResultA
import results.ResultC
import results.ResultD
import results.ResultE
import results.ResultF
import results.ResultG
import results.ResultI
import results.ResultJ
import results.ResultL
import results.ResultM
import results.ResultN
import results.ResultO
import results.ResultP
import results.ResultQ
import results.ResultR

/**
 * 按 [stubKind] 分派 Binder 事务的抽象桩类。
 */
public abstract class StatusCallbackStub : Binder, IInterface {

    /** 决定 [onTransact] 采用哪种分派方式。 */
    @JvmField
    public val stubKind: Int

    /**
     * Sets kind 4, which falls to the built-in decoding branch; it does not call
     * `attachInterface`, unlike the other constructor.
     */
    public constructor() : super() {
        stubKind = 4
    }

    /**
     * Registers this object as the local interface for `descriptor`, so that `queryLocalInterface`
     * with the same descriptor returns it.
     */
    public constructor(descriptor: String, kind: Int) : super() {
        stubKind = kind
        attachInterface(this, descriptor)
    }

    /**
     * 返回绑定对象。
     */
    public final override fun asBinder(): IBinder = this

    /**
     * 处理传入的 Binder 事务。
     */
    @Throws(RemoteException::class)
    public final override fun onTransact(
        code: Int,
        data: Parcel,
        reply: Parcel?,
        flags: Int
    ): Boolean = when (stubKind) {
        // Kind 0: the gate runs first, and only a transaction it did not handle reaches
        // `handleTransactThree`.
        0 -> {
            // Codes above 0xFFFFFF are system transactions, such as interface queries and dumps,
            // that Binder answers itself.
            val handled = if (code > 0xFFFFFF) {
                super.onTransact(code, data, reply, flags)
            } else {
                // Throws SecurityException if the caller wrote a different interface token, so no
                // hook ever sees a parcel with a mismatched descriptor.
                data.enforceInterface(interfaceDescriptor)
                false
            }

            if (handled) {
                true
            } else {
                handleTransactThree(code, data, reply)
            }
        }

        // Kind 1: the legacy hook takes its arguments as (data, code) and does not receive the
        // reply parcel.
        1 -> {
            val handled = if (code > 0xFFFFFF) {
                super.onTransact(code, data, reply, flags)
            } else {
                data.enforceInterface(interfaceDescriptor)
                false
            }

            handled || handleLegacyTransact(data, code)
        }

        // Kind 2: same gate, then `handleTransactTwo` with the reply parcel.
        2 -> {
            val handled = if (code > 0xFFFFFF) {
                super.onTransact(code, data, reply, flags)
            } else {
                data.enforceInterface(interfaceDescriptor)
                false
            }

            handled || handleTransactTwo(code, data, reply)
        }

        // Kind 3: same gate, then `onExtraTransact`, which returns false (unhandled) unless a
        // subclass overrides it.
        3 -> {
            val handled = if (code > 0xFFFFFF) {
                super.onTransact(code, data, reply, flags)
            } else {
                data.enforceInterface(interfaceDescriptor)
                false
            }

            handled || onExtraTransact(code, data, reply)
        }

        else -> {
            // Kind 4 and any value outside 0 to 3 use the built-in StatusCallback decoding below.
            val handled = if (code > 0xFFFFFF) {
                super.onTransact(code, data, reply, flags)
            } else {
                data.enforceInterface(interfaceDescriptor)
                false
            }

            if (handled) {
                true
            } else {
                // Precondition: a subclass built with such a kind must implement StatusCallback,
                // or this cast throws ClassCastException.
                val callback = this as StatusCallback

                // Each known code reads a Status and then one result type, in that order, and
                // checks that nothing is left before acting.
                when (code) {
                    1 -> {
                        // Parcelables are read in the order the sender wrote them: Status always
                        // comes first.
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultM.CREATOR) as ResultM
                        // Runs before the callback, so a parcel with extra bytes fails with
                        // BadParcelableException and the callback is never invoked.
                        checkFullyConsumed(data)
                        // Codes 1, 7, 9 and 10 reach a callback (M, F, C, R) and report the
                        // transaction as handled.
                        callback.onResultM(status, result)
                        true
                    }

                    2 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultQ.CREATOR) as ResultQ
                        checkFullyConsumed(data)
                        // Codes 2 to 6, 8 and 11 to 15 still read and check the whole parcel, then
                        // throw UnsupportedOperationException instead of returning.
                        throw UnsupportedOperationException()
                    }

                    3 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultE.CREATOR) as ResultE
                        checkFullyConsumed(data)
                        throw UnsupportedOperationException()
                    }

                    4 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultN.CREATOR) as ResultN
                        checkFullyConsumed(data)
                        throw UnsupportedOperationException()
                    }

                    5 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultP.CREATOR) as ResultP
                        checkFullyConsumed(data)
                        throw UnsupportedOperationException()
                    }

                    6 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultG.CREATOR) as ResultG
                        checkFullyConsumed(data)
                        throw UnsupportedOperationException()
                    }

                    7 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultF.CREATOR) as ResultF
                        checkFullyConsumed(data)
                        callback.onResultF(status, result)
                        true
                    }

                    8 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultO.CREATOR) as ResultO
                        checkFullyConsumed(data)
                        throw UnsupportedOperationException()
                    }

                    9 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultC.CREATOR) as ResultC
                        checkFullyConsumed(data)
                        callback.onResultC(status, result)
                        true
                    }

                    10 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultR.CREATOR) as ResultR
                        checkFullyConsumed(data)
                        callback.onResultR(status, result)
                        true
                    }

                    11 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultD.CREATOR) as ResultD
                        checkFullyConsumed(data)
                        throw UnsupportedOperationException()
                    }

                    12 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultL.CREATOR) as ResultL
                        checkFullyConsumed(data)
                        throw UnsupportedOperationException()
                    }

                    13 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultJ.CREATOR) as ResultJ
                        checkFullyConsumed(data)
                        throw UnsupportedOperationException()
                    }

                    14 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultI.CREATOR) as ResultI
                        checkFullyConsumed(data)
                        throw UnsupportedOperationException()
                    }

                    15 -> {
                        val status = ParcelUtils.createParcelable(data, Status.CREATOR) as Status
                        val result = ParcelUtils.createParcelable(data, ResultA.CREATOR) as ResultA
                        checkFullyConsumed(data)
                        throw UnsupportedOperationException()
                    }

                    else ->
                        false
                }
            }
        }
    }

    /**
     * Hooks for kinds 1, 2 and 0, in that order; each returns whether it handled the code. They
     * are called only after the interface token has been checked.
     */
    public abstract fun handleLegacyTransact(data: Parcel, code: Int): Boolean
    public abstract fun handleTransactTwo(code: Int, data: Parcel, reply: Parcel?): Boolean
    public abstract fun handleTransactThree(code: Int, data: Parcel, reply: Parcel?): Boolean

    /**
     * Hook for kind 3; the default returns false, so every non-system code is reported as
     * unhandled.
     */
    public open fun onExtraTransact(
        code: Int,
        data: Parcel,
        reply: Parcel?
    ): Boolean = false

    public companion object {
        @JvmStatic
        public fun checkFullyConsumed(parcel: Parcel) {
            // `dataAvail` is the number of bytes between the read position and the end of the
            // data; 0 means the decoder read everything.
            val bytesLeft = parcel.dataAvail()
            if (bytesLeft > 0) {
                // The prefix is 45 characters, so the capacity fits the message exactly: for 12
                // unread bytes it is 45 + 2 = 47, and the text ends "unread size: 12".
                val sb = StringBuilder(
                    45 + bytesLeft.toString().length
                )
                    .append("Parcel data not fully consumed, unread size: ")
                    .append(bytesLeft)
                val err = sb.toString()
                // Rejects the whole transaction so that an extended or misaligned payload is not
                // silently accepted.
                throw BadParcelableException(err)
            }
        }
    }
}
