// Stand-in for com.google.mlkit.nl.translate.Translator of ML Kit (not served here): the members the
// app calls.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

public interface Translator {

    Task<Void> downloadModelIfNeeded();

    Task<String> translate(String text);
}
