/*
 * Tests the checkout logic on objects built in memory, mostly from JSON through Gson, with no
 * network calls. The address test checks field rules per layout, then
 * CheckoutAddressInfoFieldManager's choice of layout per country code and its check of a whole
 * address. The body test stores addresses and the newsletter choice as static state in
 * CheckoutControlHelper. prepareJsonObjectForCheckoutCreate then reads that state, so the test
 * clears it again afterwards. Payment JSON goes through getPaymentMethods, which expands services
 * and methods into separate, typed entries and can filter them by id. Discount codes and IBANs are
 * checked through their own validation calls.
 */
package com.brarovo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brarovo.domain.CountryRegion;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.Shop;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.domain.checkout.AddressInfo;
import com.brarovo.domain.checkout.AddressInfoFields.FieldItem;
import com.brarovo.domain.checkout.AddressInfoFieldsSeoDefault;
import com.brarovo.domain.checkout.AddressInfoFieldsSeoUs;
import com.brarovo.domain.checkout.Discount;
import com.brarovo.domain.checkout.Discount.ValidationStatus;
import com.brarovo.domain.checkout.paymentmethod.AfterPayPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.CreditCardPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.MultiSafePayPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.PaymentMethod;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.utils.IbanUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checkout's rules that need no backend: address fields, request bodies, payment methods, discounts, IBAN. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

    /**
     * One Gson instance is enough; Gson holds no state between these fromJson calls.
     */
    private static final Gson GSON = new Gson();

    private static Shop shop(String settings) {
        // A shop with id "demo", one address layout "us" used for country code US, and the given
        // settings fragment spliced inside "settings". An empty fragment gives empty settings.
        return GSON.fromJson("{\"id\":\"demo\",\"address_form_layout\":[{\"layout\":\"us\",\"countries\":[\"US\"]}],"
                + "\"settings\":{" + settings + "}}", Shop.class);
    }

    private static AddressInfo dutchAddress() {
        // A new, fully filled default-layout address on each call, with street, house number and
        // suffix apart, so a test may change it freely.
        AddressInfo a = new AddressInfo();
        a.setFirstName("Anna");
        a.setMiddleName("van");
        a.setLastName("Dijk");
        a.setEmail("anna@example.com");
        a.setAddress1("Keizersgracht");
        a.setHouseNumber("100");
        a.setHouseNumberSuffix("A");
        a.setPostalCode("1015 AA");
        a.setCity("Amsterdam");
        a.setCountry("Netherlands");
        a.setCountryCode("NL");
        a.setCountryId("1");
        return a;
    }

    @Test
    public void addressFieldsFollowTheLayoutAndTheShopSettings() {
        Shop shop = shop("\"customer_phone\":\"required\",\"customer_birthday\":\"disabled\"");
        AddressInfoFieldsSeoDefault dutch = new AddressInfoFieldsSeoDefault();
        AddressInfoFieldsSeoUs us = new AddressInfoFieldsSeoUs();
        // The two layouts are opposites here: the default one requires a house number and hides
        // address1; the US one requires address1 and hides the house number.
        assertTrue(dutch.isFieldMandatory(shop, FieldItem.HOUSE_NUMBER) && !dutch.isFieldVisible(shop, FieldItem.ADDRESS1));
        assertTrue(us.isFieldMandatory(shop, FieldItem.ADDRESS1) && !us.isFieldVisible(shop, FieldItem.HOUSE_NUMBER));
        // The shop's "required" and "disabled" settings decide phone and birthday.
        assertTrue(dutch.isFieldMandatory(shop, FieldItem.PHONE));
        assertFalse(dutch.isFieldVisible(shop, FieldItem.BIRTHDAY));
        // without the setting the app's default: the middle name is optional, the gender disabled
        assertTrue(dutch.isFieldVisible(shop, FieldItem.MIDDLE_NAME) && !dutch.isFieldMandatory(shop, FieldItem.MIDDLE_NAME));
        assertFalse(dutch.isFieldVisible(shop, FieldItem.GENDER));
        // "call me" fails the phone check. An unparseable birthday still counts as valid while
        // that field is disabled.
        assertFalse(dutch.isFieldValid(shop, FieldItem.PHONE, "call me"));
        assertTrue(dutch.isFieldValid(shop, FieldItem.BIRTHDAY, "not a date"));

        CheckoutAddressInfoFieldManager manager = new CheckoutAddressInfoFieldManager();
        // "US" matches the shop's layout entry and "NL" doesn't, so NL gets the default layout. A
        // null country code also gets the default.
        assertSame(AddressInfoFieldsSeoUs.class, manager.getAddressInfoField(shop, "US").getClass());
        assertSame(AddressInfoFieldsSeoDefault.class, manager.getAddressInfoField(shop, "NL").getClass());
        assertSame(AddressInfoFieldsSeoDefault.class, manager.getAddressInfoField(shop(""), null).getClass());

        AddressInfo address = dutchAddress();
        List<CountryRegion> noRegions = Collections.emptyList();
        address.setPhone("call me");
        // The invalid phone alone makes the whole address invalid.
        assertFalse(manager.isValidAddressInfo(shop, noRegions, false, address));
        address.setPhone("020 1234567");
        assertTrue(manager.isValidAddressInfo(shop, noRegions, false, address));
        // Every field is filled, yet null regions fail, while an empty list passes.
        assertFalse("the country's regions are not loaded yet", manager.isValidAddressInfo(shop, null, false, address));
        Shop regionRequired = shop("\"customer_region\":\"required\"");
        // Once the region is required, an empty region list doesn't excuse the missing region; a
        // region with a name satisfies it.
        assertFalse(manager.isValidAddressInfo(regionRequired, noRegions, false, address));
        CountryRegion region = new CountryRegion();
        region.setName("Noord-Holland");
        address.setCountryRegion(region);
        assertTrue(manager.isValidAddressInfo(regionRequired, noRegions, false, address));
        Shop companyRequired = shop("\"customer_company_mode\":\"required\"");
        // The "required" company mode makes the company name mandatory.
        assertFalse(manager.isValidAddressInfo(companyRequired, noRegions, false, address));
        address.setCompany("Dijk BV");
        assertTrue(manager.isValidAddressInfo(companyRequired, noRegions, false, address));
        // the shipping form asks for no e-mail address
        address.setEmail("");
        assertFalse(manager.isValidAddressInfo(companyRequired, noRegions, false, address));
        // With the e-mail blank, only the call with true passes.
        assertTrue(manager.isValidAddressInfo(companyRequired, noRegions, true, address));
    }

    @Test
    public void createAndUpdateBodies() throws Exception {
        AddressInfo billing = dutchAddress();
        billing.setType("private");
        // Addresses and flags set here live in CheckoutControlHelper and are read by the body
        // builder below. The payment address call also takes the Context.
        CheckoutControlHelper.setPaymentAddressInfo(RuntimeEnvironment.getApplication(), billing);
        AddressInfo shipping = dutchAddress();
        shipping.setAddress1("Oudegracht");
        CountryRegion unnamed = new CountryRegion();
        // A region with no name on the shipping address.
        shipping.setCountryRegion(unnamed);
        CheckoutControlHelper.setShippingAddressInfo(shipping);
        // False, so the shipping address above is sent on its own rather than copied from billing.
        CheckoutControlHelper.setUsePaymentAddressInfoForShipping(false);
        CheckoutControlHelper.subscribeToNewsletter(true);
        Product product = GSON.fromJson("{\"id\":\"101\",\"title\":\"Canvas Sneaker\",\"images\":[],\"variants\":[{\"id\":\"1011\","
                + "\"price\":\"59.95\",\"price_without_tax\":\"49.55\",\"tax\":\"10.40\",\"stock\":8}],\"custom_fields\":[{\"id\":\"cf-tongue\","
                + "\"title\":\"Name\",\"type\":\"text\",\"values\":[]}]}", Product.class);
        ProductCustomField field = product.getProductCustomFields().get(0);
        ProductCustomFieldSelectedValue value = new ProductCustomFieldSelectedValue();
        value.setText("ANNA");
        Map<ProductCustomField, ProductCustomFieldSelectedValue> values = new HashMap<>();
        values.put(field, value);
        // The basket item keeps the custom field's chosen value, which ends up in the item's
        // "custom" object.
        BasketItem item = new BasketItem(product, product.getPriceVariants().get(0), values);
        item.setAmount(2);
        ShopCurrency usd = GSON.fromJson("{\"code\":\"USD\"}", ShopCurrency.class);

        JSONObject body = CheckoutControlHelper.prepareJsonObjectForCheckoutCreate(RuntimeEnvironment.getApplication(),
                Collections.singletonList(item), usd);
        // The try/finally clears the stored addresses and the newsletter flag even when an assert
        // fails.
        try {
            JSONObject address = body.getJSONObject("billing_address");
            // "name" joins first, middle and last name with spaces.
            assertEquals("Anna van Dijk", address.getString("name"));
            // The street is sent as address1, number and extension; "country" is the country code
            // NL, not the name.
            assertEquals("Keizersgracht|100|A|NL", address.getString("address1") + "|" + address.getString("number") + "|"
                    + address.getString("extension") + "|" + address.getString("country"));
            assertFalse("a region without a name is left out", body.getJSONObject("shipping_address").has("region"));
            assertEquals("Oudegracht", body.getJSONObject("shipping_address").getString("address1"));
            JSONObject customer = body.getJSONObject("customer");
            assertEquals("Anna|Dijk|van|private|anna@example.com", customer.getString("firstname") + "|" + customer.getString("lastname")
                    + "|" + customer.getString("middlename") + "|" + customer.getString("type") + "|" + customer.getString("email"));
            // Birthday, gender and phone aren't set on the address, and their keys are absent.
            assertFalse(customer.has("birthdate") || customer.has("gender") || customer.has("mobile"));
            // One entry per basket item: product id, variant id, amount, and the chosen custom
            // values keyed by field id.
            assertEquals("[{\"product_id\":\"101\",\"variant_id\":\"1011\",\"amount\":2,\"custom\":{\"cf-tongue\":\"ANNA\"}}]",
                    body.getJSONArray("items").toString());
            assertTrue(body.getBoolean("newsletter"));
            assertEquals("USD", body.getString("currency_code"));

            // With the flag true, shipping_address copies the billing address: Keizersgracht
            // instead of Oudegracht.
            CheckoutControlHelper.setUsePaymentAddressInfoForShipping(true);
            billing.setType("company");
            CheckoutControlHelper.setPaymentAddressInfo(RuntimeEnvironment.getApplication(), billing);
            // An empty item list is accepted, and a null currency leaves currency_code out.
            body = CheckoutControlHelper.prepareJsonObjectForCheckoutCreate(RuntimeEnvironment.getApplication(), Collections.emptyList(), null);
            assertEquals("company", body.getJSONObject("customer").getString("type"));
            assertEquals("Keizersgracht", body.getJSONObject("shipping_address").getString("address1"));
            assertFalse(body.has("currency_code"));
        } finally {
            CheckoutControlHelper.removeUserAddressInfo(RuntimeEnvironment.getApplication());
            CheckoutControlHelper.subscribeToNewsletter(false);
        }

        // Each update body holds a single key; an empty discount code is still sent, as an empty
        // string.
        assertEquals("{\"discount_code\":\"\"}", CheckoutControlHelper.prepareJsonObjectForCheckoutUpdateWithDiscountCode("").toString());
        assertEquals("{\"comment\":\"Ring twice\"}", CheckoutControlHelper.prepareJsonObjectForCheckoutUpdateWithComment("Ring twice").toString());
        // The shipping method body uses only the method's id.
        assertEquals("{\"shipment_method\":\"express\"}", CheckoutControlHelper.prepareJsonObjectForCheckoutUpdateWithShippingMethod(
                GSON.fromJson("{\"id\":\"express\"}", com.brarovo.domain.checkout.ShippingMethod.class)).toString());
    }

    @Test
    public void paymentMethodsAreExpandedPerServiceAndMethodAndFiltered() throws Exception {
        List<PaymentMethod> payments = GSON.fromJson("["
                + "{\"id\":\"ideal\",\"title\":\"iDEAL\",\"options\":[{\"id\":\"issuer\",\"values\":{\"INGBNL2A\":\"ING\"}}]},"
                + "{\"id\":\"psp\",\"title\":\"PSP\",\"options\":[{\"id\":\"issuer\",\"values\":{\"RABONL2U\":\"Rabobank\"}}],"
                + "\"services\":[{\"id\":\"ideal\",\"title\":\"iDEAL via PSP\"},{\"id\":\"sofort\",\"title\":\"Sofort\"}]},"
                + "{\"id\":\"adyen_cc\",\"title\":\"Card\",\"methods\":{\"adyen_cc\":{\"id\":\"adyen_cc\",\"title\":\"Visa\",\"options\":"
                + "{\"creditcards\":[{\"id\":\"visa\",\"regex\":{\"card\":\"^4[0-9]{15}$\",\"cvc\":\"^[0-9]{3}$\"}}],\"enable_ccv_field\":true}}}},"
                + "{\"id\":\"afterpay\",\"title\":\"AfterPay\",\"services\":[{\"id\":\"afterpay_nl_b2c_digital_invoice\"},"
                + "{\"id\":\"afterpay_nl_b2c_direct_debit\"},{\"title\":\"no id\"}],\"options\":[{\"id\":\"birthdate_d\",\"values\":[\"1\",\"31\"]},"
                + "{\"id\":\"birthdate_m\",\"values\":[\"1\",\"12\"]},{\"id\":\"birthdate_y\",\"values\":[\"1920\",\"2008\"]}]},"
                + "{\"id\":\"multisafepay\",\"title\":\"MSP\",\"services\":[{\"id\":\"s1\",\"pos_method_id\":\"VISA\"},{\"id\":\"s2\"}]}]",
                new TypeToken<List<PaymentMethod>>() { }.getType());

        // An empty array of ids applies no filter.
        List<PaymentMethod> offered = CheckoutControlHelper.getPaymentMethods(new String[0], payments);
        List<String> kinds = new ArrayList<>();
        for (PaymentMethod m : offered) {
            kinds.add(m.getId() + ":" + m.getClass().getSimpleName());
        }
        // psp's two services become two entries, and adyen_cc's method map becomes one
        // CreditCardPaymentMethod. afterpay's two services with ids become an AfterPay and a
        // direct-debit entry; the service without an id is dropped. multisafepay's two services
        // yield one entry, so seven in all.
        assertEquals("[ideal:PaymentMethod, psp:PaymentMethod, psp:PaymentMethod, adyen_cc:CreditCardPaymentMethod, "
                + "afterpay:AfterPayPaymentMethod, afterpay:AfterPayDirectDebitPaymentMethod, multisafepay:MultiSafePayPaymentMethod]", kinds.toString());
        // only the service "ideal" keeps the parent's issuer option
        assertEquals("Rabobank", offered.get(1).getOptions().get(0).getValues().get("RABONL2U"));
        // The Sofort service gets no options at all: null, not an empty list.
        assertNull(offered.get(2).getOptions());
        CreditCardPaymentMethod card = (CreditCardPaymentMethod) offered.get(3);
        // The card's options come from the method's "creditcards", and enable_ccv_field turns on
        // the CVC check.
        assertEquals("visa", card.getCreditCardOptions().get(0).getId());
        assertTrue(card.isEnableCVCCheck());
        // The latest birthday comes from the upper bound of birthdate_y, 2008. Date.getYear()
        // counts from 1900, hence + 1900.
        assertEquals(2008, new java.util.Date(((AfterPayPaymentMethod) offered.get(4)).getMaxBirthdayDate()).getYear() + 1900);
        assertTrue(offered.get(6) instanceof MultiSafePayPaymentMethod);

        PaymentMethod ideal = offered.get(0);
        ideal.setSelectedOption(ideal.getOptions().get(0), "INGBNL2A");
        // The selected issuer and terms 1 appear twice, under both "data" and "payment".
        assertEquals("{\"payment_method\":{\"id\":\"ideal\",\"data\":{\"terms\":1,\"issuer\":\"INGBNL2A\"},"
                + "\"payment\":{\"terms\":1,\"issuer\":\"INGBNL2A\"}}}", ideal.getPostParams().toString());
        // A credit card method also sends its method id, and empty data when nothing is chosen.
        assertEquals("{\"payment_method\":{\"id\":\"adyen_cc\",\"method\":\"adyen_cc\",\"data\":{},\"payment\":{}}}", card.getPostParams().toString());

        List<PaymentMethod> supported = CheckoutControlHelper.getPaymentMethods(new String[]{"adyen_cc", "afterpay"}, payments);
        // The ids adyen_cc and afterpay keep 1 + 2 entries; the afterpay services are both kept.
        assertEquals(3, supported.size());
        assertEquals("adyen_cc", supported.get(0).getId());
    }

    @Test
    public void discountCodesAreCheckedOnTheClient() {
        // Active, 3 of 10 uses, and a date range around now: each assert below changes one field
        // to break one rule.
        String valid = "\"shop_id\":\"demo\",\"code\":\"C\",\"active\":\"1\",\"usage_limit\":\"10\",\"times_used\":\"3\","
                + "\"start_date\":\"2020-01-01\",\"end_date\":\"2099-12-31\"";
        // The argument is the shop id, matched against "demo" regardless of case.
        assertEquals(ValidationStatus.VALID, discount(valid).getValidationStatus("DEMO"));
        assertTrue(discount(valid).isApplicableFor("demo", Collections.emptyList()));
        // A code of only a space is INVALID.
        assertEquals(ValidationStatus.INVALID, discount(valid.replace("\"code\":\"C\"", "\"code\":\" \"")).getValidationStatus("demo"));
        assertEquals(ValidationStatus.INVALID_SHOP, discount(valid).getValidationStatus("other"));
        assertFalse(discount(valid).isApplicableFor("other", Collections.emptyList()));
        assertEquals(ValidationStatus.INACTIVE, discount(valid.replace("\"active\":\"1\"", "\"active\":\"0\"")).getValidationStatus("demo"));
        // Used as often as the limit (10 of 10) counts as overused.
        assertEquals(ValidationStatus.OVERUSED, discount(valid.replace("\"times_used\":\"3\"", "\"times_used\":\"10\"")).getValidationStatus("demo"));
        assertEquals(ValidationStatus.NOT_STARTED, discount(valid.replace("2020-01-01", "2098-01-01")).getValidationStatus("demo"));
        assertEquals(ValidationStatus.EXPIRED, discount(valid.replace("2099-12-31", "2020-08-31")).getValidationStatus("demo"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // An end date of today is still VALID, so the end day itself counts. The date is formatted
        // as yyyy-MM-dd with Locale.US, the same form as the JSON.
        assertEquals(ValidationStatus.VALID, discount(valid.replace("2099-12-31", today)).getValidationStatus("demo"));
    }

    private static Discount discount(String fields) {
        // The field list is wrapped in braces to form the JSON object.
        return GSON.fromJson("{" + fields + "}", Discount.class);
    }

    @Test
    public void ibanNeedsLengthCharactersAndChecksum() {
        // Whitespace around the number is trimmed, and lowercase letters are accepted.
        assertTrue(IbanUtil.validate(" NL91ABNA0417164300 "));
        assertTrue(IbanUtil.validate("nl91abna0417164300"));
        // Changing only the last digit breaks the IBAN check digits.
        assertFalse(IbanUtil.validate("NL91ABNA0417164301"));
        // Spaces inside the number are rejected, not skipped.
        assertFalse(IbanUtil.validate("NL91 ABNA 0417 1643 00"));
        assertFalse(IbanUtil.validate("NL91ABNA04171"));
        // Null gives false instead of an exception.
        assertFalse(IbanUtil.validate(null));
    }
}
