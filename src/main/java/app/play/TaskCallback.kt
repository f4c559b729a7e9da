/*
 * Passes the result of a Google Play services Task to the callback k. Success goes to k.b and
 * failure goes to k.c with an error code, a message and null. onComplete uses modes 1 and 2, which
 * act the same. They report the task's result, or the "firebase_crashlytics" code with the
 * exception message, or a fixed text when there is no exception. Every other completion mode
 * reports b(null). onFailure maps modes 4 to 12 to their own codes, and any other mode reports
 * FAILED_TO_GET_SCORE, the same as mode 12.
 */
package app.play

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import Fd.k
import app.image.AuthFailureReason
import app.util.toErrorId

class TaskCallback(
    val callback: k,
    val mode: Int
) : OnCompleteListener<Any>, OnFailureListener {

    override fun onComplete(task: Task<Any>) {
        when (mode) {
            // Mode 0 reports null no matter whether the task succeeded.
            0 -> callback.b(null)
            1 -> if (task.isSuccessful) {
                callback.b(task.result)
            } else {
                val exception = task.exception
                // When the task carries no exception, the fixed text is sent instead.
                callback.c("firebase_crashlytics", if (exception != null) exception.message else "An unknown error occurred", null)
            }
            2 -> {
                if (task.isSuccessful) {
                    callback.b(task.result)
                } else {
                    val exception = task.exception
                    callback.c("firebase_crashlytics", if (exception != null) exception.message else "An unknown error occurred", null)
                }
            }
            else -> callback.b(null)
        }
    }

    override fun onFailure(exception: Exception) {
        when (mode) {
            4 -> {
                // Mode 4 sends exception.message, which may be null.
                callback.c("AGE_SIGNAL_ERROR", exception.message, null)
            }
            5 -> callback.c(AuthFailureReason.FAILED_TO_INCREMENT_ACHIEVEMENTS.toErrorId(), exception.localizedMessage, null)
            6 -> callback.c(AuthFailureReason.FAILED_TO_SEND_ACHIEVEMENT.toErrorId(), exception.localizedMessage, null)
            7 -> callback.c(AuthFailureReason.FAILED_TO_GET_ACHIEVEMENTS_LIST.toErrorId(), exception.localizedMessage, null)
            8 -> callback.c(AuthFailureReason.FAILED_TO_SHOW_ACHIEVEMENTS.toErrorId(), exception.localizedMessage, null)
            9 -> callback.c(AuthFailureReason.FAILED_TO_GET_PLAYER_PROFILE_IMAGE.toErrorId(), exception.localizedMessage, null)
            // Only mode 10 falls back to an empty string, so its message is never null. Other
            // modes pass localizedMessage as it is.
            10 -> callback.c(AuthFailureReason.FAILED_TO_GET_AUTH_CODE.toErrorId(), exception.message ?: "", null)
            11 -> callback.c(AuthFailureReason.FAILED_TO_SEND_SCORE.toErrorId(), exception.localizedMessage, null)
            12 -> callback.c(AuthFailureReason.FAILED_TO_GET_SCORE.toErrorId(), exception.localizedMessage, null)
            else -> callback.c(AuthFailureReason.FAILED_TO_GET_SCORE.toErrorId(), exception.localizedMessage, null)
        }
    }

}
