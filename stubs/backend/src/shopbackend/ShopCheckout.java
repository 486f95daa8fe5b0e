// Part of the stand-in for the shop's backend server (see ShopBackend): checkout sessions (create,
// update, convert), order status, the browser payment start and the simulated payment pages.
package shopbackend;

import static shopbackend.ShopBackend.arr;
import static shopbackend.ShopBackend.esc;
import static shopbackend.ShopBackend.excl;
import static shopbackend.ShopBackend.money;
import static shopbackend.ShopBackend.obj;
import static shopbackend.ShopBackend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class ShopCheckout {

    private static final String COOKIE = "shop_session";
    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    private final ShopBackend b;
    private final Map<String, Co> checkouts = new HashMap<>();
    private final Map<String, Co> lastOfSession = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, String> orderOfSession = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextCheckout = 5001;
    private int nextOrder = 10001;

    private static final class Line {
        JsonObject product, variant;
        int quantity;
        BigDecimal unit, tax;
    }

    /** A checkout; lines and currency are fixed at create. */
    private static final class Co {
        String id, session, cur, createBody, country, orderId, comment = "";
        final List<Line> lines = new ArrayList<>();
        JsonObject createReply, convertReply, shipment, payment, discount;
    }

    private static final class Order {
        String id, method, total, cur, status = "not_paid";
    }

    ShopCheckout(ShopBackend backend) {
        b = backend;
    }

    // ---- E11 create ----

    ShopBackend.Reply create(ShopBackend.Req q) {
        JsonObject body = q.json();
        String session = q.cookies.get(COOKIE);
        Co last = session == null ? null : lastOfSession.get(session);
        if (last == null) session = String.format("%032x", new BigInteger(128, random));
        else if (last.orderId == null && body.toString().equals(last.createBody)) return withCookie(ShopBackend.Reply.json(last.createReply), session);
        String cur = b.currency(str(body, "currency_code"));
        Set<String> errors = new LinkedHashSet<>();
        JsonObject billing = obj(body, "billing_address");
        JsonObject shipping = obj(body, "shipping_address") == null ? billing : obj(body, "shipping_address");
        checkAddress(billing, "billing", errors);
        checkAddress(shipping, "shipping", errors);
        checkCustomer(obj(body, "customer"), errors);
        JsonElement items = body.get("items");
        if (items == null || !items.isJsonArray()) throw new ShopBackend.Bad("items must be an array");
        if (items.getAsJsonArray().size() == 0) errors.add("Your basket is empty.");

        Co co = new Co();
        co.cur = cur;
        JsonObject productErrors = new JsonObject();
        JsonArray productMessages = new JsonArray();
        Map<JsonObject, Integer> wanted = new IdentityHashMap<>();
        for (JsonElement e : items.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new ShopBackend.Bad("items must be objects");
            JsonObject item = e.getAsJsonObject();
            Line line = new Line();
            line.product = b.products.get(str(item, "product_id"));
            line.quantity = ShopBackend.intParam(str(item, "amount"), 0);
            for (JsonElement v : line.product == null ? new JsonArray() : arr(line.product, "variants")) {
                if (v.getAsJsonObject().get("id").getAsString().equals(str(item, "variant_id"))) line.variant = v.getAsJsonObject();
            }
            String error;
            if (line.variant == null) {
                error = "This product is no longer available.";
            } else if (line.quantity < 1) {
                error = "The quantity of " + title(line) + " must be at least 1.";
            } else if (wanted.merge(line.variant, line.quantity, Integer::sum) > stock(line.variant)) {
                error = stock(line.variant) == 0 ? title(line) + " is sold out."
                        : "Only " + stock(line.variant) + " of " + title(line) + " are in stock.";
            } else {
                error = price(line, obj(item, "custom"), cur);
            }
            if (error != null) {
                JsonObject message = new JsonObject();
                message.addProperty("message", error);
                JsonObject wrapper = new JsonObject();
                wrapper.add("error", message);
                productErrors.add(str(item, "variant_id") == null ? String.valueOf(productMessages.size()) : str(item, "variant_id"), wrapper);
                productMessages.add(error);
            }
            co.lines.add(line);
        }
        if (productErrors.size() > 0) {
            JsonObject r = validation(productMessages);
            r.add("products_errors", productErrors);
            return ShopBackend.Reply.json(r);
        }
        co.country = str(shipping, "country");
        JsonArray shipments = shipments(co);
        if (errors.isEmpty() && shipments.size() == 0) errors.add("We cannot deliver to " + co.country + ".");
        if (!errors.isEmpty()) return failure(errors.toArray(new String[0]));

        co.id = String.valueOf(nextCheckout++);
        co.session = session;
        co.createBody = body.toString();
        checkouts.put(co.id, co);
        lastOfSession.put(session, co);
        JsonObject r = validation(new JsonArray());
        JsonObject checkout = checkoutJson(co);
        r.add("checkout", checkout);
        r.add("shipments", shipments);
        JsonArray payments = new JsonArray();
        for (JsonElement e : arr(b.data, "payment_methods")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            fee(m, m, cur);
            for (Map.Entry<String, JsonElement> entry : obj(m, "methods") == null ? new JsonObject().entrySet() : obj(m, "methods").entrySet()) {
                fee(entry.getValue().getAsJsonObject(), entry.getValue().getAsJsonObject(), cur);
            }
            payments.add(m);
        }
        r.add("payments", payments);
        r.add("products", checkout.get("products"));
        r.add("products_errors", new JsonArray());
        co.createReply = r;
        return withCookie(ShopBackend.Reply.json(r), session);
    }

    private ShopBackend.Reply withCookie(ShopBackend.Reply r, String session) {
        return r.header("Set-Cookie", COOKIE + "=" + session + "; Path=/");
    }

    private void checkAddress(JsonObject a, String which, Set<String> errors) {
        if (a == null) {
            errors.add("The " + which + " address is missing.");
            return;
        }
        String code = str(a, "country");
        if (b.country(code) == null) errors.add("We do not deliver to " + (code == null ? "this country" : code) + ".");
        boolean us = false;
        for (JsonElement layout : arr(b.shop, "address_form_layout")) {
            us |= "us".equals(str(layout.getAsJsonObject(), "layout"))
                    && ShopBackend.strings(arr(layout.getAsJsonObject(), "countries")).contains(String.valueOf(code).toUpperCase());
        }
        String[][] fields = {{"name", "name"}, {"address1", "street"}, {"number", "house number"}, {"zipcode", "postal code"}, {"city", "city"}};
        for (String[] f : fields) {
            if (!(us && f[0].equals("number")) && blank(str(a, f[0]))) errors.add("Please fill in the " + f[1] + " of the " + which + " address.");
        }
        JsonElement regions = code == null ? null : b.data.getAsJsonObject("regions").get(code.toUpperCase());
        JsonObject region = obj(a, "region");
        if (regions != null && region != null) {
            boolean known = false;
            for (JsonElement r : regions.getAsJsonArray()) {
                known |= str(r.getAsJsonObject(), "code").equalsIgnoreCase(String.valueOf(str(region, "code")))
                        || str(r.getAsJsonObject(), "name").equalsIgnoreCase(String.valueOf(str(region, "name")));
            }
            if (!known) errors.add("Please choose a valid region for the " + which + " address.");
        } else if (regions != null && setting("customer_region").equals("required")) {
            errors.add("Please choose the region of the " + which + " address.");
        }
    }

    private void checkCustomer(JsonObject c, Set<String> errors) {
        if (c == null || blank(str(c, "firstname")) || blank(str(c, "lastname"))) errors.add("Please fill in your first and last name.");
        if (c == null || !String.valueOf(str(c, "email")).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add("Please fill in a valid e-mail address.");
        if (c == null) return;
        boolean company = "company".equals(str(c, "type"));
        String[][] fields = {{"customer_birthday", "birthdate", "date of birth"}, {"customer_middlename", "middlename", "middle name"},
                {"customer_phone", "phone", "phone number"}, {"customer_mobile", "mobile", "mobile number"}, {"customer_gender", "gender", "gender"},
                {"customer_company_mode", "company", "company name"}, {"customer_company_coc", "cocnumber", "chamber of commerce number"},
                {"customer_company_vat", "vatnumber", "VAT number"}};
        for (String[] f : fields) {
            if ((company || !f[0].startsWith("customer_company")) && setting(f[0]).equals("required") && blank(str(c, f[1]))) {
                errors.add("Please fill in your " + f[2] + ".");
            }
        }
    }

    private String setting(String key) {
        return String.valueOf(str(b.shop.getAsJsonObject("settings"), key));
    }

    /**
     * Sets the line's unit price: the variant price, replaced by the last quantity tier reached (an
     * "amount" tier gives the price, a "percentage" tier takes that share off), plus for every chosen
     * custom value its price and its percentage (a factor) of that price. Returns an error or null.
     */
    private String price(Line line, JsonObject custom, String cur) {
        BigDecimal price = b.conv(new BigDecimal(str(line.variant, "price")), cur);
        line.tax = new BigDecimal(str(line.variant, "tax"));
        BigDecimal unit = price;
        for (JsonElement e : arr(line.product, "quantity_discounts")) {
            JsonObject tier = e.getAsJsonObject();
            String variantId = str(tier, "variant_id");
            BigDecimal tierPrice = b.conv(new BigDecimal(tier.has("price") ? str(tier, "price") : "0"), cur);
            if (variantId != null && !variantId.equals(str(line.variant, "id")) || tierPrice.compareTo(price) > 0) continue;
            if (new BigDecimal(str(tier, "quantity")).intValue() > line.quantity) break;
            unit = "amount".equals(str(tier, "type")) ? tierPrice
                    : price.subtract(price.multiply(new BigDecimal(str(tier, "percentage"))).divide(HUNDRED, 4, RoundingMode.HALF_UP));
        }
        BigDecimal base = unit;
        for (JsonElement e : arr(line.product, "custom_fields")) {
            JsonObject field = e.getAsJsonObject();
            JsonElement value = custom == null || custom.get(str(field, "id")) == null || custom.get(str(field, "id")).isJsonNull()
                    ? null : custom.get(str(field, "id"));
            boolean required = "1".equals(str(field, "is_required"));
            String name = "\"" + str(field, "title") + "\" of " + title(line);
            List<String> chosen = new ArrayList<>();
            switch (String.valueOf(str(field, "type"))) {
                case "checkbox":
                case "multipleselect":
                    if (value != null && !value.isJsonArray()) return "Please choose the " + name + " from the list.";
                    for (JsonElement v : value == null ? new JsonArray() : value.getAsJsonArray()) chosen.add(v.getAsString());
                    break;
                case "select":
                case "radio":
                    if (value != null && !value.isJsonPrimitive()) return "Please choose the " + name + " from the list.";
                    if (value != null && !value.getAsString().isEmpty()) chosen.add(value.getAsString());
                    break;
                case "text":
                case "textarea":
                    String text = value != null && value.isJsonPrimitive() ? value.getAsString() : "";
                    int max = ShopBackend.intParam(str(field, "max_chars"), 0);
                    if (required && text.trim().isEmpty()) return "Please fill in the " + name + ".";
                    if (max > 0 && text.length() > max) return "The " + name + " may have at most " + max + " characters.";
                    continue;
                case "date":
                case "datetime":
                case "time":
                    if (value == null) {
                        if (required) return "Please fill in the " + name + ".";
                        continue;
                    }
                    try {
                        JsonObject d = value.getAsJsonObject();
                        if (!"time".equals(str(field, "type"))) LocalDate.of(d.get("year").getAsInt(), d.get("month").getAsInt(), d.get("day").getAsInt());
                        if (!"date".equals(str(field, "type"))) LocalTime.of(d.get("hour").getAsInt(), d.get("minute").getAsInt());
                    } catch (RuntimeException ex) {
                        return "The " + name + " is not a valid date or time.";
                    }
                    continue;
                default:
                    continue;
            }
            if (required && chosen.isEmpty()) return "Please choose the " + name + ".";
            for (String id : chosen) {
                JsonObject found = null;
                for (JsonElement v : arr(field, "values")) {
                    if (id.equals(str(v.getAsJsonObject(), "id"))) found = v.getAsJsonObject();
                }
                if (found == null) return "Please choose the " + name + " from the list.";
                if (found.has("price")) unit = unit.add(b.conv(new BigDecimal(str(found, "price")), cur));
                if (found.has("percentage")) unit = unit.add(base.multiply(new BigDecimal(str(found, "percentage"))));
            }
        }
        line.unit = unit.setScale(2, RoundingMode.HALF_UP);
        return null;
    }

    /** Shipping methods for the checkout's country; free from the method's free_from product total. */
    private JsonArray shipments(Co co) {
        JsonArray a = new JsonArray();
        for (JsonElement e : arr(b.data, "shipping_methods")) {
            JsonObject m = e.getAsJsonObject();
            if (!ShopBackend.strings(arr(m, "countries")).contains(String.valueOf(co.country).toUpperCase())) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "description", "tax_rate"}) o.add(k, m.get(k));
            boolean free = m.has("free_from") && productsTotal(co).compareTo(b.conv(new BigDecimal(str(m, "free_from")), co.cur)) >= 0;
            fee(o, free ? zeroPrice(m) : m, co.cur);
            a.add(o);
        }
        return a;
    }

    private static JsonObject zeroPrice(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("price_incl", "0");
        return o;
    }

    /** Writes price_incl/price_excl of the stored price_incl (base currency) at tax_rate into target. */
    private void fee(JsonObject target, JsonObject stored, String cur) {
        if (!stored.has("price_incl")) return;
        BigDecimal incl = b.conv(new BigDecimal(str(stored, "price_incl")), cur);
        target.addProperty("price_incl", money(incl));
        target.addProperty("price_excl", money(excl(incl, new BigDecimal(str(stored, "tax_rate")))));
    }

    // ---- E12 update ----

    ShopBackend.Reply update(ShopBackend.Req q, String id) {
        JsonObject body = q.json();
        if (!body.has("shipment_method") && !body.has("payment_method") && !body.has("discount_code") && !body.has("comment")) {
            throw new ShopBackend.Bad("Nothing to update");
        }
        Co co = checkouts.get(id);
        if (co == null) return failure("This checkout does not exist.");
        if (co.orderId != null) return failure("This checkout has already been turned into order " + co.orderId + ".");
        String error = null;
        if (body.has("shipment_method")) {
            co.shipment = null;
            for (JsonElement e : shipments(co)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(str(body, "shipment_method"))) co.shipment = e.getAsJsonObject();
            }
            if (co.shipment == null) error = "This shipping method is not available.";
            else for (String k : new String[]{"incl", "excl"}) co.shipment.add("base_price_" + k, co.shipment.get("price_" + k));
        }
        if (error == null && body.has("payment_method")) error = setPayment(co, body.get("payment_method"));
        if (error == null && body.has("discount_code")) {
            String code = str(body, "discount_code");
            JsonObject discount = b.discount(code);
            error = code == null || code.isEmpty() ? null : discountError(discount, co);
            if (error == null) co.discount = code == null || code.isEmpty() ? null : discount;
        }
        if (error == null && body.has("comment")) {
            if (!b.shop.get("comments_enabled").getAsBoolean()) error = "This shop does not take comments.";
            else co.comment = str(body, "comment") == null ? "" : str(body, "comment");
        }
        if (error != null) return failure(error);
        JsonObject r = validation(new JsonArray());
        r.add("checkout", checkoutJson(co));
        return ShopBackend.Reply.json(r);
    }

    private String setPayment(Co co, JsonElement posted) {
        if (!posted.isJsonObject()) throw new ShopBackend.Bad("payment_method must be an object");
        JsonObject pm = posted.getAsJsonObject();
        JsonObject method = null;
        for (JsonElement e : arr(b.data, "payment_methods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(str(pm, "id"))) method = e.getAsJsonObject();
        }
        if (method == null) return "This payment method is not available.";
        JsonObject chosen = method;
        if (obj(method, "methods") != null) {
            chosen = null;
            for (Map.Entry<String, JsonElement> e : obj(method, "methods").entrySet()) {
                if (e.getKey().equals(str(pm, "method")) || str(e.getValue().getAsJsonObject(), "id").equals(str(pm, "method"))) {
                    chosen = e.getValue().getAsJsonObject();
                }
            }
            if (chosen == null) return "Please choose how you want to pay.";
        }
        JsonObject data = obj(pm, "data") == null ? new JsonObject() : obj(pm, "data");
        String error = checkPaymentData(chosen.get("options"), data);
        if (error != null) return error;
        JsonObject o = new JsonObject();
        o.add("id", method.get("id"));
        o.add("title", method.get("title"));
        for (String k : new String[]{"icon", "tax_rate"}) o.add(k, chosen.has(k) ? chosen.get(k) : method.get(k));
        fee(o, chosen, co.cur);
        for (String k : new String[]{"incl", "excl"}) o.add("base_price_" + k, o.get("price_" + k));
        JsonObject shown = data.deepCopy();
        shown.remove("cc_number");
        shown.remove("cc_cid");
        o.add("data", shown);
        o.addProperty("use_external_browser", chosen.has("use_external_browser") && chosen.get("use_external_browser").getAsBoolean());
        co.payment = o;
        return null;
    }

    /** Card data against the card's patterns, Luhn, expiry and CVC; AfterPay birthday and terms; the issuer. */
    private String checkPaymentData(JsonElement options, JsonObject d) {
        if (options != null && options.isJsonObject() && options.getAsJsonObject().has("creditcards")) {
            String number = String.valueOf(str(d, "cc_number"));
            JsonObject regex = null;
            for (JsonElement e : arr(options.getAsJsonObject(), "creditcards")) {
                JsonObject card = e.getAsJsonObject();
                String cardPattern = str(card.getAsJsonObject("regex"), "card");
                boolean typeMatches = str(d, "cc_type") == null || str(d, "cc_type").equals(str(card, "id"));
                if (regex == null && typeMatches && number.matches(cardPattern)) regex = card.getAsJsonObject("regex");
            }
            if (regex == null || !luhn(number)) return "The card number is not valid.";
            if (blank(str(d, "cc_owner"))) return "Please fill in the name on the card.";
            try {
                int year = Integer.parseInt(String.valueOf(str(d, "cc_exp_year")).trim());
                YearMonth expiry = YearMonth.of(year < 100 ? 2000 + year : year, Integer.parseInt(String.valueOf(str(d, "cc_exp_month")).trim()));
                if (expiry.isBefore(YearMonth.now())) return "The card has expired.";
            } catch (NumberFormatException | DateTimeException e) {
                return "The expiry date is not valid.";
            }
            boolean cvcNeeded = options.getAsJsonObject().has("enable_ccv_field") && options.getAsJsonObject().get("enable_ccv_field").getAsBoolean();
            if (cvcNeeded && !String.valueOf(str(d, "cc_cid")).matches(str(regex, "cvc") == null ? ".+" : str(regex, "cvc"))) {
                return "The security code is not valid.";
            }
            return null;
        }
        Map<String, JsonObject> byId = new HashMap<>();
        for (JsonElement e : options != null && options.isJsonArray() ? options.getAsJsonArray() : new JsonArray()) {
            byId.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        if (byId.containsKey("birthdate_d")) {
            if (!"1".equals(str(d, "terms"))) return "Please accept the terms of this payment method.";
            int[] date = new int[3];
            String[] keys = {"birthdate_y", "birthdate_m", "birthdate_d"};
            for (int i = 0; i < 3; i++) {
                float min = Float.MAX_VALUE;
                float max = -Float.MAX_VALUE;
                for (JsonElement v : arr(byId.get(keys[i]), "values")) {
                    min = Math.min(min, Float.parseFloat(v.getAsString()));
                    max = Math.max(max, Float.parseFloat(v.getAsString()));
                }
                try {
                    date[i] = Integer.parseInt(String.valueOf(str(d, keys[i])));
                } catch (NumberFormatException e) {
                    return "Please fill in your date of birth.";
                }
                if (date[i] < min || date[i] > max) return "Your date of birth is outside the accepted range.";
            }
            try {
                LocalDate.of(date[0], date[1], date[2]);
            } catch (DateTimeException e) {
                return "Your date of birth is not a valid date.";
            }
            if (!"male".equals(str(d, "gender")) && !"female".equals(str(d, "gender"))) return "Please choose your gender.";
        }
        JsonObject issuer = byId.get("issuer");
        if (issuer != null && (str(d, "issuer") == null || obj(issuer, "values") == null || !obj(issuer, "values").has(str(d, "issuer")))) {
            return "Please choose your bank.";
        }
        return null;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (digit < 0 || digit > 9) return false;
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        return !number.isEmpty() && sum % 10 == 0;
    }

    /** Server-side check of a discount code (every stored code applies to the whole order). */
    private String discountError(JsonObject d, Co co) {
        if (d == null) return "This discount code does not exist.";
        if (!b.shopId.equalsIgnoreCase(str(d, "shop_id"))) return "This discount code is not valid in this shop.";
        if (d.get("active").getAsInt() < 1) return "This discount code is not active.";
        if (d.get("usage_limit").getAsInt() - d.get("times_used").getAsInt() <= 0) return "This discount code has been used up.";
        LocalDate today = LocalDate.now();
        if (str(d, "start_date") != null && today.isBefore(LocalDate.parse(str(d, "start_date")))) return "This discount code is not valid yet.";
        if (str(d, "end_date") != null && today.isAfter(LocalDate.parse(str(d, "end_date")))) return "This discount code has expired.";
        BigDecimal minimum = b.conv(new BigDecimal(str(d, "minimum_amount") == null ? "0" : str(d, "minimum_amount")), co.cur);
        if (productsTotal(co).compareTo(minimum) < 0) return "This discount code needs an order of at least " + money(minimum) + " " + co.cur + ".";
        return null;
    }

    // ---- the checkout as the app reads it, with its totals ----

    private BigDecimal productsTotal(Co co) {
        BigDecimal total = BigDecimal.ZERO;
        for (Line l : co.lines) total = total.add(l.unit.multiply(BigDecimal.valueOf(l.quantity)));
        return total;
    }

    /**
     * Totals: grand_total = products + shipping + payment fee - discount (all incl. tax), the discount
     * split over the products' tax rates by their share; taxes lists the tax per rate, tax holds the
     * tax not listed there (none; the app adds both), sub_total = grand_total without tax.
     */
    private JsonObject checkoutJson(Co co) {
        BigDecimal products = productsTotal(co);
        BigDecimal discount = BigDecimal.ZERO;
        if (co.discount != null) {
            BigDecimal value = new BigDecimal(str(co.discount, "discount"));
            discount = "percentage".equalsIgnoreCase(str(co.discount, "type"))
                    ? products.multiply(value).divide(HUNDRED, 2, RoundingMode.HALF_UP) : b.conv(value, co.cur);
            discount = discount.min(products);
        }
        TreeMap<BigDecimal, BigDecimal> gross = new TreeMap<>();
        JsonArray lines = new JsonArray();
        for (Line l : co.lines) {
            gross.merge(l.tax, l.unit.multiply(BigDecimal.valueOf(l.quantity)), BigDecimal::add);
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(lines.size() + 1));
            o.add("product_id", l.product.get("id"));
            o.add("variant_id", l.variant.get("id"));
            o.addProperty("title", title(l));
            o.addProperty("base_price_incl", money(l.unit));
            o.addProperty("base_price_excl", money(excl(l.unit, l.tax)));
            o.addProperty("tax_rate", l.tax.toPlainString());
            o.addProperty("quantity", l.quantity);
            lines.add(o);
        }
        BigDecimal left = discount;
        BigDecimal discountExcl = BigDecimal.ZERO;
        int i = 0;
        for (Map.Entry<BigDecimal, BigDecimal> e : gross.entrySet()) {
            BigDecimal share = ++i == gross.size() || discount.signum() == 0 ? left
                    : discount.multiply(e.getValue()).divide(products, 2, RoundingMode.HALF_UP);
            left = left.subtract(share);
            e.setValue(e.getValue().subtract(share));
            discountExcl = discountExcl.add(excl(share, e.getKey()));
        }
        for (JsonObject fee : new JsonObject[]{co.shipment, co.payment}) {
            if (fee != null) gross.merge(new BigDecimal(str(fee, "tax_rate")), new BigDecimal(str(fee, "price_incl")), BigDecimal::add);
        }
        BigDecimal grand = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        JsonArray taxes = new JsonArray();
        for (Map.Entry<BigDecimal, BigDecimal> e : gross.entrySet()) {
            if (e.getValue().signum() == 0) continue;
            BigDecimal amount = e.getValue().subtract(excl(e.getValue(), e.getKey()));
            JsonObject t = new JsonObject();
            t.addProperty("name", "VAT " + e.getKey().stripTrailingZeros().toPlainString() + "%");
            t.addProperty("percentage", e.getKey().stripTrailingZeros().toPlainString());
            t.addProperty("amount", money(amount));
            taxes.add(t);
            grand = grand.add(e.getValue());
            tax = tax.add(amount);
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("sub_total", money(grand.subtract(tax)));
        totals.addProperty("grand_total", money(grand));
        totals.addProperty("base_grand_total", money(grand.divide(b.rate(co.cur), 2, RoundingMode.HALF_UP)));
        totals.addProperty("tax", "0.00");
        totals.add("taxes", taxes);
        JsonObject quote = new JsonObject();
        quote.addProperty("id", co.id);
        quote.addProperty("price_incl", money(grand));
        quote.addProperty("price_excl", money(grand.subtract(tax)));
        quote.add("totals", totals);

        JsonObject c = new JsonObject();
        c.addProperty("id", co.id);
        c.addProperty("session_id", co.session);
        c.addProperty("comment", co.comment);
        if (co.orderId != null) c.addProperty("order_id", co.orderId);
        if (co.shipment != null) c.add("shipment_method", co.shipment);
        if (co.payment != null) c.add("payment_method", co.payment);
        if (co.discount != null) {
            JsonObject d = new JsonObject();
            d.add("code", co.discount.get("code"));
            d.addProperty("amount", money(discount));
            d.addProperty("percentage", "percentage".equalsIgnoreCase(str(co.discount, "type")) ? str(co.discount, "discount") : "0");
            d.addProperty("price_incl", money(discount));
            d.addProperty("price_excl", money(discountExcl));
            c.add("discount_code", d);
        }
        c.add("products", lines);
        c.add("quote", quote);
        return c;
    }

    // ---- E13 convert, E15 order status ----

    ShopBackend.Reply convert(String id) {
        Co co = checkouts.get(id);
        if (co == null) return failure("This checkout does not exist.");
        if (co.convertReply != null) return ShopBackend.Reply.json(co.convertReply);
        if (co.shipment == null) return failure("Please choose a shipping method.");
        if (co.payment == null) return failure("Please choose a payment method.");
        Map<JsonObject, Integer> wanted = new IdentityHashMap<>();
        for (Line l : co.lines) {
            if (wanted.merge(l.variant, l.quantity, Integer::sum) > stock(l.variant)) return failure("Sorry, " + title(l) + " is no longer in stock.");
        }
        String discountError = co.discount == null ? null : discountError(co.discount, co);
        if (discountError != null) return failure(discountError);
        wanted.forEach((variant, quantity) -> variant.addProperty("stock", stock(variant) - quantity));
        if (co.discount != null) co.discount.addProperty("times_used", co.discount.get("times_used").getAsInt() + 1);
        Order order = new Order();
        order.id = String.valueOf(nextOrder++);
        order.method = str(co.payment, "id");
        order.cur = co.cur;
        order.total = str(checkoutJson(co).getAsJsonObject("quote"), "price_incl");
        orders.put(order.id, order);
        co.orderId = order.id;
        orderOfSession.put(co.session, order.id);
        JsonObject r = new JsonObject();
        r.addProperty("order_id", order.id);
        r.addProperty("payment_url", b.base + "/pay/" + order.id);
        r.addProperty("session", co.session);
        co.convertReply = r;
        return ShopBackend.Reply.json(r);
    }

    /** The token in the path is opaque; the order is the one converted in the caller's checkout session. */
    ShopBackend.Reply orderStatus(ShopBackend.Req q) {
        String session = q.cookies.get(COOKIE);
        Order order = session == null || !orderOfSession.containsKey(session) ? null : orders.get(orderOfSession.get(session));
        JsonObject r = new JsonObject();
        if (order != null) r.addProperty("paymentStatus", order.status);
        return ShopBackend.Reply.json(r);
    }

    // ---- B1 and the payment pages ----

    /** B1: takes over the app's cookies and posts the payment form to the payment page. */
    ShopBackend.Reply paymentStart(ShopBackend.Req q) {
        String url = q.q("url");
        if (url == null || !url.matches("https?://.+")) throw new ShopBackend.Bad("url is missing");
        StringBuilder form = new StringBuilder("<form id=\"pay\" method=\"post\" action=\"" + esc(url) + "\">");
        for (Map.Entry<String, List<String>> e : ShopBackend.parseQuery(q.q("body")).entrySet()) {
            for (String v : e.getValue()) {
                form.append("<input type=\"hidden\" name=\"").append(esc(e.getKey())).append("\" value=\"").append(esc(v)).append("\">");
            }
        }
        form.append("<button>Continue to the payment</button></form><script>document.getElementById('pay').submit();</script>");
        ShopBackend.Reply r = ShopBackend.Reply.html("Payment", form.toString());
        for (String cookie : String.valueOf(q.q("cookies")).split(";")) {
            if (cookie.indexOf('=') > 0) r.header("Set-Cookie", cookie.trim() + "; Path=/");
        }
        return r;
    }

    /** The payment page of an order: pay, cancel or fail it and go to the shop's result page. */
    ShopBackend.Reply paymentPage(ShopBackend.Req q, String orderId) {
        Order order = orders.get(orderId);
        if (order == null) return null;
        String result = q.q("result");
        if (!"not_paid".equals(order.status)) {
            return ShopBackend.Reply.html("Order " + order.id, "<p>This order is " + order.status.replace('_', ' ') + ".</p>");
        }
        if (result != null) {
            // paid -> paid + …/success, cancelled -> cancelled + …/cancel, failed -> stays not_paid + …/error,
            // partially_paid -> partially_paid + …/error
            int i = Arrays.asList("paid", "cancelled", "failed", "partially_paid").indexOf(result);
            if (i < 0) throw new ShopBackend.Bad("result must be paid, cancelled, failed or partially_paid");
            if (i != 2) order.status = result;
            return ShopBackend.Reply.redirect(b.base + "/checkout/payment/" + order.method + "/" + new String[]{"success", "cancel", "error", "error"}[i]);
        }
        String method = q.bodyValue("method");
        String link = "<a href=\"" + b.base + "/pay/" + order.id + "?result=";
        return ShopBackend.Reply.html("Order " + order.id, "<p>Amount: " + order.total + " " + order.cur + "</p><p>Payment method: "
                + esc(method == null ? order.method : method) + "</p><p>" + link + "paid\">Pay</a></p><p>" + link
                + "cancelled\">Cancel the payment</a></p><p>" + link + "failed\">Let the payment fail</a></p>");
    }

    ShopBackend.Reply resultPage(String result) {
        int i = Arrays.asList("success", "cancel", "error").indexOf(result);
        return i < 0 ? null : ShopBackend.Reply.html("Payment " + new String[]{"received", "cancelled", "failed"}[i],
                "<p>" + new String[]{"Thank you, your order has been paid.", "The payment has been cancelled.", "The payment has failed."}[i] + "</p>");
    }

    // ---- helpers ----

    private static JsonObject validation(JsonArray errors) {
        JsonObject v = new JsonObject();
        v.addProperty("validated", errors.size() == 0);
        v.add("errors", errors);
        JsonObject r = new JsonObject();
        r.add("validation", v);
        return r;
    }

    /** A business error: HTTP 200 with validation errors and an error message (the first). */
    private static ShopBackend.Reply failure(String... errors) {
        JsonArray list = new JsonArray();
        for (String e : errors) list.add(e);
        JsonObject r = validation(list);
        JsonObject error = new JsonObject();
        error.addProperty("message", errors[0]);
        r.add("error", error);
        return ShopBackend.Reply.json(r);
    }

    private static int stock(JsonObject variant) {
        return variant.get("stock").getAsInt();
    }

    private static String title(Line l) {
        return str(l.product, "title") + " - " + str(l.variant, "title");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
