/*
 * Builds products and basket items from JSON and checks several rules: BasketItem's prices with
 * quantity tiers and custom-field surcharges, PriceManager's price texts with the old price
 * struck, and ProductCustomFieldSelectedValue's rules for selection, equality, JSON and
 * description. The JSON is written with single quotes, which json() turns into double quotes
 * before Gson parses it. item() makes a basket item of one variant and amount, with the first
 * value of each given field chosen.
 */
package com.brarovo.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import com.brarovo.domain.Product;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.ProductCustomFieldValue;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.manager.PriceManager;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The price of a basket item, the price texts and the custom-field value rules that product details rest on. */
@RunWith(RobolectricTestRunner.class)
public class PricingRulesTest {

    private static final Gson GSON = new Gson();

    /** Variant price, replaced by the last tier reached that isn't above it, plus custom-field surcharges. */
    @Test
    public void basketItemPriceFollowsVariantTierAndSurcharges() {
        // Variants at 59.95 and 50.00; tiers at amount 2 (54.95) and amount 5 (49.95).
        Product shoe = json("{'id':'101','variants':[{'id':'1011','price':'59.95','price_without_tax':'49.55','default':'1'},"
                + "{'id':'1014','price':'50.00','price_without_tax':'41.32'}],'quantity_discounts':"
                + "[{'type':'amount','quantity':'2','price':'54.95'},{'type':'amount','quantity':'5','price':'49.95'}]}", Product.class);
        assertPrice("59.95", item(shoe, 0, 1, null));
        assertFalse(item(shoe, 0, 1, null).hasMatchingQuantityDiscountApplied());
        // Amount 4 reaches the tier at 2 but not the one at 5.
        assertPrice("54.95", item(shoe, 0, 4, null));
        assertTrue(item(shoe, 0, 4, null).hasMatchingQuantityDiscountApplied());
        BasketItem five = item(shoe, 0, 5, null);
        assertPrice("49.95", five);
        // excluding tax, the tier takes the same share off: 49.95 * 49.55 / 59.95
        assertEquals(0, new BigDecimal("41.28").compareTo(five.getSingleItemPriceExcludingTax().setScale(2, RoundingMode.HALF_UP)));
        // 5 × 49.95 = 249.75; without the tier, 5 × 59.95 = 299.75.
        assertEquals(0, new BigDecimal("249.75").compareTo(five.getTotalPrice()));
        assertEquals(0, new BigDecimal("299.75").compareTo(five.getTotalPriceWithoutQuantityDiscount()));
        // a tier above the variant's own price is skipped
        assertPrice("50.00", item(shoe, 1, 4, null));
        // At amount 5 the tier's 49.95 is below the variant's 50.00, so it applies.
        assertPrice("49.95", item(shoe, 1, 5, null));

        // percentage tier, then a fixed and a percentage surcharge, both on the discounted base
        Product pack = json("{'id':'106','variants':[{'id':'1061','price':'99.00','price_without_tax':'81.82'}],"
                + "'quantity_discounts':[{'type':'percentage','quantity':'2','percentage':'10','price':'0'}],'custom_fields':"
                + "[{'id':'cf-w','type':'radio','values':[{'id':'62','title':'5 years','percentage':'0.10'}]},"
                + "{'id':'cf-l','type':'select','values':[{'id':'32','title':'Red laces','price':'4.50'}]}]}", Product.class);
        // 99.00 less 10 percent is 89.10.
        assertPrice("89.10", item(pack, 0, 2, null));
        BasketItem withValues = item(pack, 0, 2, pack.getProductCustomFields());
        assertPrice("102.51", withValues); // 89.10 + 4.50 + 8.91
        // The old price adds the same surcharges to the undiscounted base: 99.00 + 4.50 + 9.90 =
        // 113.40.
        assertEquals(0, new BigDecimal("113.40").compareTo(withValues.getSingleItemOldPrice()));
    }

    /** Sale prices show the old price struck before the price; the excl.-tax variant uses the ex-tax prices. */
    @Test
    public void priceManagerStrikesOldPriceOnlyOnSale() {
        PriceManager prices = new PriceManager();
        // The expected texts come from the same manager, so the asserts don't depend on how a
        // currency is formatted.
        String old = prices.getPriceTag(new BigDecimal("109.95"));
        String now = prices.getPriceTag(new BigDecimal("89.95"));

        CharSequence sale = prices.getStyledPriceSpannable(new BigDecimal("89.95"), new BigDecimal("74.34"),
                new BigDecimal("109.95"), new BigDecimal("90.87"), false);
        assertEquals(old + " " + now, sale.toString());
        StrikethroughSpan[] struck = ((Spanned) sale).getSpans(0, sale.length(), StrikethroughSpan.class);
        assertEquals(1, struck.length);
        // The strike ends exactly where the old price ends, not over the space or the new price.
        assertEquals(old.length(), ((Spanned) sale).getSpanEnd(struck[0]));

        CharSequence exTax = prices.getStyledPriceSpannable(new BigDecimal("89.95"), new BigDecimal("74.34"),
                new BigDecimal("109.95"), new BigDecimal("90.87"), true);
        // In the excl.-tax form both prices are the ex-tax ones, followed by " excl. tax".
        assertEquals(prices.getPriceTag(new BigDecimal("90.87")) + " " + prices.getPriceTag(new BigDecimal("74.34"))
                + " excl. tax", exTax.toString());

        // an old price at or below the price is no sale
        for (BigDecimal noSale : Arrays.asList(null, BigDecimal.ZERO, new BigDecimal("89.95"))) {
            CharSequence plain = prices.getStyledPriceSpannable(new BigDecimal("89.95"), new BigDecimal("74.34"),
                    noSale, null, false);
            // No sale means just the price tag, with no strikethrough span.
            assertEquals(now, plain.toString());
            assertEquals(0, ((Spanned) plain).getSpans(0, plain.length(), StrikethroughSpan.class).length);
        }
        // The percentage is given as a fraction: 0.10 gives "10%".
        assertEquals("10%", prices.getPercentTag(new BigDecimal("0.10")));
    }

