/*
 * Bundles several unrelated callbacks and writers behind one object with three fields: kind,
 * target and flag. Each constructor stores the target its role needs. Each method casts target to
 * the type it expects, such as MenuPresenterHolder, StringBuilder, JsonCharBuffer,
 * TransitionParams or KeyEventDispatch, so an instance works only with the methods that match its
 * constructor. The flag is reused per role: a reentrancy guard, a first-item marker, a skip
 * switch, a once-only guard, a default direction, or the open state that block waits for under
 * this object's monitor.
 */
package app.wrapper

import render.Animation
import render.BitReader
import render.Edge
import render.LayoutSpec
import render.TransitionParams
import render.TransitionSource
import render.VisibilityEvent

import app.telemetry.WebViewPigeonApi

import app.transport.EventPriority
import app.transport.TransportEvent

import app.units.ByteDecoder

import app.work.IndexCallback
import app.work.WorkGenerationalId

import android.content.Context
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.G_2

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.auth.api.signin.internal.zbc
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzji
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.ads.dispatch.MessageDispatcher

import io.bidmachine.r0_2

import app.callbacks.DelegatingAdapter
import app.callbacks.MenuPresenterHolder

import app.menu.MenuCallback
import app.menu.MenuModel
import app.menu.MenuPopup

import app.widget.OverflowPresenter

import app.defaults.DefaultConfig

import app.text.DirectionAlgorithm

import app.input.KeyEventDispatch

import app.json.JsonCharBuffer

import app.escape.EscapeTables

import enums.EnumOrdinals

import app.animation.TransitionMappings
import app.animation.TransitionProvider
import app.animation.ViewTransform

public class BillingEventLogger : G_2<Any?>, IndexCallback, com.moloco.sdk.internal.d_2, MenuCallback, TransitionProvider {

  /**
   * Each constructor sets this. Within this class only toString reads it, where 0 forwards to the
   * DelegatingAdapter target.
   */
  @JvmField
  public var kind: Int = 0

  /**
   * A method called on an instance whose target is of another type fails at its cast instead of
   * acting.
   */
  @JvmField
  public var target: Any? = null

  /**
   * Its meaning depends on the role; see the method that reads it.
   */
  @JvmField
  public var flag: Boolean = false

  public constructor(target: Any?, kind: Int) {
    this.kind = kind
    this.target = target
    this.flag = true
  }

  public constructor(marker: Byte, kind: Int) {
    this.kind = kind
  }

  public constructor(kind: Int, target: Any?, ignored: Boolean) {
    this.kind = kind
    this.target = target
  }

  /**
   * startState, endState and hiddenState read this TransitionParams target. A true flag makes
   * currentState report alpha 0.
   */
  public constructor(params: TransitionParams, flag: Boolean) {
    this.kind = 15
    this.target = params
    this.flag = flag
  }

  public constructor(source: TransitionSource, flag: Boolean) {
    this.kind = 1
    this.target = source
    this.flag = flag
  }

  public constructor(marker: Int) {
    this.kind = 12
    this.target = DefaultConfig.INSTANCE
  }

  /**
   * Delegates to the kind-6 constructor, then stores defaultIsRtl in flag. isRtl returns that
   * value when the algorithm is null or no strong character decides.
   */
  public constructor(algorithm: DirectionAlgorithm?, defaultIsRtl: Boolean) : this(6, algorithm, false) {
    this.flag = defaultIsRtl
  }

  /**
   * flag starts false so the first onKeyEventHandled call is accepted.
   */
  public constructor(dispatch: KeyEventDispatch?) {
    this.kind = 13
    this.target = dispatch
    this.flag = false
  }

  /**
   * Keeps the adapter as target with kind 0, which toString forwards to and c casts back.
   */
  public constructor(loader: zbc?, adapter: DelegatingAdapter?) {
    this.kind = 0
    this.flag = false
    this.target = adapter
  }

  public constructor(behavior: BottomSheetBehavior<*>?, flag: Boolean) {
    this.kind = 3
    this.target = behavior
    this.flag = flag
  }

