/*
 * Installs EmojiCompat globally from the loader's context, with font loading on the given
 * executor; every failure goes to the callback and ends the executor.
 */
package app.core;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs on the loader's executor: sets EmojiCompat up with the device's downloadable emoji font,
 * loading on the same executor. Without a font provider the callback gets the failure and the
 * executor shuts down.
 */
public final class InitTask implements Runnable {
    public final CallDatabaseHelper loader;
    public final EmojiCompat.MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public InitTask(CallDatabaseHelper loader, EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            // The loader's target is cast to Context; anything else makes the cast throw into the
            // failure path.
            FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create((Context) this.loader.target);
            // create returns null when no font provider is found; throwing sends that case down
            // the same failure path.
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            // The executor is set before init so the config is complete when EmojiCompat reads it.
            config.setLoadingExecutor(this.executor);
            EmojiCompat.init(config);
        } catch (Throwable t) {
            // Catching Throwable means errors as well as exceptions reach the callback; success is
            // not reported by this method.
            this.callback.onFailed(t);
            // shutdown lets queued tasks finish but accepts no new ones, so the executor cannot be
            // reused.
            this.executor.shutdown();
        }
    }
}
