package app.core

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import androidx.room.MultiInstanceInvalidationService

class InvalidationServiceStub(val service: MultiInstanceInvalidationService) :
    Binder(),
    InvalidationServiceInterface {
    init {
        // Attaching lets an in-process queryLocalInterface return this object directly instead of
        // a proxy.
        attachInterface(this, InvalidationServiceInterface.DESCRIPTOR)
    }

    override fun asBinder(): IBinder {
        return this
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val descriptor = InvalidationServiceInterface.DESCRIPTOR
        // Codes in the user range 1..0xFFFFFF must carry the interface token. System codes skip
        // the check.
        if (code in 1..16777215) {
            data.enforceInterface(descriptor)
        }
        // This matches IBinder.INTERFACE_TRANSACTION, which is answered with the descriptor.
        if (code == 1598968902) {
            reply!!.writeString(descriptor)
            return true
        }
        when (code) {
            1 -> {
                val binder = data.readStrongBinder()
                var callback: InvalidationCallback? = null
                if (binder != null) {
                    val iInterface = binder.queryLocalInterface(InvalidationCallback.DESCRIPTOR)
                    // A local callback is used as is; a remote binder is wrapped in a proxy.
                    callback = if (iInterface != null && iInterface is InvalidationCallback) {
                        iInterface
                    } else {
                        val fe = InvalidationCallbackProxy()
                        fe.remote = binder
                        fe
                    }
                }
                val str = data.readString()
                val clientId = callback!!
                var clientId2 = 0
                // A null name registers nothing, and the client receives id 0.
                if (str != null) {
                    synchronized(service.c) {
                        // The id is taken under the lock. If register refuses the callback, the
                        // counter is rolled back and 0 is returned.
                        val i3 = service.a + 1
                        service.a = i3
                        if (service.c.register(clientId, i3)) {
                            // The name is stored under the id so broadcasts can find clients with
                            // the same name.
                            service.b.put(i3, str)
                            clientId2 = i3
                        } else {
                            service.a--
                        }
                    }
                }
                reply!!.writeNoException()
                reply.writeInt(clientId2)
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
                val readInt = data.readInt()
                val clientCallback = callback!!
                synchronized(service.c) {
                    // Unregistering and removing the id happen under one lock, so a broadcast
                    // never sees one without the other.
                    service.c.unregister(clientCallback)
                    service.b.remove(readInt)
                }
                reply!!.writeNoException()
                return true
            }

            // Forwards the invalidated table names to other clients with the same name as the
            // sender. An unknown sender id sends nothing.
            3 -> {
                val readInt = data.readInt()
                val createStringArray = data.createStringArray()!!
                synchronized(service.c) {
                    val str = service.b[readInt]
                    if (str != null) {
                        // beginBroadcast must be paired with finishBroadcast. Any other throwable
                        // closes the broadcast before it is rethrown.
                        val beginBroadcast = service.c.beginBroadcast()
                        for (i3 in 0 until beginBroadcast) {
                            try {
                                val cookie =
                                    service.c.getBroadcastCookie(i3) as Int
                                val i4 = cookie
                                val str2 = service.b[cookie]
                                // Skips the sender itself and clients registered under a different
                                // name.
                                if (readInt == i4 || str != str2) {
                                    continue
                                } else {
                                    try {
                                        val item =
                                            service.c.getBroadcastItem(i3) as InvalidationCallback
                                        item.onInvalidation(createStringArray)
                                    } catch (e: RemoteException) {
                                        // 单个回调失败时忽略
                                    }
                                }
                            } catch (e: Throwable) {
                                service.c.finishBroadcast()
                                throw e
                            }
                        }
                        service.c.finishBroadcast()
                    }
                }
            }

            else -> return super.onTransact(code, data, reply, flags)
        }
        return true
    }
}
