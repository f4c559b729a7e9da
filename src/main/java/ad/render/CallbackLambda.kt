/*
 * Packs many small deferred actions into one zero-argument callable whose integer type picks the
 * branch run by invoke. Each branch casts target and argument to the types it needs, so a
 * mismatched pair fails with ClassCastException only when invoked, not when built. Side-effect
 * branches return Unit, message branches return a String, branch 27 returns a Float, and the rest
 * return a built or resolved object. The dispatcher branches only post a runnable to the
 * dispatcher's executor and return at once, so the real work runs later on that executor.
 */
package ad.render

import actions.ActionHandler
import android.content.Context
import android.graphics.PointF
import android.location.Location
import android.text.Layout
import android.text.TextPaint
import android.util.Log
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import androidx.fragment.app.f0_2
import listeners.CallbackDispatcher
import callbacks.DispatchTask
import clicks.ClickDistribution
import collection.IdentitySet
import com.explorestack.protobuf.adcom.Context.Geo
import comparators.IndexedComparator
import describe.Describer
import dispatch.DispatchRunnable
import download.DownloadError
import events.MetricsEvent
import events.ResultEvent
import events.StatusEvent
import factory.FactoryKey
import factory.FactoryScope
import factory.ScopedFactory
import io.bidmachine.DeviceInfo
import io.bidmachine.TargetingParams
import io.bidmachine.protobuf.sdk.Device
import java.io.File
import java.text.BreakIterator
import java.util.PriorityQueue
import kotlin.jvm.internal.Lambda
import listeners.ListenerDispatcher
import listeners.ListenerTask
import loading.LoadRequest
import location.LocationProvider
import model.Payload
import nodes.NodeChain
import nodes.NodeDelegate
import nodes.params.NodeParams
import params.CollectedParams
import render.Action
import render.RenderFormat
import requests.ResourceRequest
import resolve.ContextResolver
import state.StateObserver
import state.ValueState
import tasks.Task
import tasks.TaskScheduler
import tasks.backend.TaskBackend
import text.CharSequenceIterator

/**
 * Holds no state besides the three constructor values, so one instance can be invoked again and
 * repeats the same branch.
 */
