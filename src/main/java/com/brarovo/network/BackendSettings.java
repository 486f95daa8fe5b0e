/*
 * Builds backend endpoint URLs as plain strings by concatenation, with no network access. The shop
 * paths all derive from getShopDetailsUrl, which sits on the server_url string resource. Push
 * registration uses a separate push_api_url resource, and the shop payment redirect uses the
 * shop's own URL. Query strings start with "?", and private helpers each return either an empty
 * string or one or more "&name=value" fragments, so a typical result reads
 * "products?&delete_tier_html=1&limit=20&offset=0". Every method is static, and the only state
 * involved is the two constants and the enum.
 */
package com.brarovo.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brarovo.R;
import com.brarovo.domain.BrandOption;
import com.brarovo.domain.Filter;
import com.brarovo.domain.FilterOption;
import com.brarovo.domain.PriceRange;
import com.brarovo.domain.SelectedFilterOptions;
import com.brarovo.domain.Shop;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.domain.SortOption;

import java.math.BigDecimal;
import java.util.List;

public final class BackendSettings {

    /**
     * Cropping mode for getImageUrl, whose value is appended as a bare query flag such as
     * "&croptofill"; NONE carries an empty value and never reaches the URL.
     */
    public enum ImageCropType {
        NONE(""),
        CROP_TO_FIT("croptofit"),
        CROP_TO_FILL("croptofill");

        private final String param;

        ImageCropType(String param) {
            this.param = param;
        }

        public String getValue() {
            return param;
        }
    }

    /**
     * Appended by the product list and product detail builders; the deprecated getShopProductsUrl
     * and the id-array builder leave it out.
     */
    private static final String PARAM_DELETE_TIER_HTML = "&delete_tier_html=1";

    /**
     * Joins several option ids under one "filters[code]=" key, giving for example
     * "filters[color]=3,7".
     */
    private static final String FILTERS_SEPARATOR = ",";

    /**
     * Root of every shop-scoped path; the category, product, checkout, user and region URLs all
     * extend this string.
     */
    public static String getShopDetailsUrl(@NonNull Context context, String shopId) {
        return getApiUrl(context) + "/shop/" + shopId;
    }

    public static String getShopShowcaseProductsUrl(@NonNull Context context, String shopId, String showcaseId,
                                                    int limit, int offset) {

        // Only paging is added here, so limit 10 and offset 20 give
        // ".../categories/<showcaseId>/products?&limit=10&offset=20", and a negative limit leaves
        // the URL ending in "products?".
        String extraParams = generateExtraParamsForLimitAndOffset(limit, offset);

        return getShopDetailsUrl(context, shopId) + "/categories/" + showcaseId + "/products?" + extraParams;
    }

    /**
     * Repeats the paging rule inline and adds the search term and sort only, with no tier-HTML
     * flag, filters or currency.
     */
    @Deprecated
    public static String getShopProductsUrl(@NonNull Context context, String shopId, String searchTerm, int limit, int offset, SortOption sortOption) {
        String extraParams = "?";

        extraParams = extraParams + generateExtraParamsForSearchTerm(searchTerm);

        // The offset is written only when a limit is, so a negative limit drops both.
        if (limit > -1) {
            extraParams += "&limit=" + limit;

            if (offset > -1) {
                extraParams += "&offset=" + offset;
            }
        }
        if (sortOption != null) {
            extraParams = extraParams + "&sort=" + sortOption.getKey();
        }

        return getShopDetailsUrl(context, shopId) + "/products" + extraParams;
    }

    /**
     * The query parts come in a fixed order: tier-HTML flag, paging, search term, sort and
     * filters, then currency; any part whose input is missing or negative adds nothing.
     */
    public static String getShopProductsForSearchTermUrl(@NonNull Context context, String shopId, String searchTerm,
                                                         int limit, int offset, SortOption sortOption,
                                                         SelectedFilterOptions selectedFilterOptions,
                                                         @Nullable ShopCurrency shopCurrency) {
        String extraParams = "?";

        extraParams += PARAM_DELETE_TIER_HTML;

        extraParams += generateExtraParamsForLimitAndOffset(limit, offset);

        extraParams += generateExtraParamsForSearchTerm(searchTerm);

        extraParams += generateExtraParamsForSortAndFilter(sortOption, selectedFilterOptions);

        extraParams += generateExtraParamsForShopCurrency(shopCurrency);

        return getShopDetailsUrl(context, shopId) + "/products" + extraParams;
    }

