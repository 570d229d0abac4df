/*
 * Wraps a drawable as a pooled resource whose behaviour switches on an integer kind: kind 0 is a
 * plain drawable, and every other kind is treated as a GifDrawable reached through its frame
 * loader state and decoder. Recycling a GIF clears its requests, returns its bitmaps and arrays to
 * pools and nulls decoder fields that getSize reads, so recycle must be the last call.
 */
package app.drawable;

import app.api.ApiCall;
import app.constants.Preconditions;
import app.core.Initializable;
import app.core.Resource;
import app.gif.decoder.GifDecoder;
import app.gif.drawable.GifDrawable;
import app.gif.drawable.GifState;
import app.gif.drawable.Request;
import app.pool.ArrayPool;
import app.pool.BitmapPool;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public final class DrawableResource implements Resource, Initializable {
    /**
     * Any nonzero value makes getSize and recycle cast the drawable to GifDrawable, so a
     * mismatched kind fails with a ClassCastException there.
     */
    public final int kind;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int i) {
        this.kind = i;
        Preconditions.checkNotNull("Argument must not be null", drawable);
        this.drawable = drawable;
    }

    @Override // app.core.Initializable
    public void prepareToDraw2() {
        // Kind 1 casts directly, while other kinds test the type first and do nothing for a
        // drawable that is neither a BitmapDrawable nor a GifDrawable.
        switch (this.kind) {
            case 1:
                ((GifDrawable) this.drawable).frameLoader.state.firstFrame.prepareToDraw();
                return;
            default:
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                }
                if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).frameLoader.state.firstFrame.prepareToDraw();
                    return;
                }
                return;
        }
    }

    @Override // app.core.Resource
    public final int getSize() {
        switch (this.kind) {
            case 0:
                Drawable drawable = this.drawable;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // Estimates four bytes per pixel, so 10 by 20 gives 800. The floor of 1 covers a
                // zero product and a negative one from a single reported -1 dimension.
                return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
            default:
                GifState gifState = ((GifDrawable) this.drawable).frameLoader.state;
                GifDecoder gifDecoder = gifState.decoder;
                // Adds the int pixel buffer at four bytes per entry, the byte block, the raw data
                // limit and the extra size. For example, 100 pixels, a 256-byte block, 1000 bytes
                // of data and no extra give 1656.
                return gifDecoder.pixels.length * 4 + gifDecoder.block.length + gifDecoder.rawData.limit() + gifState.extraSize;
        }
    }

    @Override // app.core.Resource
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return this.drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override // app.core.Resource
    public final void recycle() {
        switch (this.kind) {
            case 0:
                // Plain drawables hold nothing pooled, so there is nothing to release.
                return;
            default:
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                // Playback is stopped and the drawable flagged before the state it reads is torn
                // down.
                gifDrawable.stop();
                gifDrawable.recycled = true;
                GifState gifState = gifDrawable.frameLoader.state;
                gifState.frames.clear();
                Bitmap bitmap = gifState.firstFrame;
                if (bitmap != null) {
                    gifState.bitmapPool.put(bitmap);
                    gifState.firstFrame = null;
                }
                gifState.isLoading = false;
                Request request = gifState.currentRequest;
                RequestManager requestManager = gifState.requestManager;
                // The current, next and last requests are each cleared through the same request
                // manager, and their fields are then nulled.
                if (request != null) {
                    requestManager.clear(request);
                    gifState.currentRequest = null;
                }
                Request request2 = gifState.nextRequest;
                if (request2 != null) {
                    requestManager.clear(request2);
                    gifState.nextRequest = null;
                }
                Request request3 = gifState.lastRequest;
                if (request3 != null) {
                    requestManager.clear(request3);
                    gifState.lastRequest = null;
                }
                GifDecoder gifDecoder = gifState.decoder;
                gifDecoder.lastFrame = null;
                byte[] block = gifDecoder.block;
                ApiCall apiCall = gifDecoder.provider;
                // Block, pixels and scratch go to the provider's array pool and the frame bitmap
                // to its bitmap pool, while rawData and tempBuffer are only dropped.
                if (block != null) {
                    ((ArrayPool) apiCall.arrayPool).put(block);
                }
                int[] pixels = gifDecoder.pixels;
                if (pixels != null) {
                    ((ArrayPool) apiCall.arrayPool).put(pixels);
                }
                Bitmap bitmap2 = gifDecoder.frameBitmap;
                if (bitmap2 != null) {
                    ((BitmapPool) apiCall.bitmapPool).put(bitmap2);
                }
                gifDecoder.frameBitmap = null;
                gifDecoder.rawData = null;
                gifDecoder.tempBuffer = null;
                byte[] scratch = gifDecoder.scratch;
                if (scratch != null) {
                    ((ArrayPool) apiCall.arrayPool).put(scratch);
                }
                gifState.released = true;
                return;
        }
    }

    @Override // app.core.Resource
    public final Object get() {
        switch (this.kind) {
            case 0:
                Drawable drawable = this.drawable;
                Drawable.ConstantState constantState = drawable.getConstantState();
                // Hands out a fresh drawable from the constant state when there is one, so callers
                // get their own instance. Without a constant state the wrapped drawable itself is
                // returned.
                return constantState == null ? drawable : constantState.newDrawable();
            default:
                Drawable drawable2 = this.drawable;
                Drawable.ConstantState constantState2 = drawable2.getConstantState();
                return constantState2 == null ? drawable2 : constantState2.newDrawable();
        }
    }
}