class CallbackLambda(
  val type: Int,
  val target: Any?,
  val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {
  /**
   * Builds a type 8 callable, which applies the launcher state's factory to the contract state's
   * current value.
   */
  constructor(
    launcher: ValueState,
    contract: ValueState,
    context: FactoryKey,
  ) : this(
    8,
    launcher,
    contract,
  )

  /**
   * Always uses type 16, which passes the element of notAllowed to callback.
   */
  constructor(
    callback: (Any?) -> Any?,
    notAllowed: kotlin.jvm.internal.Ref.ObjectRef<*>,
  ) : this(
    16,
    callback,
    notAllowed,
  )

  /**
   * Any type that no case lists, including negative values, falls to the last branch and resolves
   * a resource from a Context.
   */
  override fun invoke(): Any? {
    when (type) {
      0 -> {
        val state = target as AdsState
        // Reads settings.value at invoke time, so the request uses the settings current at that
        // moment rather than when the callable was built.
        return LoadRequest(
          state.adLoader,
          state.applicationContext,
          state.settings.value,
          argument as RenderFormat,
        )
      }
      1 -> {
        // The backend must be a TaskBackend; any other backend type throws ClassCastException
        // here.
        val backend = (target as TaskScheduler).backend as TaskBackend
        backend.enqueue(argument as Task)
        return Unit
      }
      9 -> return "Hold media file ${(target as File).name}, holder: $argument"
      15 -> {
        val info = target as DeviceInfo
        val builder = argument as com.explorestack.protobuf.adcom.Context.Device.Builder

        info.phoneMCCMNC?.let {
          if (it.isNotBlank()) builder.setMccmnc(it)
          ArrayList<Any?>()
        }

        info.phoneCarrier?.let {
          if (it.isNotBlank()) builder.setCarrier(it)
          ArrayList<Any?>()
        }
        return Unit
      }
      // A null argument still builds the message and prints as the text null.
      10 -> return "Download failed (${(target as DownloadError).error.message}): ${argument as String?}"
      14 -> {
        // Sets Lmt to false when the d value is null, so a missing value never leaves the field
        // unset.
        val ifa = io.bidmachine.u_2.a(argument as Context)
        val request = target as com.explorestack.protobuf.adcom.Context.Device.Builder
        request.setIfa(ifa)
        request.setLmt(io.bidmachine.u_2.d?.isLimitAdTrackingEnabled ?: false)
        return Unit
      }
      // Branches 18 to 21 use the CallbackDispatcher and branches 22 to 26 use the
      // ListenerDispatcher; each pairs a fixed runnable code with one payload type.
      20 -> {
        (target as CallbackDispatcher).executor().execute(
          DispatchTask(
            target,
            argument as ResultEvent,
            1,
          ),
        )
        return Unit
      }
      21 -> {
        (target as CallbackDispatcher).executor().execute(
          DispatchRunnable(
            13,
            target,
            argument as StatusEvent,
          ),
        )
        return Unit
      }
      2 -> return "SimulateClick: distribution=${target as ClickDistribution}, normalized=(${(argument as PointF).x}, ${argument.y})"
      25 -> {
        (target as ListenerDispatcher).executor().execute(
          DispatchRunnable(
            22,
            target,
            argument as StatusEvent,
          ),
        )
        return Unit
      }
      24 -> {
        (target as ListenerDispatcher).executor().execute(
          ListenerTask(
            target,
            argument as ResultEvent,
            1,
          ),
        )
        return Unit
      }
      23 -> {
        (target as ListenerDispatcher).executor().execute(
          DispatchRunnable(
            21,
            target,
            argument as kotlin.jvm.internal.Ref.ObjectRef<*>,
          ),
        )
        return Unit
      }
      22 -> {
        (target as ListenerDispatcher).executor().execute(
          DispatchRunnable(
            20,
            target,
            argument as Payload,
          ),
        )
        return Unit
      }
      27 -> {
        // Returns the largest desired width among the kept line segments, measured with the
        // paint's locale and metrics; text with no segments returns 0.
        val charSequence = target as CharSequence
        val textPaint = argument as TextPaint
        val iterator = BreakIterator.getLineInstance(textPaint.textLocale).apply {
          setText(CharSequenceIterator(charSequence, charSequence.length))
        }
        // Collects up to ten line segments, replacing the head of the queue when a longer one appears.
        val lines = PriorityQueue<Pair<Int, Int>>(10, IndexedComparator(5))
        var start = 0
        // The first segment starts at 0, and each later one starts where the last ended; for
        // example, "ab cd" gives (0,3) for "ab " and (3,5) for "cd".
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
          // Texts with ten segments or fewer keep every segment, so the result is the widest line
          // of the whole text.
          if (lines.size < 10) {
            lines.add(Pair(start, end))
          } else {
            val head = lines.peek()
            if (head != null && head.second - head.first < end - start) {
              lines.poll()
              lines.add(Pair(start, end))
            }
          }
          start = end
          end = iterator.next()
        }
        var maxWidth = 0.0F

        lines.forEach { line ->
          maxWidth = maxOf(
            maxWidth,
            Layout.getDesiredWidth(
              charSequence,
              line.first,
              line.second,
              textPaint,
            ),
          )
        }

        return maxWidth
      }
      26 -> {
        (target as ListenerDispatcher).executor().execute(
          DispatchRunnable(
            23,
            target,
            argument as MetricsEvent,
          ),
        )
        return Unit
      }
      4 -> {
        val set = target as IdentitySet
        var index = 0
        // Walks only the first size slots of values, so slots beyond size are never read.
        while (index < set.size) {
          val value = set.values[index]
            ?: throw NullPointerException("null cannot be cast to non-null type T of androidx.compose.runtime.collection.IdentityArraySet")
          (argument as StateObserver).observe(value)
          index++
        }
        return Unit
      }
      3 -> {
        val source = target as String?
        val location = if (source.isNullOrEmpty()) "" else " at $source"
        val consoleMessage = argument as ConsoleMessage
        return "${consoleMessage.message()}$location:${consoleMessage.lineNumber()}"
      }
      13 -> {
        (target as io.bidmachine.BidMachineSdk).vendorIdLoader.b?.let { ifv ->
          val device = argument as Device.Builder
          // A blank value is skipped, so an earlier Ifv on the builder is kept.
          if (ifv.isNotBlank()) device.setIfv(ifv)
          ArrayList<Any?>()
        }
        return Unit
      }
      // The map is wrapped in CollectedParams before Describer renders it, and the event type's
      // action value leads the text.
      12 -> return "${(target as io.bidmachine.CacheParamsCollectionJob).eventType.actionValue}. Collected cache params: ${Describer.describe(CollectedParams(argument as Map<String, Any?>))}"
      17 -> {
        val chain = target as NodeChain
        val delegate = chain.delegates[0] as NodeDelegate?
        val params = argument as NodeParams
        // When the first delegate slot is null, the chain updates the node itself; otherwise the
        // delegate takes the update instead.
        if (delegate == null) chain.updateNode(params) else delegate.update(params)
        return Unit
      }
      11 -> {
        if (f0_2.K(2)) Log.v("FragmentManager", "Animating to start")
        val effect = target as androidx.fragment.app.o_2
        val handler = effect.f
        // The !! throws NullPointerException when q is null, before the handler is called.
        val token = effect.q!!
        handler.d(token, androidx.fragment.app.m_2(effect, argument as ViewGroup))
        return Unit
      }
      6 -> {
        // Asks the provider for a fresh location at invoke time; a null location leaves the
        // builder untouched.
        val location = (target as LocationProvider).invoke() as Location?
        location?.let {
          val geo = argument as Geo.Builder
          geo.setLat(it.latitude.toFloat())
          geo.setLon(it.longitude.toFloat())
          // Accuracy is truncated, not rounded: 12.7 becomes 12.
          geo.setAccur(it.accuracy.toInt())
          geo.setLastfix(it.time)
        }
        return Unit
      }
      19 -> {
        (target as CallbackDispatcher).executor().execute(
          DispatchRunnable(
            12,
            target,
            argument as kotlin.jvm.internal.Ref.ObjectRef<*>,
          ),
        )
        return Unit
      }
      18 -> {
        (target as CallbackDispatcher).executor().execute(
          DispatchRunnable(
            11,
            target,
            argument as Payload,
          ),
        )
        return Unit
      }
      7 -> {
        // City, zip and location are each set only when present, so missing values keep what the
        // builder already holds; accuracy and last fix are never set here.
        val data = target as TargetingParams.Data
        val geo = argument as Geo.Builder

        data.city?.let {
          geo.setCity(it)
        }

        data.zip?.let {
          geo.setZip(it)
        }

        data.deviceLocation?.let {
          geo.setLat(it.latitude.toFloat())
          geo.setLon(it.longitude.toFloat())
        }

        return Unit
      }
      // A new FactoryScope is created for each call, so separate invocations do not share a scope.
      8 -> return ((target as ValueState).value as ScopedFactory).factory.invoke(
        FactoryScope(),
        (argument as ValueState).value,
      )
      5 -> {
        (target as ActionHandler).invoke(argument as Action)
        return Unit
      }
      // The element is read from the ref at invoke time, so a value stored into it after
      // construction is the one passed.
      16 -> {
        val element = (argument as kotlin.jvm.internal.Ref.ObjectRef<*>).element
        (target as (Any?) -> Any?).invoke(element)
        return Unit
      }
      else -> return ContextResolver.resolve(target as Context, (argument as ResourceRequest).key)
    }
  }
}
