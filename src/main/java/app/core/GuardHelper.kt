package app.core

import android.content.Context

/** Result of the startup check. */
sealed interface GuardOutcome

/** The check passed; value is the error code to show, if any. */
class GuardPassed(val value: Int?) : GuardOutcome

/** The check is not done yet; flag is the checked state to show. */
class GuardPending(val flag: Boolean?) : GuardOutcome

object GuardHelper {
    fun check(context: Context): GuardOutcome {
        TODO("licence: the startup check")
    }

    fun scheduleDailyCheck(context: Context) {
        DailyGuardCheck.schedule(context)
    }
}

object EnvCheck {
    fun canSkipStartupCheck(context: Context): Boolean {
        TODO("licence: whether the startup check may be skipped")
    }
}