    public static String getShopCategoriesUrl(@NonNull Context context, String shopId) {
        return getShopDetailsUrl(context, shopId) + "/categories";
    }

    public static String getShopCategoryByIdUrl(@NonNull Context context, String shopId, String categoryId) {
        return getShopDetailsUrl(context, shopId) + "/categories/" + categoryId;
    }

    public static String getShopProductByIdUrl(@NonNull Context context, String shopId, String productId,
                                               @Nullable ShopCurrency shopCurrency) {
        String extraParams = "?";

        // A single product is selected by an "&id=" query on the products list endpoint, unlike
        // getShopProductDetailsByIdUrl, which puts the id in the path.
        extraParams += "&id=" + productId;

        extraParams += PARAM_DELETE_TIER_HTML;

        //Fetch the product in the given currency
        extraParams += generateExtraParamsForShopCurrency(shopCurrency);

        return getShopDetailsUrl(context, shopId) + "/products" + extraParams;
    }

    public static String getShopProductsByIdArrayUrl(@NonNull Context context, String shopId,
                                                     String[] productIdArray, @Nullable ShopCurrency shopCurrency) {
        String extraParams = "?";

        // Each id becomes its own "&id[]=" entry, so {"a","b"} yields "?&id[]=a&id[]=b"; an empty
        // array leaves just "?" plus any currency part, and a null array throws
        // NullPointerException in the loop.
        for (String id : productIdArray)
            extraParams += "&id[]=" + id;

        //Fetch the products in the given currency
        extraParams += generateExtraParamsForShopCurrency(shopCurrency);

        return getShopDetailsUrl(context, shopId) + "/products" + extraParams;
    }

    public static String getShopProductDetailsByIdUrl(@NonNull Context context,
                                                      @NonNull String shopId,
                                                      @NonNull String productId,
                                                      @Nullable ShopCurrency shopCurrency) {
        String extraParams = "?";

        extraParams += PARAM_DELETE_TIER_HTML;

        //Fetch the product in the given currency
        extraParams += generateExtraParamsForShopCurrency(shopCurrency);

        // The detail endpoint takes the product id as a path segment, "/product/<id>/detail", and
        // only the tier-HTML flag and currency go in the query.
        return getShopDetailsUrl(context, shopId)
                + "/product/"
                + productId
                + "/detail"
                + extraParams;
    }

    public static String getShopProductsForCategoryUrl(@NonNull Context context, String shopId, String categoryId,
                                                       int limit, int offset, SortOption sortOption,
                                                       SelectedFilterOptions selectedFilterOptions,
                                                       @Nullable ShopCurrency shopCurrency) {
        String extraParams = "?";

        extraParams += PARAM_DELETE_TIER_HTML;

        extraParams += generateExtraParamsForLimitAndOffset(limit, offset);

        extraParams += generateExtraParamsForSortAndFilter(sortOption, selectedFilterOptions);

        extraParams += generateExtraParamsForShopCurrency(shopCurrency);

        // Built from the categories URL with the same parameter order as the search variant, minus
        // the search term.
        return getShopCategoriesUrl(context, shopId) +
                "/" + categoryId + "/products" +
                extraParams;
    }

    public static String getShopCountryRegionsUrl(@NonNull Context context, @NonNull String shopId, @NonNull String countryCode) {
        return getShopDetailsUrl(context, shopId) + "/regions/" + countryCode;
    }

    /**
     * Builds the URL of a shop image with the given size and optional cropping.
     *
     * @param shopId    id of the shop the image belongs to
     * @param imageId   id of the image
     * @param width     width of the image you want
     * @param height    height of the image you want
     * @param cropType  is the Enum specifying the cropping
     */
    public static String getImageUrl(@NonNull Context context, String shopId, String imageId, int width, int height, ImageCropType cropType){
        // Both dimensions must be at least 1, because they are always written as width and height
        // parameters.
        if(width <= 0 || height <= 0){
            throw new IllegalArgumentException("Please provide both width and height for the image");
        }
        String extraParams = "?width=" + width + "&height=" + height;

        // Only the two cropping values add a flag, so NONE and null behave the same; 200 by 100
        // with CROP_TO_FIT gives "?width=200&height=100&croptofit".
        if(cropType == ImageCropType.CROP_TO_FIT || cropType == ImageCropType.CROP_TO_FILL){
            extraParams += "&"+cropType.getValue();
        }

        return getApiUrl(context) + "/image/" + shopId + "/" + imageId + extraParams;

    }

