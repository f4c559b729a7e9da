/*
 * Collects view, Compose and serialization helpers. These cover tinting and accessibility for a
 * text input layout's icon, clickable modifier builders, a scale-type lookup, error id and message
 * tables for each failure reason, reflective field reading, cursor column lookup, and view alpha
 * and flag access with fallbacks. Both tint methods share one recipe: they append the icon's
 * drawable state to the layout's and pick the color for that combined state. The alpha flag and
 * the reflected flags field live in companion fields, so after a failure every later call takes
 * the fallback. Both polymorphic serialization helpers end by throwing.
 */
package app.util

import I.H_2
import L.Y_2
import L.u_2
import L.v_2
import L.w_2
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import app.view.animation.O_2
import app.image.AuthFailureReason
import java.lang.reflect.Field
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.util.Arrays
import kotlin.jvm.internal.TypeIntrinsics
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.encoding.Encoder
import u0.q_2
import uf.Z_2
import v3.F_2
import z.N_2
import z.o_2

/**
 * Lets call sites write reason.toErrorId() by delegating to the companion's table.
 */
fun AuthFailureReason.toErrorId(): String = ViewUtils.toErrorId(this)

abstract class ViewUtils {
    companion object {
        /**
         * Starts true and becomes false after the first NoSuchMethodError from F_2. From then on,
         * alpha calls go straight to the View accessors.
         */
        var alphaApiAvailable = true
        /**
         * Holds the reflected field once it is fetched. It stays null when the lookup failed,
         * which makes setViewFlagsRaw do nothing.
         */
        var viewFlagsField: Field? = null
        /**
         * Set after the first lookup attempt, whether it succeeded or failed, so a failed lookup
         * is not retried.
         */
        var viewFlagsFieldFetched = false

        // Compiled composable: registers a disposable effect keyed on the interaction source.
        fun applyPressEffect(
            interactionSource: B.i_2,
            pressedInteraction: Y_2,
            composer: v_2,
            changed: Int
        ) {
            composer.R(1761107222)
            // The body is skipped through composer.K when the bit test on changed equals 18 and
            // composer.w() is true. Otherwise the else branch runs the body.
            if ((((if (composer.e(interactionSource)) 4 else 2) or changed) and 0x5b) == 18 && composer.w()) {
                composer.K()
            } else {
                composer.Q(511388516)
                val keysChanged = composer.e(pressedInteraction) or composer.e(interactionSource)
                var effect: Any? = composer.y()
                // A new z.j_2 is built and stored only when either key changed or the slot holds
                // L.i_2.a. Otherwise the object cached by composer.y is reused, so the effect
                // keeps its identity across recompositions.
                if (keysChanged || effect === L.i_2.a) {
                    effect = z.j_2(pressedInteraction, interactionSource, 0)
                    composer.b0(effect)
                }
                composer.p(false)
                w_2.b(interactionSource, effect as Re.e_2<Any?, Any?>, composer)
            }
            // When there is no restart scope the method returns here. Otherwise the scope receives
            // an H_2 built from the same arguments.
            val scope = composer.r() ?: return
            scope.d = H_2(interactionSource, pressedInteraction, changed, 7)
        }

        /**
         * Mutates the drawable before tinting, so the tint does not spread to other drawables
         * sharing its state. A null or stateless list is applied as is. A stateful list is reduced
         * to the single color for the combined state: a layout state of [focused] and an icon
         * state of [pressed] give [focused, pressed].
         */
        fun tintEndIcon(
            textInputLayout: TextInputLayout,
            imageView: CheckableImageButton,
            colorStateList: ColorStateList?,
            porterDuffMode: PorterDuff.Mode?
        ) {
            var drawable: Drawable? = imageView.drawable
            if (drawable != null) {
                drawable = drawable.mutate()
                if (colorStateList == null || !colorStateList.isStateful) {
                    drawable.setTintList(colorStateList)
                } else {
                    val layoutDrawableState = textInputLayout.drawableState
                    val iconDrawableState = imageView.drawableState
                    val combined = Arrays.copyOf(
                        layoutDrawableState,
                        layoutDrawableState.size + iconDrawableState.size
                    )
                    System.arraycopy(
                        iconDrawableState,
                        0,
                        combined,
                        layoutDrawableState.size,
                        iconDrawableState.size
                    )
                    drawable.setTintList(
                        ColorStateList.valueOf(
                            colorStateList.getColorForState(
                                combined,
                                colorStateList.defaultColor
                            )
                        )
                    )
                }
                // A null mode leaves the drawable's current tint mode unchanged.
                if (porterDuffMode != null) {
                    drawable.setTintMode(porterDuffMode)
                }
            }
            // Resets the image only when mutate returned a different object. With no drawable both
            // sides are null and nothing changes.
            if (imageView.drawable !== drawable) {
                imageView.setImageDrawable(drawable)
            }
        }

        /**
         * Chains an o_2 built from every argument onto modifier through Te.a_2.k. Only enabled and
         * label have defaults.
         */
        fun clickableImpl(
            modifier: W.j_2,
            interactionSource: B.i_2,
            indication: N_2?,
            enabled: Boolean = true,
            label: String? = null,
            role: u0.e_2?,
            onClick: Re.a_2<Any?>
        ): W.j_2 {
            return Te.a_2.k(
                modifier,
                o_2(onClick, enabled, interactionSource, indication, label, role)
            )
        }

        // Bit 2 of the mask drops the label, bit 4 drops the role.
        fun clickableCta(
            modifier: W.j_2,
            role: u0.e_2?,
            onClick: Re.a_2<Any?>,
            defaults: Int
        ): W.j_2 {
            // Example: defaults 6 clears both, so u_2 receives a null label and a null role.
            // Defaults 0 keeps "CTA" and the given role.
            val label = if ((defaults and 2) != 0) null else "CTA"
            val resolvedRole = if ((defaults and 4) != 0) null else role
            return Te.a_2.k(modifier, u_2(label, resolvedRole, onClick, 2))
        }

        /**
         * Values 0 to 3 and 5 to 6 map to the listed types. Any other value, including 4 and
         * negatives, falls back to CENTER.
         */
        fun scaleTypeFor(value: Int): ImageView.ScaleType {
            return when (value) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        /**
         * Only the encoder's charset is used; its state and error settings are not. The full-range
         * case skips the substring copy, and an out-of-range start or end makes substring throw.
         */
        fun encodeRange(
            encoder: CharsetEncoder,
            text: String,
            start: Int,
            end: Int
        ): ByteArray {
            return if (start == 0 && end == text.length) {
                text.toByteArray(encoder.charset())
            } else {
                text.substring(start, end).toByteArray(encoder.charset())
            }
        }

        /**
         * The when has no else, so every constant must have a case for it to compile. Each id is
         * the lower-case constant name except two: FAILED_TO_GET_ACHIEVEMENTS_LIST gives
         * failed_to_load_achievements, and PLAYER_NOT_AUTHENTICATED gives not_authenticated.
         */
        fun toErrorId(reason: AuthFailureReason): String {
            return when (reason) {
                AuthFailureReason.FAILED_TO_SEND_SCORE -> "failed_to_send_score"
                AuthFailureReason.FAILED_TO_GET_SCORE -> "failed_to_get_score"
                AuthFailureReason.FAILED_TO_SEND_ACHIEVEMENT -> "failed_to_send_achievement"
                AuthFailureReason.FAILED_TO_SHOW_ACHIEVEMENTS -> "failed_to_show_achievements"
                AuthFailureReason.FAILED_TO_INCREMENT_ACHIEVEMENTS -> "failed_to_increment_achievements"
                AuthFailureReason.FAILED_TO_GET_ACHIEVEMENTS_LIST -> "failed_to_load_achievements"
                AuthFailureReason.FAILED_TO_AUTHENTICATE -> "failed_to_authenticate"
                AuthFailureReason.FAILED_TO_GET_AUTH_CODE -> "failed_to_get_auth_code"
                AuthFailureReason.NOT_SUPPORTED_FOR_THIS_OS_VERSION -> "not_supported_for_this_os_version"
                AuthFailureReason.LEADERBOARD_NOT_FOUND -> "leaderboard_not_found"
                AuthFailureReason.FAILED_TO_GET_PLAYER_PROFILE_IMAGE -> "failed_to_get_player_profile_image"
                AuthFailureReason.PLAYER_NOT_AUTHENTICATED -> "not_authenticated"
                AuthFailureReason.FAILED_TO_SAVE_GAME -> "failed_to_save_game"
                AuthFailureReason.FAILED_TO_LOAD_GAME -> "failed_to_load_game"
                AuthFailureReason.FAILED_TO_GET_SAVED_GAMES -> "failed_to_get_saved_games"
                AuthFailureReason.FAILED_TO_DELETE_SAVED_GAME -> "failed_to_delete_saved_game"
                AuthFailureReason.FAILED_TO_LOAD_LEADERBOARD_SCORES -> "failed_to_load_leaderboard_scores"
            }
        }

        /**
         * Covers the same cases as toErrorId but gives readable text. Only the
         * PLAYER_NOT_AUTHENTICATED message tells the caller what to do, pointing at signIn().
         */
        fun toErrorMessage(reason: AuthFailureReason): String {
            return when (reason) {
                AuthFailureReason.FAILED_TO_SEND_SCORE -> "Failed to send the score"
                AuthFailureReason.FAILED_TO_GET_SCORE -> "Failed to get the score"
                AuthFailureReason.FAILED_TO_SEND_ACHIEVEMENT -> "Failed to send the achievement"
                AuthFailureReason.FAILED_TO_SHOW_ACHIEVEMENTS -> "Failed to show achievements"
                AuthFailureReason.FAILED_TO_INCREMENT_ACHIEVEMENTS -> "Failed to increment achievements"
                AuthFailureReason.FAILED_TO_GET_ACHIEVEMENTS_LIST -> "Failed to get the achievements list"
                AuthFailureReason.FAILED_TO_AUTHENTICATE -> "Failed to authenticate"
                AuthFailureReason.FAILED_TO_GET_AUTH_CODE -> "Failed to get authCode"
                AuthFailureReason.NOT_SUPPORTED_FOR_THIS_OS_VERSION -> "Not supported for this OS version"
                AuthFailureReason.LEADERBOARD_NOT_FOUND -> "Leaderboard not found"
                AuthFailureReason.FAILED_TO_GET_PLAYER_PROFILE_IMAGE -> "Failed to get player profile image"
                AuthFailureReason.PLAYER_NOT_AUTHENTICATED -> "Player not authenticated, Please make sure to call signIn() first"
                AuthFailureReason.FAILED_TO_SAVE_GAME -> "Failed to save game"
                AuthFailureReason.FAILED_TO_LOAD_GAME -> "Failed to load game"
                AuthFailureReason.FAILED_TO_GET_SAVED_GAMES -> "Failed to get saved games"
                AuthFailureReason.FAILED_TO_DELETE_SAVED_GAME -> "Failed to delete saved game"
                AuthFailureReason.FAILED_TO_LOAD_LEADERBOARD_SCORES -> "Failed to load leaderboard scores"
            }
        }

        // Always ends in a failure for a subtype that has no registered serializer.
        fun encodePolymorphic(
            serializer: PolymorphicSerializer<*>,
            encoder: Encoder,
            value: Any
        ) {
            encoder.serializersModule
            val baseClass = serializer.baseClass
            if (baseClass.isInstance(value)) {
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(null, 1)
            }
            val actualClass = value::class
            // Anonymous and local classes have no simpleName, so the class's toString is passed as
            // the name instead.
            Z_2.l(actualClass.simpleName ?: actualClass.toString(), baseClass)
            throw NullPointerException()
        }

        /**
         * Calls decoder.a() first, then reports the type string against the base class through
         * Z_2.l. The method never returns normally: it ends in a NullPointerException if Z_2.l
         * returns.
         */
        fun polymorphicDecodeFailure(
            serializer: PolymorphicSerializer<*>,
            decoder: tf.a_2,
            type: String
        ) {
            decoder.a()
            val baseClass = serializer.baseClass
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(null, 1)
            Z_2.l(type, baseClass)
            throw NullPointerException()
        }

        /**
         * Looks among clazz's declared fields and retries on the superclass after any failure,
         * which finds inherited private fields. Running past the root class gives null. Since
         * Throwable is caught, a field that exists but cannot be read also moves the search
         * upward. With a null target, an instance field read throws, so only static fields can be
         * returned.
         */
        fun getFieldValue(target: Any?, clazz: Class<*>, name: String): Any? {
            return try {
                val field = clazz.getDeclaredField(name).apply { isAccessible = true }
                field.get(target)
            } catch (error: Throwable) {
                val superclass = clazz.superclass ?: return null
                getFieldValue(target, superclass, name)
            }
        }

        /**
         * Follows the names in order, and each lookup starts from the runtime class of the
         * previous value. An empty path, or a null value partway through, gives null. Example: the
         * path ["a", "b"] reads target.a, then that object's b.
         */
        fun getFieldPath(target: Any?, path: Array<String>): Any? {
            if (path.isEmpty()) return null
            var current = target
            for (name in path) {
                current = getFieldValue(current, current!!.javaClass, name)
                if (current == null) return null
            }
            return current
        }

        /**
         * Tries the plain name, then the backquoted name, then, on API 25 and below, a suffix scan
         * of all column names. The first match wins, and no match throws with the available
         * columns listed.
         */
        fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
            var index = cursor.getColumnIndex(name)
            if (index < 0) {
                index = cursor.getColumnIndex("`$name`")
                if (index < 0) {
                    index = -1
                    // Older SQLite versions may report columns prefixed with their table name.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
                        val columnNames = cursor.columnNames
                        val suffix = ".$name"
                        val quotedSuffix = o.d_2.e('`', ".", name)
                        for (position in columnNames.indices) {
                            val column = columnNames[position]
                            // Example: for the name id, the column users.id has length 8, at least
                            // 4, and ends with .id, so its position is returned. The length check
                            // demands at least one character before the dot, so a column named
                            // exactly .id is rejected.
                            if (column.length >= name.length + 2 &&
                                (column.endsWith(suffix) || column[0] == '`' && column.endsWith(quotedSuffix))
                            ) {
                                index = position
                                break
                            }
                        }
                    }
                }
            }
            if (index >= 0) return index
            // Column names are gathered only for the message. A failure there is logged and
            // replaced by "unknown", so the IllegalArgumentException is still thrown.
            val columns = try {
                cursor.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $columns")
        }

        fun charsetName(charset: Charset): String {
            return charset.name()
        }

        fun getElement(
            config: u0.g_2,
            key: q_2
        ): Any? {
            return config.b[key]
        }

        /**
         * Unlike tintEndIcon, this acts only when a drawable exists and the list is stateful. A
         * null or stateless list leaves the icon untouched, and the tint mode is never changed.
         */
        fun applyIconTint(
            textInputLayout: TextInputLayout,
            imageView: CheckableImageButton,
            colorStateList: ColorStateList?
        ) {
            val drawable = imageView.drawable
            if (imageView.drawable != null && colorStateList != null && colorStateList.isStateful) {
                val layoutDrawableState = textInputLayout.drawableState
                val iconDrawableState = imageView.drawableState
                val combined = Arrays.copyOf(
                    layoutDrawableState,
                    layoutDrawableState.size + iconDrawableState.size
                )
                System.arraycopy(
                    iconDrawableState,
                    0,
                    combined,
                    layoutDrawableState.size,
                    iconDrawableState.size
                )
                val tintColor = colorStateList.getColorForState(combined, colorStateList.defaultColor)
                val mutableDrawable = drawable.mutate()
                mutableDrawable.setTintList(ColorStateList.valueOf(tintColor))
                imageView.setImageDrawable(mutableDrawable)
            }
        }

        /**
         * The icon is focusable and important for accessibility when the view has click listeners
         * or a long-click listener is passed. Clickable and pressable follow only the view's click
         * listeners, and long-clickable follows only the passed listener. Example: no click
         * listener and a non-null long-click listener give focusable and long-clickable, but not
         * clickable.
         */
        fun updateIconAccessibility(
            imageView: CheckableImageButton,
            clickListener: View.OnLongClickListener?
        ) {
            val map = O_2.a
            val hasOnClickListeners = imageView.hasOnClickListeners()
            val hasClickListener = clickListener != null
            val shouldBeFocusable = hasOnClickListeners || hasClickListener
            imageView.isFocusable = shouldBeFocusable
            imageView.isClickable = hasOnClickListeners
            imageView.setPressable(hasOnClickListeners)
            imageView.isLongClickable = hasClickListener
            imageView.setImportantForAccessibility(
                if (shouldBeFocusable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
            )
        }
    }

    // Uses F_2.a until it throws NoSuchMethodError once. After that, this and every later call
    // read View.getAlpha, because the flag is shared in the companion.
    fun getViewAlpha(view: View): Float {
        if (alphaApiAvailable) {
            try {
                return F_2.a(view)
            } catch (exception: NoSuchMethodError) {
                alphaApiAvailable = false
            }
        }
        return view.alpha
    }

    // After the NoSuchMethodError the call falls through to view.setAlpha, so the alpha is still
    // applied.
    fun setViewAlpha(view: View, alpha: Float) {
        if (alphaApiAvailable) {
            try {
                F_2.b(view, alpha)
                return
            } catch (exception: NoSuchMethodError) {
                alphaApiAvailable = false
            }
        }
        view.setAlpha(alpha)
    }

    // Writes into the view's private mViewFlags field by reflection, looking the field up only on
    // the first call. If the field is missing, or access raises IllegalAccessException, the view
    // is left unchanged.
    fun setViewFlagsRaw(view: View, flags: Int) {
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (error: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }

        viewFlagsField?.let { field ->
            try {
                val currentValue = field.getInt(view)
                // 0xC covers the visibility bits of the view flags.
                val updatedValue = flags or (currentValue and 0xC.inv())
                field.setInt(view, updatedValue)
            } catch (error: IllegalAccessException) {
            }
        }
    }
}
