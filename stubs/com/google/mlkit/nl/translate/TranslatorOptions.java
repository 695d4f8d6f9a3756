// Stand-in for com.google.mlkit.nl.translate.TranslatorOptions of ML Kit (not served here): the
// source and target language of a translator.
package com.google.mlkit.nl.translate;

public class TranslatorOptions {

    final String sourceLanguage;
    final String targetLanguage;

    private TranslatorOptions(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public static class Builder {
        private String sourceLanguage;
        private String targetLanguage;

        public Builder setSourceLanguage(String language) {
            sourceLanguage = language;
            return this;
        }

        public Builder setTargetLanguage(String language) {
            targetLanguage = language;
            return this;
        }

        public TranslatorOptions build() {
            return new TranslatorOptions(sourceLanguage, targetLanguage);
        }
    }
}
