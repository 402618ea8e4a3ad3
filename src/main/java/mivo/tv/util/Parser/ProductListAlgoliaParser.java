/*
 * Turns one search-hit JSON object into either a ProductListAlgolia or a MivoProductEccomerce that
 * wraps a MivoProduct. Both methods read the same keys with JSONObject's opt getters, so a missing
 * key yields a default value instead of an exception. Both also decode primary_image through Gson.
 * The list parsers in SearchResultsProductListJsonParser call one of these methods for each hit
 * and drop null results.
 */
package mivo.tv.util.Parser;

import com.google.gson.Gson;

import mivo.tv.ui.ecommerce.MivoImageProduct;
import mivo.tv.ui.ecommerce.MivoProduct;
import mivo.tv.ui.ecommerce.MivoProductEccomerce;

import org.json.JSONObject;

public class ProductListAlgoliaParser {


    /**
     * Reads every field first, then builds the result through the constructor followed by the
     * setters. Returns null for null input or when the identity check below fails.
     */
    public ProductListAlgolia parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String searchKeywords = jsonObject.optString("search_keywords");
        String name = jsonObject.optString("name");
        String objectID = jsonObject.optString("objectID");
        String description = jsonObject.optString("description");
        // Reads product_id as a long. A missing key gives 0L.
        Long productId = jsonObject.optLong("product_id");
        long shopId = jsonObject.optLong("shop_id");
        boolean isFreeShipping = jsonObject.optBoolean("is_free_shipping");
        // optDouble returns NaN for a missing key, so an absent price shows up as NaN rather than
        // 0.
        double fixCostShippingPrice = jsonObject.optDouble("fixed_cost_shipping_price");
        double price = jsonObject.optDouble("price");
        double calculatedPrice = jsonObject.optDouble("calculated_price");
        double salePrice = jsonObject.optDouble("sale_price");
        boolean isSoldOut = jsonObject.optBoolean("is_sold_out");

        // optString returns the text of the value, so a nested image object arrives as its JSON
        // string. Gson then maps that string onto MivoImageProduct.
        String media = jsonObject.optString("primary_image");
        Gson gson = new Gson();
        MivoImageProduct primaryImage = gson.fromJson(media, MivoImageProduct.class);



        if(searchKeywords == null || objectID == null || description == null || name == null || productId == null ){
            return null;
        }
        else {
            // The arguments are passed as searchKeywords, description, name, which matches the
            // order of the ProductListAlgolia constructor.
            ProductListAlgolia productListAlgolia = new ProductListAlgolia(searchKeywords, description,name, objectID, productId, shopId);
            productListAlgolia.setFreeShipping(isFreeShipping);
            productListAlgolia.setFixedCostShippingPrice(fixCostShippingPrice);
            productListAlgolia.setPrice(price);
            productListAlgolia.setCalculatedPrice(calculatedPrice);
            productListAlgolia.setSalePrice(salePrice);
            productListAlgolia.setSoldOut(isSoldOut);
            productListAlgolia.setPrimaryImage(primaryImage);
            return productListAlgolia;
        }
    }

    /**
     * Builds a wrapper whose id is the shop id and whose product carries id, name, the three
     * prices, the free-shipping and sold-out flags and the image. Returns null for null input.
     */
    public MivoProductEccomerce parseProductEccomerce(JSONObject jsonObject) {

        MivoProductEccomerce mivoProductEccomerce = null;
        if (jsonObject == null) {
            return null;
        }
        else {
            mivoProductEccomerce = new MivoProductEccomerce();

            String searchKeywords = jsonObject.optString("search_keywords");
            String name = jsonObject.optString("name");
            String objectID = jsonObject.optString("objectID");
            String description = jsonObject.optString("description");
            // Both ids are read here with optInt and held as Integers, whereas parse reads
            // product_id as a long.
            Integer productId = jsonObject.optInt("product_id");
            Integer shopId = jsonObject.optInt("shop_id");
            boolean isFreeShipping = jsonObject.optBoolean("is_free_shipping");
            double fixCostShippingPrice = jsonObject.optDouble("fixed_cost_shipping_price");
            double price = jsonObject.optDouble("price");
            double calculatedPrice = jsonObject.optDouble("calculated_price");
            double salePrice = jsonObject.optDouble("sale_price");
            boolean isSoldOut = jsonObject.optBoolean("is_sold_out");

            String media = jsonObject.optString("primary_image");
            Gson gson = new Gson();
            MivoImageProduct primaryImage = gson.fromJson(media, MivoImageProduct.class);



            if(searchKeywords == null || objectID == null || description == null || name == null || productId == null ){
                return null;
            }
            else {
                mivoProductEccomerce.setId(shopId);
                MivoProduct mivoProduct = new MivoProduct();
                mivoProduct.setId(productId);
                mivoProduct.setName(name);
                mivoProduct.setCalculatedPrice(calculatedPrice);
                mivoProduct.setSalePrice(salePrice);
                mivoProduct.setPrice(price);
                mivoProduct.setFreeShipping(isFreeShipping);
                mivoProduct.setSoldOut(isSoldOut);
                mivoProduct.setPrimaryImage(primaryImage);
                mivoProductEccomerce.setProduct(mivoProduct);
                return mivoProductEccomerce;
            }
        }

    }

}
