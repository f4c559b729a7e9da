/*
 * One class acts as a value function, a supplier, a consumer and an async callback, and the
 * integer mode fixed at construction picks what apply and get do. apply casts its argument to a
 * type that depends on the mode and returns a list or a class name. get returns either the result
 * of a static AdRequest call or a fixed message string. accept and onError do not look at the
 * mode.
 */
package app.ads.dispatch;

import callbacks.AsyncCallback;

import collections.ImmutableListFactory;
import collections.ListTransformer;

import io.bidmachine.AdRequest;

import media.AdsLogger;
import media.EventHolder;
import media.Mapper;
import media.TrackGroupHolder;

// Bundles several small callbacks; the mode chosen at construction selects which one runs.
public final class MessageDispatcher implements functions.ValueFunction, AsyncCallback, java.util.function.Consumer, java.util.function.Supplier {

    /**
     * Final, so a dispatcher keeps one behaviour for its whole life; both switches read it on
     * every call.
     */
    public final int mode;

    public MessageDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * Any exception passed in is discarded: nothing is logged or rethrown.
     */
    @Override
    public void onError(Exception error) {
    }

    /**
     * accept does not use mode; getClass() here only forces a NullPointerException when the
     * holder's value is null.
     */
    @Override
    public void accept(Object holder) {
        ((EventHolder) holder).value.getClass();
    }

    @Override
    public Object apply(Object value) {
        // The cast in each branch assumes the caller passes the matching type for the mode; a
        // mismatch throws ClassCastException.
        switch (mode) {
            case 0:
                PlayerState playerState = (PlayerState) value;
                playerState.update();
                // update() runs first, then the timeline entries are mapped through Mapper(5) and
                // copied into a list.
                return ImmutableListFactory.copyOf(ListTransformer.transform(playerState.timeline.entries, new Mapper(5)));
            case 7:
                return ImmutableListFactory.of(((items.ItemHolder) value).item);
            case 27:
                return ((results.ResultHolder) value).getResult().getClass().getSimpleName();
            // Every mode not listed above, including those that get handles, lands here and
            // expects an AdsLogger.
            default:
                TrackGroupHolder trackGroups = ((AdsLogger) value).getTrackGroups();
                return ImmutableListFactory.copyOf(ListTransformer.transform(trackGroups.groups, new Mapper(0)));
        }
    }

    @Override
    public Object get() {
        // Modes 0, 7, 8 and 27 have no case here, so they fall to the default message.
        switch (mode) {
            case 3:
                return AdRequest.c();
            case 4:
                return AdRequest.h();
            case 5:
                return AdRequest.f();
            case 6:
                return "Request start";
            case 9:
                return "Can't create ViewabilityTrackerParams";
            case 10:
                return "PlaceholderSource don't found. Can't create Image";
            case 11:
                return "PlaceholderSource don't found. Set one of: name, color, gradient";
            case 12:
                return "ColorSource don't found. Can't parse context color";
            case 13:
                return "ColorSource don't found. Can't create context gradient";
            case 14:
                return "ColorSource don't found. Can't parse color";
            case 15:
                return "ColorSource don't found. Can't create Gradient";
            case 16:
                return "ColorSource don't found. Set one of: color, gradient, context_color, context_gradient";
            case 17:
                return "Failed to parse all colors. Check if colors are specified correctly.";
            case 18:
                return "BackgroundSource don't found. Can't create Color";
            case 19:
                return "Not all colors were parsed, check if the colors are specified correctly";
            case 20:
                return "BackgroundSource don't found. Can't create Image";
            case 21:
                return "BackgroundSource don't found. Set one of: color, gradient";
            case 22:
                return "ResourceSource don't found. Set one of: html, xml";
            case 23:
                return "ResourceSource don't found. Set one of: base64, url, payload";
            case 24:
                return "BrokenCreativeDetector algorithms is empty";
            case 25:
                return "Not all BrokenCreativeDetector algorithms were applied, check if the algorithms are specified correctly";
            // Reached by any mode outside 3 to 6 and 9 to 25, including negative values.
            default:
                return "PlaceholderSource don't found. Can't create Color";
        }
    }
}