  /**
   * A call made while flag is set, including one from inside this method, returns without acting.
   * Clearing flag at the end lets later closes run.
   */
  override fun onCloseMenu(menu: MenuModel?, closeAll: Boolean) {
    if (this.flag) {
      return
    }
    this.flag = true
    val menuPresenterHolder = this.target as MenuPresenterHolder
    val actionMenuView: ActionMenuView? = menuPresenterHolder.toolbarWrapper.toolbar.menuView
    // Hides the overflow and dismisses the submenu popup only when each link in the chain is
    // present and the popup is showing. onPanelClosed is called either way.
    if (actionMenuView != null) {
      val presenter: OverflowPresenter? = actionMenuView.u
      if (presenter != null) {
        presenter.hideOverflow()
        val popup: MenuPopup? = presenter.subMenuPopup
        if (popup != null && popup.isShowing()) {
          popup.window.dismiss()
        }
      }
    }
    menuPresenterHolder.windowCallback.onPanelClosed(108, menu)
    this.flag = false
  }

  /** Appends the index to the builder, separating entries after the first with a comma. */
  override fun onIndex(id: WorkGenerationalId?, index: Int) {
    // Callers set flag to true before the first index so no separator leads. Indexes 3 then 5 give
    // "3, 5" with flag true, and ", 3, 5" with flag false.
    val first = this.flag
    val builder = this.target as StringBuilder
    if (first) {
      this.flag = false
    } else {
      builder.append(", ")
    }
    builder.append(index)
  }

  /**
   * Byte, short and int values are widened to Long and appended as decimal text, the same form
   * writeLong produces.
   */
  public fun writeByte(value: Byte) {
    (this.target as JsonCharBuffer).append(value.toLong().toString())
  }

  /**
   * Asks ensureCapacity for one more char, then stores straight into chars at size and advances
   * size, skipping the string append path.
   */
  public fun writeChar(value: Char) {
    val buffer = this.target as JsonCharBuffer
    buffer.ensureCapacity(buffer.size, 1)
    (buffer.chars as CharArray)[buffer.size++] = value
  }

  public fun writeInt(value: Int) {
    (this.target as JsonCharBuffer).append(value.toLong().toString())
  }

  public fun writeLong(value: Long) {
    (this.target as JsonCharBuffer).append(value.toString())
  }

  /**
   * Forwards to onMenuOpened with the same 108 that onCloseMenu passes to onPanelClosed, and
   * returns true whenever the cast succeeds.
   */
  override fun onOpenMenu(menu: MenuModel?): Boolean {
    (this.target as MenuPresenterHolder).windowCallback.onMenuOpened(108, menu)
    return true
  }

  public fun writeShort(value: Short) {
    (this.target as JsonCharBuffer).append(value.toLong().toString())
  }

  /**
   * With flag set, the target is not touched: a message goes to zzc.zzn and the method returns.
   * Otherwise the event is wrapped at EventPriority.DEFAULT and sent with a MessageDispatcher(8).
   * Any Throwable from the cast, the wrapping or the send is caught and passed on as a message to
   * zzc.zzn, so such failures do not reach the caller.
   */
  public fun logBillingEvent(event: zzji?) {
    if (this.flag) {
      zzc.zzn("BillingLogger", "Skipping logging since initialization failed.")
      return
    }
    try {
      (this.target as WebViewPigeonApi).send(TransportEvent(event, EventPriority.DEFAULT, null), MessageDispatcher(8))
    } catch (e: Throwable) {
      zzc.zzn("BillingLogger", "logging failed.")
    }
  }

  /**
   * Sets flag, then takes the SignInHubActivity held as the adapter's delegate, passes its k and l
   * to setResult and finishes it.
   */
  override fun c(data: Any?) {
    this.flag = true
    val adapter = this.target as DelegatingAdapter
    val activity = adapter.delegate as SignInHubActivity
    activity.setResult(activity.k, activity.l)
    activity.finish()
  }

  override fun startState(view: View, eventType: VisibilityEvent): ViewTransform {
    val params = this.target as TransitionParams
    val layout = params.layout
    // Both state methods switch on TransitionMappings.eventTypes at the event's ordinal. A value
    // other than 1 or 2 throws NoWhenBranchMatchedException.
    return when (TransitionMappings.eventTypes[eventType.ordinal]) {
      1 -> {
        val alpha: Float? = params.appearance.alpha
        // A null appearance alpha starts the view fully opaque. The layout offsets are converted
        // to pixels for the starting translation.
        val opacity = alpha ?: 1.0f
        val context: Context = view.context
        val offsetX = ByteDecoder.toPx(layout.offsetX, context).toFloat()
        val offsetY = ByteDecoder.toPx(layout.offsetY, context).toFloat()
        ViewTransform(opacity, offsetX, offsetY)
      }
      2 -> {
        val animation = params.animations[eventType] as Animation?
        val type = animation?.type ?: 0
        // startState passes the opposite of the animation's edge, while endState passes the edge
        // unchanged. Without an animation, type 0 leads hiddenState to return currentState.
        val edge = if (animation != null) (animation.edge ?: Edge.Left).opposite() else null
        hiddenState(view, layout, type, edge)
      }
      else -> throw NoWhenBranchMatchedException()
    }
  }

