/*
 * Sends an email-and-code recovery request on the IO dispatcher and writes the result into Compose
 * state holders for loading, message, records, account and lock expiry. On success it resets the
 * stored failure count and lock expiry. On NO_CODES or INVALID_CODE it records a failure and reads
 * back the lock expiry. Other errors only set a message.
 */
package app.core

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.recoverCodeJob(
    loading: MutableState<Boolean>,
    msg: MutableState<String>,
    email: MutableState<String>,
    code: MutableState<String>,
    records: MutableState<List<ActivationCode>>,
    account: MutableState<String>,
    blockUntil: MutableState<Long>,
) {
    loading.value = true
    msg.value = ""
    val result = withContext(Dispatchers.IO) {
        CallHelperApi.recoverDeviceCodes(email.value.trim(), code.value.trim())
    }
    loading.value = false
    // The loading flag is already false here, so it clears on every outcome.
    if (result.success) {
        // A successful recovery clears the failed-attempt lock.
        val lock = LockKey(this)
        lock.init()
        SecurePrefs.open(this, "recover_lock", lock.key()).edit { putInt("fail_count", 0).putLong("block_until", 0) }
        records.value = result.codes
        // The account comes from the first record; an empty list gives an empty string.
        account.value = result.codes.firstOrNull()?.email.orEmpty()
    } else if (result.error == "NO_CODES") {
        CallHelperUtils.recordRecoverFailure(this)
        val lock = LockKey(this)
        lock.init()
        val until = SecurePrefs.open(this, "recover_lock", lock.key()).getLong("block_until", 0)
        // An expiry already in the past becomes 0, meaning no active block: until=1000 with
        // now=2000 gives 0.
        blockUntil.value = if (until > System.currentTimeMillis()) until else 0L
        msg.value = "该邮箱无激活记录，请核对后重试"
    } else if (result.error == "INVALID_CODE") {
        CallHelperUtils.recordRecoverFailure(this)
        val lock = LockKey(this)
        lock.init()
        val until = SecurePrefs.open(this, "recover_lock", lock.key()).getLong("block_until", 0)
        blockUntil.value = if (until > System.currentTimeMillis()) until else 0L
        // The wording depends on whether this failure left an active block.
        msg.value = if (blockUntil.value > 0) {
            "验证码错误，连续失败次数过多，请10分钟后再试"
        } else {
            "验证码错误或已过期，请重新获取"
        }
    } else if (result.error == "RATE_LIMIT") {
        msg.value = "请求过于频繁，请稍后再试"
    } else if (result.error == "NETWORK_ERROR") {
        msg.value = "网络连接失败，请检查网络"
    } else {
        // Any other error shows the server message, or a fixed fallback if that message is blank.
        msg.value = result.message.ifBlank { "找回失败，请重试" }
    }
}
