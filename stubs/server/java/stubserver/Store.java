// Stand-in backend (not the real one): the data of the stand-in server and every call it answers, computed from
// stubserver/data.json and from what earlier calls changed (wishlists, linked cards, customer info, orders).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Loads stubserver/data.json into Data when built and again on reset, and answers each API method
 * by its name through call. Params are read through str, num and digits, so numbers and phone
 * numbers sent as strings or with punctuation still match the stored digits. Wishlists, new
 * customers, linked cards and reduced stock stay in Data until reset, and sign-in codes are kept
 * by phone digits for smsCode to hand out. reset, smsCode, call and goodsById are synchronized on
 * the Store, so concurrent calls run one at a time over the same Data and code map.
 */
final class Store {

    static final class Data {
        double bonusRate;
        long nextBillId;
        List<Region> regions;
        List<City> cities;
        List<Brand> brands;
        List<Shop> shops;
        List<Category> categories;
        List<Goods> goods;
        List<Customer> customers;
        List<Card> cards;
        List<Purchase> purchases;
    }

    static final class Region { String id, name; }

    static final class City { long id; String region, name; }

    static final class Brand { String code, name; }

    static final class Shop {
        long id, city;
        String brand, address, hours;
        double lat, lng;
        boolean is24h;
        List<String> phones;
        List<Item> stock;
    }

    static final class Category { long id, parent; int pos; String name; }

    static final class Goods { long id, category; String name, maker, desc; double price, oldPrice; }

    static final class Customer { String phone, name, email; List<Long> wishlist = new ArrayList<>(); double bonusesDebited; }

    static final class Card { String code, phone; double accrued, debited; }

    static final class Purchase { String phone, date; long shop; List<Item> items; }

    static final class Item { long goods; double qty, price; }

    private static final Gson GSON = new Gson();
    private static final String NO_PHONE = "Не вказано номер телефону";
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private Data data;

    Store() {
        reset();
    }

