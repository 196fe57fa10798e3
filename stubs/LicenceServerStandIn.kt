// Stand-in (stubs/) for the licence server, whose address the code doesn't give. It refuses every
// request: activation and validation answer INVALID_CODE, code recovery answers NO_CODES, and
// nothing is stored, so no code ever activates the app.

package app.core

import android.content.Context

class ActivationResult(val success: Boolean, val errorCode: String?, val errorMessage: String)

class EntitlementResult(val success: Boolean, val errorCode: String?)

class RecoverResult(val success: Boolean, val codes: List<ActivationCode>, val error: String, val message: String)

object ActivationApi {
    fun activate(context: Context, code: String): ActivationResult =
        ActivationResult(false, "INVALID_CODE", "")
}

object EntitlementStore {
    fun validateAndSave(context: Context, code: String, productId: String = ""): EntitlementResult =
        EntitlementResult(false, "INVALID_CODE")
}

object CallHelperApi {
    fun recoverDeviceCodes(email: String, code: String): RecoverResult =
        RecoverResult(false, emptyList(), "NO_CODES", "")
}
