// Stand-in for Firebase App Indexing's indexable builders (not served): builds items with a name,
// text and URL.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

public class Indexables {

    public static NoteDigitalDocumentBuilder noteDigitalDocumentBuilder() {
        return new NoteDigitalDocumentBuilder();
    }

    public static class NoteDigitalDocumentBuilder {
        private String url;

        /**
         * Name and text are dropped, unlike the real builder, which keeps them in the item.
         */
        public NoteDigitalDocumentBuilder setName(String name) {
            return this;
        }

        public NoteDigitalDocumentBuilder setText(String text) {
            return this;
        }

        public NoteDigitalDocumentBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Indexable build() {
            if (url == null) throw new IllegalStateException("An indexable needs a URL");
            return new Indexable() {
            };
        }
    }
}
