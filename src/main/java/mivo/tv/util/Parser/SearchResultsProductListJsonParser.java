/*
 * Turns the hits array of a product search response into products, either as ProductListAlgolia
 * through parseResults or as MivoProductEccomerce through parseProductEccomerce. Both methods pass
 * each hit to one shared ProductListAlgoliaParser. parseResults also fills listString, a list of
 * labels that getListString exposes, so an instance carries state from one call to the next.
 */
package mivo.tv.util.Parser;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoProductEccomerce;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultsProductListJsonParser {

    private ProductListAlgoliaParser productListAlgoliaParser;
    /**
     * Holds labels built as productId + " - " + name, for example "42 - Shoe". Each parseResults
     * call rebuilds the list.
     */
    private List<String> listString;

    public SearchResultsProductListJsonParser() {
        productListAlgoliaParser = new ProductListAlgoliaParser();
        listString = new ArrayList<>();
    }

    public List<ProductListAlgolia> parseResults(final JSONObject jsonObject) {

        // The list is cleared before the null checks, so a null response, or one without hits,
        // still leaves the label list empty rather than holding the labels from the previous call.
        listString.clear();

        if (jsonObject == null) {
            return null;
        }

        List<ProductListAlgolia> result = new ArrayList<>();
        final JSONArray productListArr = jsonObject.optJSONArray("hits");

        if (productListArr == null) {
            return null;
        }

        for (int i = 0; i < productListArr.length(); i++) {
            final JSONObject productListJsonObj = productListArr.optJSONObject(i);
            if (productListJsonObj == null) {
                continue;
            }
            final ProductListAlgolia productListAlgolia = productListAlgoliaParser.parse(productListJsonObj);

            if (productListAlgolia != null) {
                // A label is added only for an accepted product, so listString and result grow
                // together and stay index-aligned.
                listString.add(productListAlgolia.getProductId() + " - " + productListAlgolia.getName());
                result.add(productListAlgolia);
            }

        }
        return result;
    }

    /**
     * Walks the hits the same way as parseResults but builds wrapper objects, and it leaves
     * listString untouched.
     */
    public List<MivoProductEccomerce> parseProductEccomerce(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        List<MivoProductEccomerce> result = new ArrayList<>();
        final JSONArray productListArr = jsonObject.optJSONArray("hits");

        if (productListArr == null) {
            return null;
        }

        for (int i = 0; i < productListArr.length(); i++) {
            final JSONObject productListJsonObj = productListArr.optJSONObject(i);
            if (productListJsonObj == null) {
                continue;
            }
            final MivoProductEccomerce mivoProductEccomerce = productListAlgoliaParser.parseProductEccomerce(productListJsonObj);

            if (mivoProductEccomerce != null) {
                result.add(mivoProductEccomerce);
            }

        }
        return result;
    }

    /**
     * Returns the live list, not a copy, so its contents change on the next parseResults call.
     */
    public List<String> getListString() {
        return listString;
    }
}
