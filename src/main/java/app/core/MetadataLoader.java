/*
 * One-method contract for loading emoji metadata; the outcome arrives only through the callback.
 */
package app.core;

import androidx.emoji2.text.EmojiCompat;

/**
 * Loads the emoji metadata in the background and reports to the callback.
 */
public interface MetadataLoader {
    void initializeAsync(EmojiCompat.MetadataRepoLoaderCallback callback);
}
