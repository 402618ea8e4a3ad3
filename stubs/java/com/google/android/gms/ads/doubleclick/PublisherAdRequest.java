// Stand-in for Google Mobile Ads (DFP, not served): a publisher ad request.
package com.google.android.gms.ads.doubleclick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublisherAdRequest {

    private final List<String> keywords;

    private PublisherAdRequest(List<String> keywords) {
        this.keywords = Collections.unmodifiableList(keywords);
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public static class Builder {
        private final List<String> keywords = new ArrayList<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(keywords);
        }
    }
}