    /** What counts as chosen, what checkout sends per type, and what a row shows. */
    @Test
    public void selectedValueRules() throws Exception {
        ProductCustomFieldSelectedValue value = new ProductCustomFieldSelectedValue();
        value.setText("");
        // An empty text isn't a selection.
        assertFalse(value.isValueSelected());
        ProductCustomFieldSelectedValue noText = new ProductCustomFieldSelectedValue();
        assertEquals(noText, value); // "" equals no text, so a blank value still finds its basket item
        // Equal objects must also give equal hash codes for lookups in hash-based maps.
        assertEquals(noText.hashCode(), value.hashCode());
        value.setTimeInMillis(1000L);
        assertTrue(value.isValueSelected()); // a set date or time is a choice
        noText.setText("Jan");
        assertTrue(noText.isValueSelected());

        ProductCustomFieldSelectedValue none = new ProductCustomFieldSelectedValue();
        // An unselected value sends a different empty form per field type: "" for radio, an empty
        // array for checkbox, null for text and colour.
        assertEquals("", none.getObjectForJson(field("radio")));
        assertEquals("[]", none.getObjectForJson(field("checkbox")).toString());
        assertNull(none.getObjectForJson(field("text")));
        assertNull(none.getObjectForJson(field("colour")));
        // A date field with no time set has no description.
        assertNull(none.getDescriptionTextForType(RuntimeEnvironment.getApplication(), ProductCustomField.Type.DATE));

        ProductCustomFieldSelectedValue two = new ProductCustomFieldSelectedValue();
        two.setProductCustomFieldValues(Arrays.asList(
                json("{'id':'51','title':'Rain cover'}", ProductCustomFieldValue.class),
                json("{'id':'52','title':'Name tag'}", ProductCustomFieldValue.class)));
        assertTrue(two.isValueSelected());
        // select sends only the first chosen value's id; multipleselect sends every id as an
        // array.
        assertEquals("51", two.getObjectForJson(field("select")));
        assertEquals("[\"51\",\"52\"]", two.getObjectForJson(field("multipleselect")).toString());
        // A checkbox row lists the chosen titles, one per line.
        assertEquals("Rain cover\nName tag",
                two.getDescriptionTextForType(RuntimeEnvironment.getApplication(), ProductCustomField.Type.CHECKBOX));

        ProductCustomFieldSelectedValue when = new ProductCustomFieldSelectedValue();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(2030, java.util.Calendar.MAY, 17, 9, 5);
        when.setTimeInMillis(calendar.getTimeInMillis());
        // MAY gives month 5, one more than Calendar's zero-based month.
        assertEquals("{\"year\":2030,\"month\":5,\"day\":17}", when.getObjectForJson(field("date")).toString());
        // A time sends only hour and minute.
        assertEquals("{\"hour\":9,\"minute\":5}", when.getObjectForJson(field("time")).toString());
    }

    private static void assertPrice(String expected, BasketItem item) {
        // compareTo ignores scale, so 59.95 and 59.950 count as equal; the message shows the
        // actual price.
        assertEquals(expected + " != " + item.getSingleItemPrice(), 0,
                new BigDecimal(expected).compareTo(item.getSingleItemPrice()));
    }

    /** A basket item of the product's variant, with the first value of each given field chosen. */
    private static BasketItem item(Product product, int variant, int amount, Iterable<ProductCustomField> choose) {
        // A null list of fields gives an empty map, so no custom values are chosen.
        Map<ProductCustomField, ProductCustomFieldSelectedValue> values = new HashMap<>();
        if (choose != null) {
            for (ProductCustomField field : choose) {
                ProductCustomFieldSelectedValue value = new ProductCustomFieldSelectedValue();
                // Throws when a field has no values.
                value.setProductCustomFieldValues(Collections.singletonList(field.getValues().get(0)));
                values.put(field, value);
            }
        }
        BasketItem item = new BasketItem(product, product.getPriceVariants().get(variant), values);
        item.setAmount(amount);
        return item;
    }

    private static ProductCustomField field(String type) {
        // A minimal field with only an id and the type, enough for the per-type JSON rules.
        return json("{'id':'cf','type':'" + type + "'}", ProductCustomField.class);
    }

    private static <T> T json(String json, Class<T> type) {
        // Every single quote becomes a double quote, so no value here may contain an apostrophe.
        return GSON.fromJson(json.replace('\'', '"'), type);
    }
}
