/*
 * Packs several unrelated one-argument callbacks into one class, where the kind fixed at
 * construction picks the branch of invoke that runs and how target is cast. The branches cover
 * toString helpers for collections and map entries, an int adapter, a Bundle key check, and
 * rebuilding a NavControllerState from a saved Bundle. Others choose a SizeTransform for an
 * animated navigation change, resolve a back stack entry through an EntryNavigator, or release a
 * ResourceHandle. Each kind must be paired with the target type its branch casts to, or invoke
 * fails with a ClassCastException.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DispatchLambda(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * A plain function gets kind 10, which falls to the else branch and calls it with no argument.
     */
    constructor(target: () -> Any?) : this(target as Any?, 10)

    /**
     * Uses kind 6, so invoke treats its argument as a NavBackStackEntry and the navigator as
     * target.
     */
    constructor(navigator: EntryNavigator, options: Any?) : this(navigator as Any?, 6)

    override fun invoke(o: Any?): Any? {
        when (kind) {
            // Comparing by identity lets a collection that holds itself print a marker instead of
            // calling its own toString again.
            0 -> return if (o === target) "(this Collection)" else o.toString()
            1 -> {
                val entry = o as Map.Entry<*, *>
                return ReadOnlyMap.entryToString(target as ReadOnlyMap, entry)
            }
            2 -> {
                // Any Number is narrowed with toInt, so 3.9 reaches target as 3.
                val intValue = (o as Number).toInt()
                return (target as (Int) -> Any?)(intValue)
            }
            3 -> {
                val s1 = o as String
                val a = (target as Ref.ObjectRef<*>).element
                // True when the ref holds no Bundle yet or the Bundle lacks key s1; the element is
                // read on each call, so later writes to the ref are seen.
                return a == null || !(a as Bundle).containsKey(s1)
            }
            4 -> {
                val bundle = o as Bundle?
                val controllerState = NavControllerState(target as Context)
                if (bundle != null) {
                    // The class loader is set before any Parcelable array is read, so the saved
                    // entries unmarshal with the app's classes.
                    bundle.classLoader = controllerState.context.classLoader
                    controllerState.savedNavigatorState = bundle.getBundle("android-support-nav:controller:navigatorState")
                    controllerState.savedBackStack = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val n: LinkedHashMap<Any, Any> = controllerState.backStackStates
                    // Cleared first so states from an earlier restore don't mix with the saved
                    // ones.
                    n.clear()
                    val intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (intArray != null && stringArrayList != null) {
                        var i = 0
                        var i1 = 0
                        val length = intArray.size
                        // Pairs the two arrays by position: ids [3, 7] with names ["a", "b"] map 3
                        // to "a" and 7 to "b".
                        while (i < length) {
                            val integer = Integer.valueOf(intArray[i])
                            controllerState.backStackIds.put(integer, stringArrayList[i1])
                            i++
                            i1++
                        }
                    }
                    val stringArrayList1 = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stringArrayList1 != null) {
                        for (s1 in stringArrayList1) {
                            // Each listed name has its own key with the name as suffix; a name
                            // whose array is absent is skipped.
                            val parcelableArray: Array<Parcelable>? = bundle.getParcelableArray("android-support-nav:controller:backStackStates:$s1")
                            if (parcelableArray != null) {
                                val r = ArrayDeque<Any>(parcelableArray.size)
                                val h1: Iterator<Parcelable> = parcelableArray.iterator()
                                while (h1.hasNext()) {
                                    // Each element is kept as the saved entry state it was
                                    // written as.
                                    val parcelable = h1.next()
                                    r.addLast(parcelable)
                                }
                                n[s1] = r
                            }
                        }
                    }
                    controllerState.deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                return controllerState
            }
            5 -> {
                val segment = o as AnimatedContentTransitionScope<*>
                val destination = (segment.targetState as NavBackStackEntry).destination as ComposeDestination
                // The hierarchy starts at the target destination and then climbs through its
                // parents, so the nearest destination with a transform wins over its enclosing
                // graphs.
                val iterator = destination.hierarchy.iterator()
                var transform: SizeTransform? = null
                // 第一个给出非空 SizeTransform 的目的地生效
                while (iterator.hasNext()) {
                    val dk1 = iterator.next()
                    transform = if (dk1 is ComposeDestination) {
                        dk1.sizeTransform?.invoke(segment) as SizeTransform?
                    } else {
                        null
                    }
                    if (transform != null) break
                }
                // The target function, if given, is the fallback when no destination in the chain
                // supplies a transform.
                if (transform == null) {
                    val oc = target as ((Any?) -> Any?)?
                    if (oc != null) {
                        return oc.invoke(segment) as SizeTransform?
                    }
                }
                return transform
            }
            6 -> {
                val mj = o as NavBackStackEntry
                val b2 = mj.destination ?: return null
                mj.arguments
                val ck = target as EntryNavigator
                // A null result from navigate drops the entry, and the same destination gives back
                // the original entry unchanged.
                val dk1 = ck.navigate(b2)
                return if (dk1 != null) {
                    if (dk1 == b2) {
                        mj
                    } else {
                        val qj1 = ck.state()
                        // A different destination gets a new entry whose arguments are the old
                        // ones merged with that destination's defaults, created with the
                        // controller's context, host lifecycle state and view model.
                        val arguments = dk1.addInDefaultArgs(mj.arguments)
                        val h1 = qj1.controller
                        NavBackStackEntry.create(h1.context, dk1, arguments, h1.hostLifecycleState(), h1.viewModel)
                    }
                } else {
                    null
                }
            }
            // Kinds 7 and 8 behave alike, printing the receiver itself as "(this)".
            7 -> return if (o !== target) o.toString() else "(this)"
            8 -> return if (o !== target) o.toString() else "(this)"
            9 -> {
                val e = o as Throwable
                (target as ResourceHandle).release()
                return Unit
            }
            else -> {
                // Any kind outside 0 to 9, including the 10 set by the function constructor, ends
                // here and ignores the argument.
                return (target as () -> Any?)()
            }
        }
    }
}
