// Stand-in for com.google.mlkit.nl.translate.Translation (ML Kit on-device translation is not served
// here). There is no language model on this host: the model "download" succeeds at once and
// translate() hands the text back unchanged, so the read-aloud path runs to the speech engine.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Translation {

    /**
     * options is ignored here, while the real client translates between the languages it names.
     */
    public static Translator getClient(TranslatorOptions options) {
        return new Translator() {
            @Override
            public Task<Void> downloadModelIfNeeded() {
                return Tasks.forResult(null);
            }

            @Override
            public Task<String> translate(String text) {
                return Tasks.forResult(text);
            }
        };
    }
}
