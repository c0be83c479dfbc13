/*
 * Stand-in for ExoPlayer 2.10's DefaultRenderersFactory (com.google.android.exoplayer2), written
 * for this project from its callers. A player/renderer is not rebuilt: it makes no renderers.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}