    public static String getShowcaseImageUrl(@NonNull Context context, String shopId, int height) {
        // Requests the fixed image id "etalage" with width 1, which satisfies the positive-size
        // check, and no cropping.
        return getImageUrl(context, shopId,"etalage", 1,height,null);
    }

    public static String getCheckoutUrl(@NonNull Context context, String shopId) {
        return getShopDetailsUrl(context, shopId) + "/checkout";
    }

    public static String getCheckoutCreateUrl(@NonNull Context context, String shopId) {
        // The create, update and convert endpoints all extend getCheckoutUrl; update and convert
        // also put the order id in the path.
        return getCheckoutUrl(context, shopId) + "/create";
    }

    public static String getCheckoutUpdateUrl(@NonNull Context context, String shopId, String orderId) {
        return getCheckoutUrl(context, shopId) + "/" + orderId + "/update";
    }

    public static String getCheckoutConvertUrl(@NonNull Context context, String shopId, String orderId) {
        return getCheckoutUrl(context, shopId) + "/" + orderId + "/convert";
    }

    public static String getCheckoutDiscountValidationUrl(@NonNull Context context, String shopId, String couponCode) {
        // The coupon code is passed as the "code" query value on the checkout discount endpoint.
        return getShopDetailsUrl(context, shopId) + "/checkout/discount?code=" + couponCode;
    }

    public static String getAssetUrl(String baseUrl, String url) {
        // Joins the two strings as given, so the caller is responsible for the slash between them.
        return baseUrl + url;
    }

    public static String getUserAccountUrl(@NonNull Context context, String shopId) {
        return getShopDetailsUrl(context, shopId) + "/user";
    }

    public static String getPushRegistrationUrl(@NonNull Context context, String shopId) {
        // Uses the push_api_url resource rather than server_url, so this endpoint can live on a
        // different host from the rest of the API.
        return context.getString(R.string.push_api_url) + "/registertoken/" + shopId;
    }

    public static String getCheckoutOrderStatus(@NonNull Context context, String shopId, String token) {
        // Order status hangs directly off the API root, keyed by shop id and token, not under the
        // shop path.
        return getApiUrl(context) + "/order_status/" + shopId + "/" + token;
    }

    public static String getCheckoutPaymentUrlWithCookie(@NonNull Context context, String paymentUrl, String paymentBody, String cookie) {
        // The payment URL, body and cookie go to the server's payment start endpoint as three
        // query values, inserted as given.
        return getApiUrl(context) + "/payment/start?url=" + paymentUrl + "&body=" + paymentBody + "&cookies=" + cookie;
    }

    public static String getCheckoutPaymentUrlWithShopWithCookie(@NonNull Shop shop, String paymentUrl, String paymentBody, String cookie) {
        // Uses the shop's own URL, with any trailing slash removed by getShopUrl, so that
        // "/index/redirectpayment" is joined with a single slash.
        return getShopUrl(shop) + "/index/redirectpayment?url=" + paymentUrl + "&body=" + paymentBody + "&cookies=" + cookie;
    }

