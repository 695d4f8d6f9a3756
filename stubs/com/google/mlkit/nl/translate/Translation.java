// Stand-in for com.google.mlkit.nl.translate.Translation of ML Kit (not served here). The on-device
// models come from Google's servers, which are not reachable here: the model download and the
// translation fail, as they do on a device that cannot fetch the model.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Translation {

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator() {
            @Override
            public Task<Void> downloadModelIfNeeded() {
                return Tasks.forException(new IllegalStateException("No translation model for " + options.targetLanguage + " can be downloaded here"));
            }

            @Override
            public Task<String> translate(String text) {
                return Tasks.forException(new IllegalStateException("No translation model for " + options.targetLanguage + " is downloaded"));
            }
        };
    }
}
