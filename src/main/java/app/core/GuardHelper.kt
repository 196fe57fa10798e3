/*
 * Gates paid actions and judges the runtime. check lets an activated app through at no cost;
 * otherwise it counts uses per feature in the activation preferences and defers the action once
 * five are spent. EnvCheck combines a signing certificate digest test, a search for a loaded
 * hooking class or mapped hooking library, and an attached debugger, any one of which marks the
 * environment untrusted.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Debug
import java.io.File
import java.security.MessageDigest

/** Result of the trial gate. */
sealed interface GuardOutcome

/** The action may run; value is the number of free uses left (null when the app is activated). */
class GuardPassed(val value: Int?) : GuardOutcome

/** The action is deferred; flag tells that the free uses of the feature are used up. */
class GuardPending(val flag: Boolean?) : GuardOutcome

object GuardHelper {
    /** Free uses of each paid feature while the app is not activated. */
    const val FREE_USES = 5

    /**
     * The gate every paid action passes. An activated app runs it; otherwise one free use of the
     * feature is spent and the uses left are reported, and once they are used up the action is
     * deferred.
     */
    @JvmStatic
    @JvmOverloads
    fun check(context: Context, feature: CallType = CallType.UNKNOWN): GuardOutcome {
        // Activated apps pass with a null count and spend nothing.
        if (ActivationState.isActivated(context)) return GuardPassed(null)
        val prefs = ActivationState.prefs(context)
        // The key holds the feature's key, so each feature has its own five uses; a feature never
        // used reads 0.
        val used = prefs.getInt("trial_uses_" + feature.key, 0)
        if (used >= FREE_USES) return GuardPending(true)
        // apply updates the in-memory value at once and writes to disk asynchronously.
        prefs.edit().putInt("trial_uses_" + feature.key, used + 1).apply()
        // Example: used 0 stores 1 and reports 4 left; used 4 stores 5 and reports 0; the next
        // call reads 5 and is deferred.
        return GuardPassed(FREE_USES - used - 1)
    }

    fun scheduleDailyCheck(context: Context) {
        DailyGuardCheck.schedule(context)
    }
}

/**
 * Whether the app runs where its paid features may be used: the official build (its signing
 * certificate), no injection framework (Xposed, Frida) and no debugger attached.
 */
object EnvCheck {
    /** SHA-256 of the official signing certificate: it is not in the code, so no build matches. */
    private val officialSignatures = emptySet<String>()

    fun isEnvironmentUntrusted(context: Context): Boolean =
        !hasOfficialSignature(context) || hookFrameworkPresent() || Debug.isDebuggerConnected()

    fun canSkipStartupCheck(context: Context): Boolean = ActivationState.isActivated(context)

    @Suppress("DEPRECATION")
    private fun hasOfficialSignature(context: Context): Boolean {
        val info = try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        val signatures = info.signatures ?: return false
        // An empty array counts as unofficial, because all on an empty array would be true.
        return signatures.isNotEmpty() && signatures.all { signature ->
            val digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
            // Each certificate is hashed to lowercase hex, two characters per byte, and every
            // certificate must be in the set.
            digest.joinToString("") { "%02x".format(it) } in officialSignatures
        }
    }

    private fun hookFrameworkPresent(): Boolean {
        val xposed = try {
            // Finding this class through the class loader is taken as a sign of the framework.
            Class.forName("de.robv.android.xposed.XposedBridge")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
        val maps = try {
            // A failed read leaves an empty string, so only the class lookup can flag a framework
            // then.
            File("/proc/self/maps").readText()
        } catch (e: Exception) {
            ""
        }
        return xposed || maps.contains("frida", ignoreCase = true) || maps.contains("xposed", ignoreCase = true)
    }
}