    /** Back to the shipped data: earlier changes and sent codes are dropped. */
    synchronized void reset() {
        try (Reader reader = new InputStreamReader(
                Store.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot read stubserver/data.json", e);
        }
        smsCodes.clear();
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(digits(phone));
    }

    /** The answer of an API method to its params, or null when no such method exists. */
    synchronized JsonObject call(String method, JsonObject p) {
        switch (method) {
            case "verifyPhoneNumber": return verifyPhoneNumber(str(p, "phoneNo"));
            case "getRegionsDictionary": return ok(regions());
            case "getRegionCities": return ok(cities(str(p, "regionID")));
            case "getBranchesDictionary": return ok(branches());
            case "getBranchBrandsDictionary": return ok(brands());
            case "getGoodsBalance": return ok(balance(p));
            case "getGoodsByCategoryID": return ok(goodsOfCategory(num(p, "categoryID")));
            case "getGoodsByName": return ok(goodsByName(p));
            case "addRequest": return addRequest(p);
            case "getCustomerPurchaseHistory": return purchaseHistory(digits(str(p, "p")));
            case "getCustomerWishlist": return ok(wishlist(findCustomer(digits(str(p, "p")))));
            case "addGoodsToCustomerWishlist": return addToWishlist(digits(str(p, "p")), num(p, "i"));
            case "removeGoodsFromCustomerWishlist": return removeFromWishlist(digits(str(p, "p")), num(p, "i"));
            case "customerAddCard": return addCard(digits(str(p, "p")), str(p, "c"));
            case "getGoodsXCats":
            case "getGoodsByXCategory": return data(categories());
            case "getCustomerInfo": return customerInfo(findCustomer(digits(str(p, "PhoneNo"))));
            case "setCustomerInfo": return setCustomerInfo(p);
            case "getBonusCardInfoByCardNo": return bonusCardInfo(str(p, "bonusCardNo"));
            case "getGoodsXByID": return goodsX(findGoods(num(p, "goodsID")));
            default: return null;
        }
    }

    /** The catalogue's getgoodsbyId: the known goods of the asked ids, in that order. */
    synchronized JsonObject goodsById(JsonArray ids) {
        JsonArray items = new JsonArray();
        for (JsonElement id : ids) {
            Goods goods = findGoods(id.getAsLong());
            if (goods != null) items.add(goodsItem(goods, true, true));
        }
        return object("items", items);
    }

    // Sign-in: a new 4-digit code for the phone, as the SMS would carry it.

    private JsonObject verifyPhoneNumber(String phoneNo) {
        String phone = digits(phoneNo);
        if (!phone.matches("380\\d{9}")) return failure("Невірний номер телефону");
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        return ok(object("code", code));
    }

    // Dictionaries.

    private JsonArray regions() {
        return array(data.regions, region -> object("id", region.id, "name", region.name));
    }

    private JsonArray cities(String regionId) {
        return array(data.cities, city -> city.region.equals(regionId)
                ? object("id", city.id, "name", city.name, "regionID", city.region) : null);
    }

    private JsonArray branches() {
        return array(data.shops, shop -> object("id", shop.id, "name", shop.address, "cityID", shop.city,
                "regionCode", findCity(shop.city).region, "brandCode", shop.brand, "lat", shop.lat, "lng", shop.lng,
                "is24h", shop.is24h, "workSchedule", shop.hours, "phoneNo", String.join(", ", shop.phones)));
    }

    private JsonArray brands() {
        return array(data.brands, brand -> object("code", brand.code, "name", brand.name));
    }

    private JsonArray categories() {
        return array(data.categories, category -> object("cid", category.id, "pid", category.parent,
                "pos", category.pos, "img", "", "name", category.name));
    }

    // Goods.

    /** Stock of the asked goods in the asked shops (by id, else of a brand, else all): only what is there. */
    private JsonObject balance(JsonObject p) {
        List<Long> shopIds = p.has("byBranchIDs") ? longs(p.getAsJsonArray("byBranchIDs")) : null;
        String brand = str(p, "byBrandCode");
        List<Long> goodsIds = longs(p.getAsJsonArray("goodsIDs"));
        return object("branches", array(data.shops, shop -> {
            if (shopIds != null ? !shopIds.contains(shop.id) : brand != null && !brand.equals(shop.brand)) return null;
            JsonArray goods = array(shop.stock, stock -> stock.qty > 0 && goodsIds.contains(stock.goods)
                    ? object("i", stock.goods, "q", (int) stock.qty, "p", stock.price) : null);
            return goods.size() == 0 ? null : object("i", shop.id, "n", shop.address, "g", goods);
        }));
    }

    /** The goods of a category and of the categories under it. */
    private JsonObject goodsOfCategory(long categoryId) {
        return object("goods", array(data.goods, goods -> isUnder(goods.category, categoryId) ? object("i", goods.id) : null));
    }

    private boolean isUnder(long categoryId, long ancestorId) {
        for (Category category = findCategory(categoryId); category != null; category = findCategory(category.parent)) {
            if (category.id == ancestorId) return true;
        }
        return false;
    }

    private JsonArray goodsByName(JsonObject p) {
        String text = str(p, "goodsName");
        String wanted = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        boolean withImage = !p.has("includeImage") || p.get("includeImage").getAsBoolean();
        boolean withPrice = !p.has("includePrice") || p.get("includePrice").getAsBoolean();
        return array(data.goods, goods -> !wanted.isEmpty() && goods.name.toLowerCase(Locale.ROOT).contains(wanted)
                ? goodsItem(goods, withImage, withPrice) : null);
    }

    private static JsonObject goodsItem(Goods goods, boolean withImage, boolean withPrice) {
        JsonObject item = object("i", goods.id, "n", goods.name, "m", goods.maker, "desc", goods.desc);
        if (withImage) item.addProperty("img", imageUrl(goods.id));
        if (withPrice) item.addProperty("p", goods.price);
        return item;
    }

    /** Images are not served here: the name does not resolve, and the app shows its placeholder. */
    private static String imageUrl(long goodsId) {
        return "https://images.pharmacy.example/goods/" + goodsId + ".jpg";
    }

    private JsonObject goodsX(Goods goods) {
        if (goods == null) return dataFailure("Товар не знайдено");
        JsonObject item = object("goodsID", goods.id, "goodsName", goods.name, "goodsProducer", goods.maker,
                "img", imageUrl(goods.id), "desc", goods.desc, "goodsPrice", goods.price, "cats", String.valueOf(goods.category));
        if (goods.oldPrice > 0) item.addProperty("old_price", goods.oldPrice);
        return data(item);
    }

    // Orders: each order reserves its goods and gets one bill per shop.

    private JsonObject addRequest(JsonObject p) {
        List<String> errors = new ArrayList<>();
        if (digits(str(p, "customerPhoneNo")).isEmpty()) errors.add(NO_PHONE);
        JsonArray goods = p.has("goods") ? p.getAsJsonArray("goods") : new JsonArray();
        if (goods.size() == 0) errors.add("Замовлення порожнє");
        Map<Shop, List<Item>> byShop = new LinkedHashMap<>();
        for (JsonElement element : goods) {
            JsonObject line = element.getAsJsonObject();
            Shop shop = findShop(num(line, "branchID"));
            Goods item = findGoods(num(line, "goodsID"));
            double qty = line.has("goodsQty") ? line.get("goodsQty").getAsDouble() : 0;
            Item stock = shop == null || item == null ? null : findStock(shop, item.id);
            if (shop == null) errors.add("Аптеку не знайдено");
            else if (item == null) errors.add("Товар не знайдено");
            else if (qty <= 0) errors.add("Невірна кількість: " + item.name);
            else if (stock == null || stock.qty < qty) errors.add("Недостатньо в аптеці " + shop.address + ": " + item.name);
            else {
                Item ordered = new Item();
                ordered.goods = item.id;
                ordered.qty = qty;
                ordered.price = stock.price;
                byShop.computeIfAbsent(shop, key -> new ArrayList<>()).add(ordered);
            }
        }
        JsonObject request = object("errors", errors);
        JsonArray bills = new JsonArray();
        double amount = 0;
        if (errors.isEmpty()) {
            for (Map.Entry<Shop, List<Item>> entry : byShop.entrySet()) {
                for (Item ordered : entry.getValue()) {
                    findStock(entry.getKey(), ordered.goods).qty -= ordered.qty;
                    amount += ordered.qty * ordered.price;
                }
                bills.add(object("billID", data.nextBillId++, "branchID", entry.getKey().id, "branchName", entry.getKey().address));
            }
            request.addProperty("requestID", bills.get(0).getAsJsonObject().get("billID").getAsLong());
            double share = p.has("customerFranchisingPctg") ? p.get("customerFranchisingPctg").getAsDouble() : 100;
            request.addProperty("requestAmount", round(amount));
            request.addProperty("requestAmountIncludeFranchisingPctg", round(amount * share / 100));
        }
        request.add("bills", bills);
        return object("s", errors.isEmpty(), "d", object("request", request));
    }

    // Customers, cards and bonuses.

    /** Purchases, newest first ("d"), and the same as bonus operations ("data" . "cardChrono"). */
    private JsonObject purchaseHistory(String phone) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : data.purchases) {
            if (purchase.phone.equals(phone)) purchases.add(purchase);
        }
        purchases.sort(Comparator.comparing((Purchase purchase) -> purchase.date));
        List<JsonObject> orders = new ArrayList<>();
        JsonArray chrono = new JsonArray();
        double balance = 0;
        long operationId = 1;
        for (Purchase purchase : purchases) {
            Shop shop = findShop(purchase.shop);
            JsonArray items = new JsonArray();
            double amount = 0;
            for (Item line : purchase.items) {
                Goods goods = findGoods(line.goods);
                double bonus = bonus(line);
                amount += line.qty * line.price;
                balance += bonus;
                items.add(object("i", goods.id, "n", goods.name, "img", imageUrl(goods.id), "p", line.price, "q", line.qty,
                        "b", bonus));
                chrono.add(object("id", operationId++, "branchID", shop.id, "branchName", shop.address,
                        "goodsID", goods.id, "goodsName", goods.name, "goodsQty", line.qty,
                        "goodsRetailPrice", goods.price, "goodsSellingPrice", line.price,
                        "bonusAccruedAmount", bonus, "bonusBalanceAmount", round(balance),
                        "operationDate", purchase.date + "+0000", "imageUrl", imageUrl(goods.id)));
            }
            orders.add(0, object("d", purchase.date, "i", shop.id, "n", shop.address, "a", round(amount), "g", items));
        }
        JsonObject answer = ok(GSON.toJsonTree(orders));
        answer.add("data", object("cardChrono", chrono));
        return answer;
    }

    private double bonus(Item line) {
        return round(line.qty * line.price * data.bonusRate);
    }

    private JsonArray wishlist(Customer customer) {
        return array(customer == null ? List.of() : customer.wishlist, id -> {
            Goods goods = findGoods(id);
            return object("i", goods.id, "n", goods.name, "m", goods.maker, "img", imageUrl(goods.id), "p", goods.price);
        });
    }

    private JsonObject addToWishlist(String phone, long goodsId) {
        if (phone.isEmpty()) return failure(NO_PHONE);
        if (findGoods(goodsId) == null) return failure("Товар не знайдено");
        Customer customer = customer(phone);
        if (!customer.wishlist.contains(goodsId)) customer.wishlist.add(goodsId);
        return message("Товар додано до обраного");
    }

    private JsonObject removeFromWishlist(String phone, long goodsId) {
        Customer customer = findCustomer(phone);
        if (customer == null || !customer.wishlist.remove(goodsId)) return failure("Товару немає в обраному");
        return message("Товар видалено з обраного");
    }

    private JsonObject addCard(String phone, String code) {
        if (phone.isEmpty()) return failure(NO_PHONE);
        Card card = first(data.cards, each -> each.code.equals(code));
        if (card == null) return failure("Картку не знайдено");
        if (card.phone != null && !card.phone.equals(phone)) return failure("Картку вже додано іншим клієнтом");
        card.phone = customer(phone).phone;
        return message("Картку додано");
    }

    private JsonObject customerInfo(Customer customer) {
        return data(customer == null ? new JsonObject() : object("customer",
                object("phoneNo", customer.phone, "customerName", customer.name, "email", customer.email)));
    }

    private JsonObject setCustomerInfo(JsonObject p) {
        String phone = digits(str(p, "phoneNo"));
        if (phone.isEmpty()) return dataFailure(NO_PHONE);
        Customer customer = customer(phone);
        if (p.has("customerName")) customer.name = str(p, "customerName").trim();
        if (p.has("email")) customer.email = str(p, "email");
        return customerInfo(customer);
    }

    /** Bonuses of a customer (card number "+" and phone) with the cards linked to them, or of one plastic card. */
    private JsonObject bonusCardInfo(String cardNo) {
        String number = digits(cardNo);
        double accrued = 0, debited = 0;
        boolean found = false;
        Customer customer = findCustomer(number);
        if (customer != null) {
            found = true;
            debited += customer.bonusesDebited;
            for (Purchase purchase : data.purchases) {
                if (!purchase.phone.equals(number)) continue;
                for (Item line : purchase.items) accrued += bonus(line);
            }
        }
        for (Card card : data.cards) {
            if (customer != null ? number.equals(card.phone) : card.code.equals(number)) {
                found = true;
                accrued += card.accrued;
                debited += card.debited;
            }
        }
        return data(!found ? new JsonObject() : object("cardInfo", object("bonusesActualAmount", round(accrued - debited),
                "bonusesOverallAccruedAmount", round(accrued), "bonusesOverallDebitedAmount", round(debited))));
    }

    /** The customer of a phone number, new if the number has none yet. */
    private Customer customer(String phone) {
        String number = digits(phone);
        Customer customer = findCustomer(number);
        if (customer == null) {
            customer = new Customer();
            customer.phone = number;
            customer.name = "";
            customer.email = "";
            data.customers.add(customer);
        }
        return customer;
    }

    // Look-ups.

    private Customer findCustomer(String phone) {
        return first(data.customers, customer -> customer.phone.equals(phone));
    }

    private Goods findGoods(long id) {
        return first(data.goods, goods -> goods.id == id);
    }

    private Shop findShop(long id) {
        return first(data.shops, shop -> shop.id == id);
    }

    private City findCity(long id) {
        return first(data.cities, city -> city.id == id);
    }

    private Category findCategory(long id) {
        return first(data.categories, category -> category.id == id);
    }

    private static Item findStock(Shop shop, long goodsId) {
        return first(shop.stock, stock -> stock.goods == goodsId);
    }

    private static <T> T first(List<T> list, Predicate<T> test) {
        for (T item : list) {
            if (test.test(item)) return item;
        }
        return null;
    }

    // Envelopes: {"s","d","m"} for the short calls, {"success","data","message"} for the "aws" ones.

    private static JsonObject ok(JsonElement d) {
        return object("s", true, "d", d);
    }

    private static JsonObject message(String text) {
        return object("s", true, "m", text);
    }

    private static JsonObject failure(String text) {
        return object("s", false, "m", text);
    }

    private static JsonObject data(JsonElement data) {
        return object("success", true, "data", data);
    }

    private static JsonObject dataFailure(String text) {
        return object("success", false, "message", text);
    }

    /** A JSON object of the keys and values given in turn. */
    private static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    /** The JSON of each item, where it gives one. */
    private static <T> JsonArray array(List<T> items, Function<T, JsonElement> toJson) {
        JsonArray array = new JsonArray();
        for (T item : items) {
            JsonElement json = toJson.apply(item);
            if (json != null) array.add(json);
        }
        return array;
    }

    // Values as the clients send them: numbers and phone numbers may come as strings.

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static long num(JsonObject object, String key) {
        String value = str(object, key);
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<Long> longs(JsonArray array) {
        List<Long> list = new ArrayList<>();
        if (array != null) array.forEach(element -> list.add(element.getAsLong()));
        return list;
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
