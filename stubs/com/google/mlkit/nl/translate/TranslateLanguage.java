// Stand-in for com.google.mlkit.nl.translate.TranslateLanguage (ML Kit on-device translation is not
// served here): the language codes the app names.
package com.google.mlkit.nl.translate;

/**
 * Only three of the library's language codes are defined.
 */
public class TranslateLanguage {

    public static final String ENGLISH = "en";
    public static final String HINDI = "hi";
    public static final String KANNADA = "kn";
}
