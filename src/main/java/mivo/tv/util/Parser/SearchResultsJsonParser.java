/*
 * Turns a search response into a list of VideoPartner objects. It walks the response's hits array
 * and hands each object entry to one shared VideoPartnerParser.
 */
package mivo.tv.util.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultsJsonParser {

    private VideoPartnerParser videoPartnerParser;

    public SearchResultsJsonParser() {
        videoPartnerParser = new VideoPartnerParser();
    }

    /**
     * Returns null when the response or its hits array is missing, and an empty list when hits
     * exist but none of them parse. Entries that are not objects, and hits the parser rejects, are
     * skipped; the rest keep their order.
     */
    public List<VideoPartner> parseResults(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        List<VideoPartner> result = new ArrayList<>();
        final JSONArray videoPartnerArr = jsonObject.optJSONArray("hits");

        if (videoPartnerArr == null) {
            return null;
        }

        for (int i = 0; i < videoPartnerArr.length(); i++) {
            final JSONObject videoPartnerJsonObj = videoPartnerArr.optJSONObject(i);
            if (videoPartnerJsonObj == null) {
                continue;
            }

            final VideoPartner videoPartner = videoPartnerParser.parse(videoPartnerJsonObj);

            if (videoPartner != null) {
                result.add(videoPartner);
            }

        }
        return result;
    }
}
