// Stand-in for com.google.mlkit.nl.translate.Translator (ML Kit on-device translation is not served
// here): the two calls the app makes, as play-services Tasks.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

/**
 * The real interface also has close(), which this stub lacks.
 */
public interface Translator {

    Task<Void> downloadModelIfNeeded();

    Task<String> translate(String text);
}