  public fun currentState(view: View): ViewTransform {
    // A set flag reports alpha 0 whatever the view shows. Translation always comes from the view.
    return ViewTransform(if (this.flag) 0.0f else view.alpha, view.translationX, view.translationY)
  }

  override fun endState(view: View, eventType: VisibilityEvent): ViewTransform {
    return when (TransitionMappings.eventTypes[eventType.ordinal]) {
      1 -> {
        val params = this.target as TransitionParams
        val animation = params.animations[eventType] as Animation?
        val type = animation?.type ?: 0
        val edge = if (animation != null) animation.edge ?: Edge.Left else null
        hiddenState(view, params.layout, type, edge)
      }
      // For this event type the end state is simply the view as it currently stands.
      2 -> currentState(view)
      else -> throw NoWhenBranchMatchedException()
    }
  }

  /** Computes where the view sits while hidden: faded out, or moved off toward the given edge. */
  public fun hiddenState(view: View, layout: LayoutSpec, type: Int, edge: Edge?): ViewTransform {
    // Type 0 maps to -1. That mode, and any mode other than 1 or 2, returns currentState. Mode 1
    // keeps translation at alpha 0, and mode 2 computes an offset toward the edge.
    val mode = if (type == 0) -1 else TransitionMappings.animationTypes[EnumOrdinals.ordinal(type)]
    if (mode != 1) {
      if (mode != 2) {
        return currentState(view)
      }
      // A null edge also falls through to currentState.
      if (edge != null) {
        val context: Context = view.context
        val parentView = view.parent as? View
        val marginStart = ByteDecoder.toPx(layout.marginStart, context).toFloat()
        val marginEnd = ByteDecoder.toPx(layout.marginEnd, context).toFloat()
        val marginTop = ByteDecoder.toPx(layout.marginTop, context).toFloat()
        val marginBottom = ByteDecoder.toPx(layout.marginBottom, context).toFloat()
        val width = ByteDecoder.toPx(layout.width, context)
        val height = ByteDecoder.toPx(layout.height, context)
        // Without a fixed size, measure through the parent so the view has dimensions to move by
        if ((width <= 0 || height <= 0) && (view.measuredWidth == 0 || view.measuredHeight == 0)) {
          // Visibility is forced to VISIBLE so the view takes part in the parent's measure pass,
          // then the original value is put back.
          val visibility = view.visibility
          view.visibility = View.VISIBLE
          parentView?.measure(
            View.MeasureSpec.makeMeasureSpec(parentView.measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(parentView.measuredHeight, View.MeasureSpec.EXACTLY)
          )
          view.visibility = visibility
        }
        // A layout size above 0 wins; otherwise the measured size is used. With width 0 and
        // measuredWidth 300, viewWidth is 300.
        val viewWidth = width.toFloat().takeIf { it > 0.0f } ?: view.measuredWidth.toFloat()
        val viewHeight = height.toFloat().takeIf { it > 0.0f } ?: view.measuredHeight.toFloat()
        // x and y start at the layout offsets and keep them when no case below matches.
        var x = ByteDecoder.toPx(layout.offsetX, context).toFloat()
        var y = ByteDecoder.toPx(layout.offsetY, context).toFloat()
        // Without a View parent, the view's own size stands in for the parent's.
        val parentWidth = parentView?.measuredWidth?.toFloat() ?: viewWidth
        val parentHeight = parentView?.measuredHeight?.toFloat() ?: viewHeight
        val horizontalDefault: BitReader? = layout.horizontalAlignDefault
        val horizontalFallback: BitReader? = layout.horizontalAlignFallback
        val horizontal: BitReader? = layout.horizontalAlign
        when (TransitionMappings.edges[edge.ordinal]) {
          1 -> {
            // Alignment is taken from horizontalAlign, then the fallback, then the default,
            // whichever is first non-null. A result of 0 maps to -1, which matches no case and
            // keeps x.
            val alignment = horizontal?.alignment ?: horizontalFallback?.alignment ?: horizontalDefault?.alignment ?: 0
            val alignmentIndex = if (alignment == 0) -1 else TransitionMappings.alignments[EnumOrdinals.ordinal(alignment)]
            when (alignmentIndex) {
              1 -> x = parentWidth - marginStart
              2 -> x = viewWidth - marginEnd
              // With parentWidth 1000 and viewWidth 200, x = 600.
              3 -> x = (parentWidth + viewWidth) / 2
            }
          }
          2 -> {
            val alignment = horizontal?.alignment ?: horizontalFallback?.alignment ?: horizontalDefault?.alignment ?: 0
            val alignmentIndex = if (alignment == 0) -1 else TransitionMappings.alignments[EnumOrdinals.ordinal(alignment)]
            when (alignmentIndex) {
              // This edge mirrors the one above with negative values. The same sizes give x = -600
              // for the centred case.
              1 -> x = -viewWidth - marginStart
              2 -> x = -parentWidth - marginEnd
              3 -> x = -(parentWidth + viewWidth) / 2
            }
          }
        }
        val verticalDefault: BitReader? = layout.verticalAlignDefault
        val verticalFallback: BitReader? = layout.verticalAlignFallback
        val vertical: BitReader? = layout.verticalAlign
        // Edges 1 and 2 set only x, and edges 3 and 4 set only y. Vertical alignment uses indexes
        // 4 to 6 with the same lookup order.
        when (TransitionMappings.edges[edge.ordinal]) {
          3 -> {
            val alignment = vertical?.alignment ?: verticalFallback?.alignment ?: verticalDefault?.alignment ?: 0
            val alignmentIndex = if (alignment == 0) -1 else TransitionMappings.alignments[EnumOrdinals.ordinal(alignment)]
            when (alignmentIndex) {
              4 -> y = parentHeight - marginTop
              5 -> y = viewHeight - marginBottom
              6 -> y = (parentHeight + viewHeight) / 2.0f
            }
          }
          4 -> {
            val alignment = vertical?.alignment ?: verticalFallback?.alignment ?: verticalDefault?.alignment ?: 0
            val alignmentIndex = if (alignment == 0) -1 else TransitionMappings.alignments[EnumOrdinals.ordinal(alignment)]
            when (alignmentIndex) {
              4 -> y = -viewHeight - marginTop
              // Worked example: parentHeight 2000 and marginBottom 20 give y = -2020, as the end
              // alignment toward the left edge.
              5 -> y = -parentHeight - marginBottom
              6 -> y = -(parentHeight + viewHeight) / 2.0f
            }
          }
        }
        // Alpha is kept from the view, so the slide does not fade it.
        return ViewTransform(view.alpha, x, y)
      }
      return currentState(view)
    }
    // Mode 1: alpha 0 at the view's current translation.
    return ViewTransform(0.0f, view.translationX, view.translationY)
  }

  @Synchronized
  @Throws(InterruptedException::class)
  public fun block() {
    // wait releases this monitor so open can enter. The loop rechecks flag after every wakeup,
    // including spurious ones.
    while (!this.flag) {
      (this as java.lang.Object).wait()
    }
  }

  @Synchronized
  public fun blockUninterruptibly() {
    var interrupted = false
    // Interrupts are swallowed until flag is set. The thread's interrupt status is then restored
    // so callers still see it.
    while (!this.flag) {
      try {
        (this as java.lang.Object).wait()
      } catch (e: InterruptedException) {
        interrupted = true
      }
    }
    if (interrupted) {
      Thread.currentThread().interrupt()
    }
  }

  @Synchronized
  public fun close() {
    // Wakes nobody, so later block calls wait for the next open.
    this.flag = false
  }

  public fun isFlagSet(): Boolean {
    return this.flag
  }

  public fun setFlag() {
    this.flag = true
  }

  public fun onKeyEventHandled(handled: Boolean) {
    // Each instance accepts one call; a second call throws IllegalStateException.
    if (this.flag) {
      throw IllegalStateException("The onKeyEventHandledCallback should be called exactly once.")
    }
    this.flag = true
    val dispatch = this.target as KeyEventDispatch
    // Every callback sharing the dispatch decrements pendingCount and ORs its result into handled.
    // Only the call that reaches 0 with no true result passes the event to the dispatcher. With
    // two pending and false then false, the second call forwards it.
    val remaining = --dispatch.pendingCount
    val anyHandled = handled or dispatch.handled
    dispatch.handled = anyHandled
    if (remaining == 0 && !anyHandled) {
      (dispatch.dispatcher as r0_2).I(dispatch.event as KeyEvent?)
    }
  }

  @Synchronized
  public fun open(): Boolean {
    // Returns false when already open. Otherwise it sets flag and wakes every thread waiting in
    // block or blockUninterruptibly.
    if (this.flag) {
      return false
    }
    this.flag = true
    (this as java.lang.Object).notifyAll()
    return true
  }

  /** Decides direction from the first strong character; falls back to the default when none is found. */
  public fun isRtl(text: CharSequence?, length: Int): Boolean {
    // length must lie between 0 and the text's length; only that prefix is scanned.
    if (text == null || length < 0 || text.length - length < 0) {
      throw IllegalArgumentException()
    }
    // A null algorithm skips scanning and returns the default held in flag.
    if ((this.target as DirectionAlgorithm?) == null) {
      return isFlagSet()
    }
    // 0 = right-to-left, 1 = left-to-right, 2 = still undecided
    var state = 2
    var i = 0
    while (i < length && state == 2) {
      // Scanning stops at the first strong character. For "12ab" the digits stay
      // undecided and 'a' gives false.
      when (Character.getDirectionality(text[i])) {
        Character.DIRECTIONALITY_LEFT_TO_RIGHT -> state = 1
        Character.DIRECTIONALITY_RIGHT_TO_LEFT, Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC -> state = 0
        // Embedding and override marks decide the direction as strong letters do.
        Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING, Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> state = 1
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING, Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> state = 0
        else -> state = 2
      }
      i++
    }
    // State 0 returns true and 1 returns false. State 2 returns the default in flag; that happens
    // for "123" or for length 0.
    if (state != 0) {
      if (state != 1) {
        return isFlagSet()
      }
      return false
    }
    return true
  }

  public fun clearFlag() {
    this.flag = false
  }

  public fun resetFlag() {
    this.flag = false
  }

  override fun toString(): String {
    when (this.kind) {
      // Other kinds fall back to super.toString.
      0 -> return (this.target as DelegatingAdapter).toString()
      else -> return super.toString()
    }
  }

  public fun writeRaw(value: String) {
    (this.target as JsonCharBuffer).append(value)
  }

  /** Writes the value in double quotes, escaping characters that the escape table marks. */
  public fun writeQuoted(value: String) {
    val buffer = this.target as JsonCharBuffer
    // Room for the value plus two quotes is requested before the value is bulk-copied after the
    // opening quote. The loop then only looks for a char needing escape.
    buffer.ensureCapacity(buffer.size, value.length + 2)
    val chars = buffer.chars as CharArray
    val start = buffer.size
    val first = start + 1
    chars[start] = '"'
    val length = value.length
    value.toCharArray(chars, first, 0, length)
    val end = length + first
    for (index in first until end) {
      val ch = chars[index]
      val markers = EscapeTables.MARKERS
      // MARKERS is consulted only for char codes below its size. A zero marker, or a code beyond
      // the table, leaves the char as copied.
      if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
        // Rewrite from the first character that needs escaping
        var position = index
        // Rewriting restarts at the offending char's index within value, so earlier chars stay
        // from the bulk copy. Escapes can lengthen the output, so each later char asks for
        // capacity again.
        for (charIndex in (index - first) until length) {
          buffer.ensureCapacity(position, 2)
          val charAt = value[charIndex]
          if (charAt.code < markers.size) {
            val marker = markers[charAt.code]
            if (marker.toInt() != 0) {
              // Marker 1 writes the whole REPLACEMENTS string. Any other nonzero marker is written
              // as a backslash followed by the marker's char.
              if (marker.toInt() == 1) {
                val replacement = EscapeTables.REPLACEMENTS[charAt.code]!!
                buffer.ensureCapacity(position, replacement.length)
                replacement.toCharArray(buffer.chars as CharArray, position, 0, replacement.length)
                position = replacement.length + position
                buffer.size = position
                continue
              }
              val array = buffer.chars as CharArray
              array[position] = '\\'
              array[position + 1] = marker.toInt().toChar()
              position += 2
              buffer.size = position
              continue
            }
          }
          (buffer.chars as CharArray)[position] = charAt
          position++
        }
        buffer.ensureCapacity(position, 1)
        (buffer.chars as CharArray)[position] = '"'
        buffer.size = position + 1
        return
      }
    }
    // When no char needed escaping, the closing quote goes right after the copy. Writing "ab" at
    // size 10 puts quotes at 10 and 13 and leaves size 14.
    chars[end] = '"'
    buffer.size = end + 1
  }

  public fun emptyCallback() {
  }

  public fun emptyHook() {
  }
}
