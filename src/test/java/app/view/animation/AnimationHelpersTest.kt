/*
 * Checks animation helpers under Robolectric: AnimatorListener built in several ways, the
 * view-tree helpers viewAndDescendants and ViewParentGetter, and CallbackOwner adding and removing
 * a callback as a lifecycle moves. Animators last 10 ms and the main looper is idled 100 ms, long
 * enough for each to end inside the test.
 */
package app.view.animation

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AnimationHelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Runs a short animator with [listener] to its end, or cancels it first. */
    private fun run(listener: AnimatorListener, cancel: Boolean = false): ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).setDuration(10).apply {
            addListener(listener)
            start()
            if (cancel) cancel()
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        }

    @Test
    fun animatorListenerKinds() {
        val seen = ArrayList<String>()
        val callbacks = object : AnimationCallbacks {
            override fun onStart() { seen += "start" }
            override fun onEnd() { seen += "end" }
            override fun onCancel() { seen += "cancel" }
        }
        run(AnimatorListener(0, callbacks, null), cancel = true)
        // ValueAnimator.cancel reports cancel and then end, which is why the order seen is start,
        // cancel, end.
        assertEquals(listOf("start", "cancel", "end"), seen)

        val view = View(context)
        var finished: View? = null
        // The view given as third argument is what the TransitionState callback receives once the
        // animation ends.
        run(AnimatorListener(1, TransitionState(TransitionProgress()) { finished = it }, view))
        assertSame(view, finished)

        val background = ColorDrawable(1)
        run(AnimatorListener(2, WeakReference(view), background))
        // At the end the drawable becomes the background of the view held by the WeakReference.
        assertSame(background, view.background)

        val transition = v3.t_2()
        val running = v.e_2<android.animation.Animator, Any>()
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(10)
        running[animator] = "info"
        // This constructor takes a v3.t_2 and a map keyed by animator rather than a number and a
        // target.
        animator.addListener(AnimatorListener(transition, running))
        animator.start()
        assertEquals(listOf(animator), transition.o)
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(transition.o.isEmpty() && running.isEmpty())
    }

    @Test
    fun viewHierarchyHelpers() {
        val root = FrameLayout(context)
        val inner = FrameLayout(context)
        val leaf = View(context)
        root.addView(inner)
        inner.addView(leaf)
        // The root comes first, then parent before child; a view with no children yields only
        // itself.
        assertEquals(listOf(root, inner, leaf), viewAndDescendants(root).toList())
        assertEquals(listOf(leaf), viewAndDescendants(leaf).toList())
        assertSame(root, ViewParentGetter(inner))
        assertNull(ViewParentGetter(root))
    }

    @Test
    fun callbackFollowsItsLifecycle() {
        val observers = ArrayList<LifecycleObserver>()
        // A hand-made Lifecycle keeps observers in a list, so the test can fire events at the
        // observer itself and see it unregister.
        val lifecycle = object : Lifecycle() {
            override val currentState = State.INITIALIZED
            override fun addObserver(observer: LifecycleObserver) { observers += observer }
            override fun removeObserver(observer: LifecycleObserver) { observers -= observer }
        }
        val owner = object : LifecycleOwner { override val lifecycle = lifecycle }
        var changes = 0
        val holder = CallbackOwner { changes++ }
        val callback = object : StateCallback {}
        holder.addCallback(callback, owner, Lifecycle.State.STARTED)
        val observer = observers.single() as LifecycleStateObserver

        fun send(event: Event) = observer.onStateChanged(owner, event)
        // CREATE is below STARTED, so the callback is not added yet.
        send(Event.ON_CREATE)
        assertTrue(holder.callbacks.isEmpty())
        send(Event.ON_START)
        assertEquals(listOf(callback), holder.callbacks)
        send(Event.ON_STOP)
        assertTrue(holder.callbacks.isEmpty())
        send(Event.ON_START)
        send(Event.ON_DESTROY)
        assertTrue(holder.callbacks.isEmpty() && observers.isEmpty())
        // The count is 4: added at the first START, removed at STOP, added again, removed at
        // DESTROY; CREATE changed nothing.
        assertEquals(4, changes)
    }
}
