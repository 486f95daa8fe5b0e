// Stand-in for the shop's own backend server, which cannot be had: the JSON API the app calls under
// R.string.server_url (shop, catalog, account, checkout, order status, images, browser payment
// start), the push-token registration under R.string.push_api_url, and the shop pages those replies
// link to (info pages, password reset, product pages, payment pages). It serves one shop from a
// JSON data file (stubs/backend/shop.json) and keeps checkouts, orders and stock in memory; every
// instance starts again from the data file. ShopCheckout holds the checkout part.
package shopbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ShopBackend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final String base;
    final String shopId;
    final JsonObject data;
    final JsonObject shop;
    private final Path imageDir;
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, BigDecimal> rates = new HashMap<>();
    private final Map<String, List<String>> pushTokens = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final ShopCheckout checkout;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    /** Starts a stand-in on localhost:port with the state of the data file (a fresh copy each time). */
    public static ShopBackend start(int port, Path dataFile) throws IOException {
        return new ShopBackend(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: ShopBackend <port> <data file>");
            System.exit(2);
        }
        System.out.println("Shop backend stand-in at " + start(Integer.parseInt(args[0]), Paths.get(args[1])).getBaseUrl());
    }

    private ShopBackend(int port, Path dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        base = "http://localhost:" + port;
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)
                .replace("{base}", base)).getAsJsonObject();
        shop = data.getAsJsonObject("shop");
        shopId = str(shop, "id");
        imageDir = dataFile.toAbsolutePath().getParent().resolve("images");
        for (JsonElement e : arr(data, "products")) products.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : arr(data, "categories")) categories.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("currency_rates").entrySet()) {
            rates.put(e.getKey(), e.getValue().getAsBigDecimal());
        }
        checkout = new ShopCheckout(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public String getBaseUrl() {
        return base;
    }

    /** Path and raw query of every request so far ("GET /api/shop/demo?&x=1"), in arrival order. */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /** Push tokens registered for a shop, in registration order. */
    public synchronized List<String> getPushTokens(String shop) {
        return new ArrayList<>(pushTokens.getOrDefault(shop, Collections.emptyList()));
    }

    // ---- HTTP plumbing ----

    /** A malformed request: answered with 400. */
    static final class Bad extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Bad(String message) {
            super(message);
        }
    }

    static final class Req {
        final String method;
        final List<String> path = new ArrayList<>();
        final Map<String, List<String>> query;
        final String body;
        final Map<String, String> cookies = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) path.add(decode(s));
            }
            query = parseQuery(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            }
            body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
                for (String c : header.split(";")) {
                    int i = c.indexOf('=');
                    if (i > 0) cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim());
                }
            }
        }

        String q(String key) {
            List<String> v = query.get(key);
            return v == null ? null : v.get(0);
        }

        boolean get() {
            return method.equals("GET") || method.equals("HEAD");
        }

        boolean post() {
            return method.equals("POST");
        }

        /** A value of the body, sent as a JSON object or as a form. */
        String bodyValue(String key) {
            if (body.trim().startsWith("{")) return str(json(), key);
            List<String> v = parseQuery(body).get(key);
            return v == null ? null : v.get(0);
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (JsonParseException ignored) {
            }
            throw new Bad("The body must be a JSON object");
        }
    }

    static final class Reply {
        int status;
        final String type;
        final byte[] bytes;
        final List<String[]> headers = new ArrayList<>();

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply json(JsonElement e) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("error", message);
            Reply r = json(o);
            r.status = status;
            return r;
        }

        static Reply html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
            return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String location) {
            Reply r = new Reply(303, "text/plain; charset=utf-8", new byte[0]);
            return r.header("Location", location);
        }

        Reply header(String name, String value) {
            headers.add(new String[]{name, value});
            return this;
        }

        void send(HttpExchange ex) throws IOException {
            Headers h = ex.getResponseHeaders();
            h.set("Content-Type", type);
            h.set("Cache-Control", "no-store");
            for (String[] kv : headers) h.add(kv[0], kv[1]);
            boolean noBody = bytes.length == 0 || ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(status, noBody ? -1 : bytes.length);
            if (!noBody) ex.getResponseBody().write(bytes);
            ex.close();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req q = new Req(ex);
            synchronized (this) {
                requests.add(q.method + " " + ex.getRequestURI().getRawPath()
                        + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
                r = route(q);
            }
            if (r == null) r = Reply.error(404, "Not found");
        } catch (Bad e) {
            r = Reply.error(400, e.getMessage());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            r = Reply.error(500, String.valueOf(e));
        }
        r.send(ex);
    }

    private Reply route(Req q) throws IOException {
        List<String> p = q.path;
        int n = p.size();
        if (n == 0) return null;
        switch (p.get(0)) {
            case "api":
                return api(q, p.subList(1, n));
            case "push":
                return n == 3 && p.get(1).equals("registertoken") && p.get(2).equals(shopId) ? registerToken(q) : null;
            case "page":
                return n == 2 ? page(q, p.get(1)) : null;
            case "product":
                JsonObject product = n == 2 ? products.get(p.get(1)) : null;
                return product == null ? null : Reply.html(str(product, "title"), "<p>" + esc(str(product, "description")) + "</p>");
            case "assets":
                return n == 2 && q.get() ? png(p.get(1).replaceFirst("\\.png$", ""), null) : null;
            case "pay":
                return n == 2 ? checkout.paymentPage(q, p.get(1)) : null;
            case "checkout":
                return n == 4 && p.get(1).equals("payment") && q.get() ? checkout.resultPage(p.get(3)) : null;
            default:
                return null;
        }
    }

    private Reply api(Req q, List<String> p) throws IOException {
        int n = p.size();
        if (n == 3 && p.get(1).equals(shopId)) {
            switch (p.get(0)) {
                case "image":
                    return q.get() ? png(p.get(2), q) : null;
                case "order_status":
                    return q.get() ? checkout.orderStatus(q) : null;
            }
        }
        if (n == 2 && p.get(0).equals("payment") && p.get(1).equals("start") && q.get()) return checkout.paymentStart(q);
        if (n < 2 || !p.get(0).equals("shop") || !p.get(1).equals(shopId)) return null;
        List<String> r = p.subList(2, n);
        String what = r.isEmpty() ? "" : r.get(0);
        boolean get = q.get();
        boolean post = q.post();
        switch (r.size() + ":" + what) {
            case "0:":
                return get ? Reply.json(shop) : null;
            case "1:categories":
                return get ? Reply.json(categoryTree("0")) : null;
            case "2:categories":
                return get ? Reply.json(categories.containsKey(r.get(1)) ? categoryJson(categories.get(r.get(1))) : new JsonObject()) : null;
            case "3:categories":
                return get && r.get(2).equals("products") ? productList(q, inCategory(r.get(1))) : null;
            case "1:products":
                return get ? productsQuery(q) : null;
            case "3:product":
                JsonObject product = products.get(r.get(1));
                return get && r.get(2).equals("detail")
                        ? Reply.json(product == null ? new JsonObject() : productJson(product, currency(q.q("currency_code")))) : null;
            case "2:regions":
                JsonElement regions = data.getAsJsonObject("regions").get(r.get(1).toUpperCase(Locale.ROOT));
                return get ? Reply.json(regions == null ? new JsonArray() : regions) : null;
            case "1:user":
                return post ? login(q.json()) : null;
            case "2:checkout":
                if (r.get(1).equals("create")) return post ? checkout.create(q) : null;
                if (r.get(1).equals("discount")) {
                    JsonObject discount = get ? discount(q.q("code")) : null;
                    return get ? Reply.json(discount == null ? new JsonObject() : discount) : null;
                }
                return null;
            case "3:checkout":
                if (r.get(2).equals("update")) return post ? checkout.update(q, r.get(1)) : null;
                if (r.get(2).equals("convert")) return post ? checkout.convert(r.get(1)) : null;
                return null;
            default:
                return null;
        }
    }

    // ---- catalog ----

    private JsonArray categoryTree(String parentId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject c : categories.values()) {
            if (parentId.equals(str(c, "parent_id"))) children.add(c);
        }
        children.sort(Comparator.comparingInt(c -> Integer.parseInt(str(c, "sort_order"))));
        JsonArray a = new JsonArray();
        for (JsonObject c : children) a.add(categoryJson(c));
        return a;
    }

    private JsonObject categoryJson(JsonObject c) {
        String id = str(c, "id");
        JsonObject o = new JsonObject();
        String fullTitle = str(c, "title");
        int depth = 1;
        for (JsonObject up = categories.get(str(c, "parent_id")); up != null; up = categories.get(str(up, "parent_id"))) {
            fullTitle = str(up, "title") + " > " + fullTitle;
            depth++;
        }
        for (String k : new String[]{"id", "parent_id", "title", "description", "type", "sort_order"}) o.add(k, c.get(k));
        o.addProperty("shop_id", shopId);
        o.addProperty("full_title", fullTitle);
        o.addProperty("full_description", c.has("full_description") ? str(c, "full_description") : "<p>" + esc(str(c, "description")) + "</p>");
        o.addProperty("depth", String.valueOf(depth));
        if (c.has("image")) {
            JsonObject image = new JsonObject();
            image.addProperty("id", str(c, "image"));
            image.addProperty("title", str(c, "title"));
            o.add("image", image);
            o.addProperty("image_thumb_id", str(c, "image"));
        }
        o.add("categories", categoryTree(id));
        return o;
    }

    /** A category lists the products assigned to it and to any of its descendants. */
    private List<JsonObject> inCategory(String categoryId) {
        Set<String> ids = new HashSet<>(Collections.singleton(categoryId));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : categories.values()) {
                if (ids.contains(str(c, "parent_id"))) grew |= ids.add(str(c, "id"));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (!Collections.disjoint(ids, strings(arr(p, "categories")))) list.add(p);
        }
        return list;
    }

    /** E6 (?&id=), E7 (?&id[]=…, request order, unknown ids left out) and the search E5 (search_term). */
    private Reply productsQuery(Req q) {
        Collection<JsonObject> list = new LinkedHashSet<>();
        if (q.query.containsKey("id") || q.query.containsKey("id[]")) {
            for (String id : q.query.getOrDefault("id", q.query.get("id[]"))) {
                if (products.containsKey(id)) list.add(products.get(id));
            }
        } else {
            String term = q.q("search_term");
            String[] words = term == null ? new String[0] : plain(term).trim().split("\\s+");
            for (JsonObject p : products.values()) {
                StringBuilder text = new StringBuilder(str(p, "title") + " " + str(p, "description") + " " + fullTitle(p));
                for (JsonElement v : arr(p, "variants")) {
                    for (String k : new String[]{"sku", "ean", "article_code"}) text.append(' ').append(str(v.getAsJsonObject(), k));
                }
                String hay = plain(text.toString());
                if (Arrays.stream(words).allMatch(hay::contains)) list.add(p);
            }
        }
        return productList(q, list);
    }

    /** Filters, sorts, counts and pages the matches and describes them by facets. */
    private Reply productList(Req q, Collection<JsonObject> in) {
        String cur = currency(q.q("currency_code"));
        BigDecimal min = decParam(q.q("price_min"));
        BigDecimal max = decParam(q.q("price_max"));
        String brand = q.q("brand_id");
        // every group must hold one of the product's filter values: filters[code]=a,b is one group, filters[]=x one each
        List<Set<String>> groups = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : q.query.entrySet()) {
            if (!e.getKey().startsWith("filters[") || !e.getKey().endsWith("]")) continue;
            for (String v : e.getValue()) groups.add(new HashSet<>(Arrays.asList(v.split(","))));
        }
        List<JsonObject> m = new ArrayList<>();
        for (JsonObject p : in) {
            BigDecimal price = displayPrice(p, cur);
            Set<String> values = strings(arr(p, "filter_values"));
            if (min != null && price.compareTo(min) < 0 || max != null && price.compareTo(max) > 0) continue;
            if (brand != null && !brand.equals(str(p, "brand"))) continue;
            if (groups.stream().allMatch(g -> !Collections.disjoint(g, values))) m.add(p);
        }
        String sort = q.q("sort");
        if ("price_asc".equals(sort)) m.sort(Comparator.comparing(p -> displayPrice(p, cur)));
        if ("price_desc".equals(sort)) m.sort(Comparator.comparing((JsonObject p) -> displayPrice(p, cur)).reversed());
        if ("title_asc".equals(sort)) m.sort(Comparator.comparing(p -> str(p, "title"), String.CASE_INSENSITIVE_ORDER));
        int offset = Math.max(0, intParam(q.q("offset"), 0));
        int limit = intParam(q.q("limit"), Integer.MAX_VALUE);
        JsonArray page = new JsonArray();
        for (int i = offset; i < m.size() && i - offset < limit; i++) page.add(productJson(m.get(i), cur));

        JsonObject options = new JsonObject();
        options.add("sort", shop.getAsJsonObject("search_options").get("sort"));
        JsonArray brands = new JsonArray();
        for (JsonElement b : arr(data, "brands")) {
            if (m.stream().anyMatch(p -> str(b.getAsJsonObject(), "id").equals(str(p, "brand")))) brands.add(b);
        }
        options.add("brands", brands);
        Set<String> present = new HashSet<>();
        m.forEach(p -> present.addAll(strings(arr(p, "filter_values"))));
        JsonArray filters = new JsonArray();
        for (JsonElement f : arr(data, "filters")) {
            JsonObject filter = f.getAsJsonObject().deepCopy();
            JsonArray values = new JsonArray();
            for (JsonElement v : arr(filter, "values")) {
                if (present.contains(str(v.getAsJsonObject(), "id"))) values.add(v);
            }
            filter.add("values", values);
            if (values.size() > 0) filters.add(filter);
        }
        options.add("filters", filters);
        if (!m.isEmpty()) {
            JsonObject range = new JsonObject();
            // bounds in the plain form the range bar writes its pins in ("12.5", "99"), so an untouched range equals them
            range.addProperty("min", m.stream().map(p -> displayPrice(p, cur)).min(BigDecimal::compareTo).get().stripTrailingZeros().toPlainString());
            range.addProperty("max", m.stream().map(p -> displayPrice(p, cur)).max(BigDecimal::compareTo).get().stripTrailingZeros().toPlainString());
            options.add("price", range);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", m.size());
        o.add("products", page);
        o.add("search_options", options);
        return Reply.json(o);
    }

    private String fullTitle(JsonObject p) {
        if (p.has("full_title")) return str(p, "full_title");
        for (JsonElement b : arr(data, "brands")) {
            if (str(b.getAsJsonObject(), "id").equals(str(p, "brand"))) return str(b.getAsJsonObject(), "title") + " " + str(p, "title");
        }
        return str(p, "title");
    }

    static JsonObject defaultVariant(JsonObject p) {
        for (JsonElement v : arr(p, "variants")) {
            if ("1".equals(str(v.getAsJsonObject(), "default"))) return v.getAsJsonObject();
        }
        return arr(p, "variants").get(0).getAsJsonObject();
    }

    private BigDecimal displayPrice(JsonObject p, String cur) {
        return conv(new BigDecimal(str(defaultVariant(p), "price")), cur);
    }

    /** A product as the app reads it, every money field in the currency cur. */
    JsonObject productJson(JsonObject p, String cur) {
        JsonObject o = p.deepCopy();
        for (String k : new String[]{"brand", "categories", "filter_values"}) o.remove(k);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("product_defaults").entrySet()) {
            if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue());
        }
        o.addProperty("url", base + "/product/" + str(p, "id"));
        o.addProperty("full_title", fullTitle(p));
        if (!o.has("full_description")) o.addProperty("full_description", "<p>" + esc(str(p, "description")) + "</p>");
        JsonArray variants = new JsonArray();
        for (JsonElement e : arr(p, "variants")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            BigDecimal tax = new BigDecimal(str(v, "tax"));
            for (String k : new String[]{"price", "old_price"}) {
                if (!v.has(k)) continue;
                BigDecimal price = conv(new BigDecimal(str(v, k)), cur);
                v.addProperty(k, money(price));
                v.addProperty(k + "_without_tax", money(excl(price, tax)));
            }
            v.addProperty("stock_status", v.get("stock").getAsInt() > 0 ? "in_stock" : "out_of_stock");
            variants.add(v);
            if (e.getAsJsonObject() == defaultVariant(p)) {
                for (String k : new String[]{"price", "price_without_tax", "old_price", "old_price_without_tax"}) {
                    if (v.has(k)) o.add(k, v.get(k));
                }
            }
        }
        o.add("variants", variants);
        for (JsonElement f : arr(o, "custom_fields")) {
            for (JsonElement v : arr(f.getAsJsonObject(), "values")) convField(v.getAsJsonObject(), "price", cur);
        }
        for (JsonElement t : arr(o, "quantity_discounts")) convField(t.getAsJsonObject(), "price", cur);
        return o;
    }

    private void convField(JsonObject o, String key, String cur) {
        if (o.has(key)) o.addProperty(key, money(conv(new BigDecimal(str(o, key)), cur)));
    }

    // ---- account, discounts, push, pages, images ----

    private Reply login(JsonObject body) {
        String user = str(body, "username");
        String password = str(body, "password");
        JsonObject o = new JsonObject();
        for (JsonElement e : arr(data, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (user != null && password != null && user.trim().equalsIgnoreCase(str(a, "email"))
                    && sha256(password).equals(str(a, "password_sha256"))) {
                o.addProperty("valid_credentials", 1);
                o.add("customer", a.get("customer"));
                for (String k : new String[]{"billing_address", "shipping_address"}) {
                    JsonObject address = a.getAsJsonObject(k).deepCopy();
                    JsonObject country = country(str(address, "country_code"));
                    address.addProperty("country_id", Integer.parseInt(str(country, "id")));
                    address.addProperty("country_title", str(country, "title"));
                    o.add(k, address);
                }
                return Reply.json(o);
            }
        }
        o.addProperty("valid_credentials", 0);
        o.addProperty("error", "Invalid e-mail address or password.");
        return Reply.json(o);
    }

    /** The stored discount record (live: times_used grows with orders), or null. */
    JsonObject discount(String code) {
        for (JsonElement e : arr(data, "discounts")) {
            if (code != null && code.trim().equalsIgnoreCase(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply registerToken(Req q) {
        String token = q.q("token") != null ? q.q("token") : q.bodyValue("token");
        if (token == null) token = q.body.trim();
        if (token == null || token.trim().isEmpty()) throw new Bad("No token");
        List<String> tokens = pushTokens.computeIfAbsent(shopId, k -> new ArrayList<>());
        if (!tokens.contains(token.trim())) tokens.add(token.trim());
        return Reply.json(new JsonObject());
    }

    private Reply page(Req q, String slug) {
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(slug);
        if (page == null) return null;
        return Reply.html(str(page, "title"), str(page, q.post() && page.has("posted") ? "posted" : "html"));
    }

    /** A stored PNG; with a request, scaled to fit width×height (width=1: by height; croptofill: cover and crop). */
    private Reply png(String imageId, Req q) throws IOException {
        String id = "etalage".equals(imageId) && q != null ? str(data, "etalage_image") : imageId;
        Path file = imageDir.resolve(id + ".png");
        if (!id.matches("[\\w-]+") || !Files.isRegularFile(file)) return null;
        if (q == null) return new Reply(200, "image/png", Files.readAllBytes(file));
        int w = intParam(q.q("width"), 0);
        int h = intParam(q.q("height"), 0);
        if (w < 1 || h < 1 || w > 4096 || h > 4096) throw new Bad("width and height must be 1 to 4096");
        BufferedImage src = ImageIO.read(file.toFile());
        if (w == 1) w = Math.max(1, (int) Math.round((double) h * src.getWidth() / src.getHeight()));
        boolean fill = q.query.containsKey("croptofill");
        double sx = (double) w / src.getWidth();
        double sy = (double) h / src.getHeight();
        double scale = fill ? Math.max(sx, sy) : Math.min(sx, sy);
        int dw = Math.max(1, (int) Math.round(src.getWidth() * scale));
        int dh = Math.max(1, (int) Math.round(src.getHeight() * scale));
        BufferedImage out = new BufferedImage(fill ? w : dw, fill ? h : dh, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, (out.getWidth() - dw) / 2, (out.getHeight() - dh) / 2, dw, dh, null);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "png", bytes);
        return new Reply(200, "image/png", bytes.toByteArray());
    }

    // ---- shared helpers ----

    JsonObject country(String code) {
        for (JsonElement c : arr(shop, "shipping_countries")) {
            if (str(c.getAsJsonObject(), "code").equalsIgnoreCase(String.valueOf(code))) return c.getAsJsonObject();
        }
        return null;
    }

    /** The requested currency if the shop has a rate for it, else the base currency. */
    String currency(String code) {
        return code != null && rates.containsKey(code) ? code : str(shop.getAsJsonObject("base_currency"), "code");
    }

    BigDecimal rate(String cur) {
        return rates.get(cur);
    }

    BigDecimal conv(BigDecimal baseAmount, String cur) {
        return baseAmount.multiply(rates.get(cur)).setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal excl(BigDecimal incl, BigDecimal taxPercent) {
        return incl.multiply(BigDecimal.valueOf(100)).divide(taxPercent.add(BigDecimal.valueOf(100)), 2, RoundingMode.HALF_UP);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static Set<String> strings(JsonArray a) {
        Set<String> s = new HashSet<>();
        for (JsonElement e : a) s.add(e.getAsString());
        return s;
    }

    private static BigDecimal decParam(String s) {
        try {
            return s == null ? null : new BigDecimal(s);
        } catch (NumberFormatException e) {
            throw new Bad("Not a number: " + s);
        }
    }

    static int intParam(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Bad("Not an integer: " + s);
        }
    }

    /** Lower case without accents, for matching search words. */
    private static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            throw new Bad("Bad encoding: " + s);
        }
    }

    /** Decodes a query string or form body ("a=1&b[]=2&&c") into lists of values per key. */
    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String key = decode(i < 0 ? part : part.substring(0, i));
            m.computeIfAbsent(key, k -> new ArrayList<>()).add(i < 0 ? "" : decode(part.substring(i + 1)));
        }
        return m;
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
