// Stand-in for Firebase App Indexing's indexable builders (not served): builds items with a name,
// text and URL.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Indexables {

    public static NoteDigitalDocumentBuilder noteDigitalDocumentBuilder() {
        return new NoteDigitalDocumentBuilder();
    }

    public static class NoteDigitalDocumentBuilder {
        private final Map<String, String> properties = new HashMap<>();

        public NoteDigitalDocumentBuilder setName(String name) {
            properties.put("name", name);
            return this;
        }

        public NoteDigitalDocumentBuilder setText(String text) {
            properties.put("text", text);
            return this;
        }

        public NoteDigitalDocumentBuilder setUrl(String url) {
            properties.put("url", url);
            return this;
        }

        public Indexable build() {
            final Map<String, String> p = Collections.unmodifiableMap(new HashMap<>(properties));
            if (p.get("url") == null) throw new IllegalStateException("An indexable needs a URL");
            return new Indexable() {
                @Override
                public String getUrl() { return p.get("url"); }

                @Override
                public Map<String, String> getProperties() { return p; }
            };
        }
    }
}