    private static String generateExtraParamsForSortAndFilter(SortOption sortOption,
                                                              SelectedFilterOptions selectedFilterOptions) {

        // Returns "" when there is no sort and no filter, so callers can always append the result.
        String extraParams = "";
        //sort
        if (sortOption != null) {
            extraParams += "&sort=" + sortOption.getKey();
        }

        //filter
        if (selectedFilterOptions != null) {

            //price filter
            PriceRange priceRange = selectedFilterOptions.getPriceRange();
            // The price bounds are added only for a range that reports itself valid, and they are
            // written through BigDecimal's string form.
            if (priceRange != null && priceRange.isValidRange()) {
                BigDecimal minPrice = priceRange.getMinimumPrice();
                BigDecimal maxPrice = priceRange.getMaximumPrice();
                extraParams += "&price_min=" + minPrice;
                extraParams += "&price_max=" + maxPrice;
            }

            //brand filter
            BrandOption selectedBrandOption = selectedFilterOptions.getBrandOption();
            if (selectedBrandOption != null) {
                String selectedBrandId = selectedBrandOption.getId();
                extraParams += "&brand_id=" + selectedBrandId;
            }

            //other filter
            List<Filter> otherFilters = selectedFilterOptions.getFilters();
            // A filter with no code adds each option id as a separate "&filters[]=" entry, while a
            // filter with a code adds one "&filters[code]=" key holding a comma-joined list; a
            // null filter or an empty option list adds nothing.
            if (otherFilters != null && otherFilters.size() > 0) {

                String paramsArrayKey = "";
                String paramsArrayValues = "";

                for (Filter filter : otherFilters) {

                    if (filter != null) {
                        String filterCode = filter.getCode();
                        List<FilterOption> filterOptions = filter.getValues();

                        if (filterOptions != null && filterOptions.size() > 0) {

                            if (filterCode == null) {
                                for (FilterOption option : filterOptions) {

                                    if (option != null) {
                                        String optionId = option.getId();
                                        extraParams += "&filters[]=" + optionId;
                                    }
                                }
                            } else {
                                // The key is appended before any values are collected, so a filter
                                // whose options are all null still adds "&filters[code]=" with an
                                // empty value.
                                paramsArrayKey = "&filters[" + filterCode + "]=";
                                extraParams += paramsArrayKey;

                                paramsArrayValues = "";
                                for (FilterOption option : filterOptions) {

                                    if (option != null) {
                                        String optionId = option.getId();
                                        paramsArrayValues += optionId + FILTERS_SEPARATOR;
                                    }
                                }

                                // Removes the separator left after the last id, so "3,7," becomes
                                // "3,7".
                                if (paramsArrayValues.endsWith(FILTERS_SEPARATOR)) {
                                    paramsArrayValues = paramsArrayValues.substring(0, paramsArrayValues.length() - 1);
                                }

                                extraParams += paramsArrayValues;
                            }
                        }
                    }
                }
            }
        }

        return extraParams;
    }

    private static String generateExtraParamsForLimitAndOffset(int limit, int offset) {
        String extraParams = "";
        // A limit of 0 counts as present, so limit 0 with offset -1 gives "&limit=0".
        if (limit > -1) {
            extraParams = "&limit=" + limit;

            if (offset > -1) {
                extraParams += "&offset=" + offset;
            }
        }
        return extraParams;
    }

    private static String generateExtraParamsForSearchTerm(String searchTerm) {
        String extraParams = "";

        // TextUtils.isEmpty treats null and "" alike; the term is trimmed only after that check,
        // so a term of only spaces still adds "&search_term=" with an empty value.
        if (!TextUtils.isEmpty(searchTerm)) {
            extraParams += "&search_term=" + searchTerm.trim();
        }
        return extraParams;
    }

    private static String generateExtraParamsForShopCurrency(@Nullable ShopCurrency shopCurrency) {
        String extraParams = "";

        // A null currency or an empty code adds nothing; otherwise the code is trimmed before it
        // is appended.
        if (shopCurrency != null && !TextUtils.isEmpty(shopCurrency.getCode()))
            extraParams += "&currency_code=" + shopCurrency.getCode().trim();

        return extraParams;
    }

    private static String getApiUrl(@NonNull Context context) {
        // Every API path except push registration and the shop payment redirect starts from this
        // string resource.
        return context.getString(R.string.server_url);
    }

    private static String getShopUrl(Shop shop) {
        // Returns null when either the shop or its URL is null.
        String shopUrl = shop == null ? null : shop.getShopUrl();

        // Only one trailing slash is removed, so a URL ending in "//" keeps one of them.
        if (shopUrl != null)
            shopUrl = shopUrl.endsWith("/") ?
                    shopUrl.substring(0, shopUrl.length() - 1)
                    : shopUrl;

        return shopUrl;
    }
}
