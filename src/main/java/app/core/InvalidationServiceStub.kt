/*
 * Serves the binder side of Room's multi-instance invalidation service. Clients register a
 * callback under a name, unregister it, and report changed tables, which are passed on to every
 * other client with the same name. InvalidationServiceState holds the shared client table, and
 * every read or write of it happens while holding its callbackList's monitor, so calls on
 * different binder threads see one consistent set of ids and names. Callbacks from other processes
 * are wrapped in InvalidationCallbackProxy, which sends the table list back as a one-way
 * transaction.
 */
package app.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteCallbackList
import android.os.RemoteException
import androidx.room.IMultiInstanceInvalidationCallback as InvalidationCallback
import androidx.room.IMultiInstanceInvalidationService as InvalidationServiceInterface

class InvalidationServiceStub(val service: InvalidationServiceState) :
    Binder(),
    IInterface {
    init {
        attachInterface(this, InvalidationServiceInterface.DESCRIPTOR)
    }

    override fun asBinder(): IBinder {
        return this
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val descriptor = InvalidationServiceInterface.DESCRIPTOR
        // Only user call codes check the interface token; system codes such as
        // INTERFACE_TRANSACTION pass without one.
        if (code in IBinder.FIRST_CALL_TRANSACTION..IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor)
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString(descriptor)
            return true
        }
        when (code) {
            1 -> {
                val binder = data.readStrongBinder()
                var callback: InvalidationCallback? = null
                if (binder != null) {
                    // A callback living in this same process is used directly; one in another
                    // process is reached through a proxy around its binder.
                    val iInterface = binder.queryLocalInterface(InvalidationCallback.DESCRIPTOR)
                    callback = if (iInterface != null && iInterface is InvalidationCallback) {
                        iInterface
                    } else {
                        val fe = InvalidationCallbackProxy()
                        fe.remote = binder
                        fe
                    }
                }
                val name = data.readString()
                val clientCallback = callback!!
                var clientId = 0
                // A null name skips registration, and the reply carries id 0.
                if (name != null) {
                    synchronized(service.callbackList) {
                        // The id is taken first and given back if register refuses the callback:
                        // with maxClientId 4 the attempt uses 5, and a refusal resets it to 4 and
                        // replies 0.
                        val newId = service.maxClientId + 1
                        service.maxClientId = newId
                        if (service.callbackList.register(clientCallback, newId)) {
                            service.clientNames.put(newId, name)
                            clientId = newId
                        } else {
                            service.maxClientId--
                        }
                    }
                }
                reply!!.writeNoException()
                reply.writeInt(clientId)
                return true
            }

            2 -> {
                val binder = data.readStrongBinder()
                var callback: InvalidationCallback? = null
                if (binder != null) {
                    val iInterface = binder.queryLocalInterface(InvalidationCallback.DESCRIPTOR)
                    callback = if (iInterface != null && iInterface is InvalidationCallback) {
                        iInterface
                    } else {
                        val fe = InvalidationCallbackProxy()
                        fe.remote = binder
                        fe
                    }
                }
                val clientId = data.readInt()
                val clientCallback = callback!!
                synchronized(service.callbackList) {
                    // The callback is unregistered by identity and the name is removed by the id
                    // the client sends; an unknown id leaves the names untouched.
                    service.callbackList.unregister(clientCallback)
                    service.clientNames.remove(clientId)
                }
                reply!!.writeNoException()
                return true
            }

            3 -> {
                val senderId = data.readInt()
                val tables = data.createStringArray()!!
                synchronized(service.callbackList) {
                    val senderName = service.clientNames[senderId]
                    // A sender id with no name, such as one already unregistered, causes no
                    // broadcast.
                    if (senderName != null) {
                        val count = service.callbackList.beginBroadcast()
                        for (i in 0 until count) {
                            try {
                                val cookie =
                                    service.callbackList.getBroadcastCookie(i) as Int
                                val clientName = service.clientNames[cookie]
                                // Skips the sender itself and any client registered under a
                                // different name, so only other instances with the same name are
                                // told.
                                if (senderId == cookie || senderName != clientName) {
                                    continue
                                } else {
                                    try {
                                        val item =
                                            service.callbackList.getBroadcastItem(i) as InvalidationCallback
                                        item.onInvalidation(tables)
                                    } catch (e: RemoteException) {
                                        // 单个回调失败时忽略
                                    }
                                }
                            } catch (e: Throwable) {
                                // beginBroadcast must be paired with finishBroadcast, so an
                                // unexpected error still closes the broadcast before it
                                // propagates.
                                service.callbackList.finishBroadcast()
                                throw e
                            }
                        }
                        service.callbackList.finishBroadcast()
                    }
                }
            }

            else -> return super.onTransact(code, data, reply, flags)
        }
        // Code 3 writes nothing to the reply, while the other handled codes first write a
        // no-exception header.
        return true
    }
}

/** The clients of the multi-instance invalidation service: the last id given, each id's name, the callbacks. */
class InvalidationServiceState {
    /**
     * The last id handed out; ids start at 1, so 0 in a reply means registration did not happen.
     */
    var maxClientId = 0
    val clientNames = mutableMapOf<Int, String>()
    /**
     * Each callback is registered with its client id as cookie, which the broadcast uses to look
     * up that client's name.
     */
    val callbackList = RemoteCallbackList<InvalidationCallback>()
}

/** Calls a callback in another process through its binder. */
class InvalidationCallbackProxy : InvalidationCallback {
    var remote: IBinder? = null

    override fun asBinder(): IBinder? = remote

    override fun onInvalidation(tables: Array<String>?) {
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken(InvalidationCallback.DESCRIPTOR)
            data.writeStringArray(tables)
            // Call code 1 with a null reply and FLAG_ONEWAY returns without waiting for the client
            // to handle it; the parcel is recycled whether or not transact throws.
            remote!!.transact(1, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
