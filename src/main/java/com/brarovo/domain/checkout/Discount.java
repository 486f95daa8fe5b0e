/*
 * Models a discount code parsed by Gson, with every value stored as text, and decides whether it
 * can be used for a given shop. getValidationStatus runs its checks in a fixed order and reports
 * the first that fails: missing shop or blank code, wrong shop, inactive, no uses left, not yet
 * started, expired. isApplicableFor turns that status into a boolean. The getters convert the text
 * on demand into booleans, enum values, epoch milliseconds and longs.
 */
package com.brarovo.domain.checkout;

import com.google.gson.annotations.SerializedName;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.utils.log.Ln;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Discount {
    /**
     * When several problems apply at once, the order of the checks in getValidationStatus decides
     * which of these is reported.
     */
    public enum ValidationStatus {
        VALID,
        INVALID,
        INVALID_SHOP,
        INACTIVE,
        OVERUSED,
        NOT_STARTED,
        EXPIRED
    }

    public enum ShipmentDiscountType {
        ShipmentDiscountTypeDefault,
        ShipmentDiscountTypeDiscounted,
        ShipmentDiscountTypeFree
    }

    public enum DiscountType {
        DiscountTypePrice,
        DiscountTypePercentage
    }

    public enum DiscountScope {
        DiscountScopeProducts,
        DiscountScopeCategories,
        DiscountScopeProductsAndCategories,
        DiscountScopeAll
    }

    @SerializedName("id")
    private String id;

    @SerializedName("shop_id")
    private String shopId;

    @SerializedName("code")
    private String code;

    @SerializedName("usage_limit")
    private String usageLimit;

    @SerializedName("times_used")
    private String timesUsed;

    @SerializedName("active")
    private String active;

    @SerializedName("discount")
    private String discount;

    @SerializedName("type")
    private String type;

    @SerializedName("minimum_amount")
    private String minimumAmount;

    @SerializedName("apply_to")
    private String applyTo;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    /**
     * Kept as a raw String rather than a ShipmentDiscountType, and returned unconverted by
     * getShipmentDiscountType.
     */
    private String shipmentDiscountType;

    /**
     * True exactly when getValidationStatus reports VALID for the given shop.
     */
    public boolean isApplicableFor(String shopId, List<BasketItem> basketItems) {
        return ValidationStatus.VALID == getValidationStatus(shopId);
    }
    /**
     * shopId must be non-null because equalsIgnoreCase is called on it, and the shop match ignores
     * case. For usage, a limit of "10" with "10" uses leaves 0 and gives OVERUSED; a missing limit
     * reads as 0, so it gives OVERUSED too.
     */
    public ValidationStatus getValidationStatus(String shopId) {
        if(getShopId() == null || getCode() == null || getCode().trim().equals("")) return ValidationStatus.INVALID;
        if(!shopId.equalsIgnoreCase(getShopId())) return ValidationStatus.INVALID_SHOP;
        if(!isActive()) return ValidationStatus.INACTIVE;
        if((getUsageLimit() - getTimesUsed()) <= 0) return ValidationStatus.OVERUSED;
        // A missing or unparseable start reads as 0 and never blocks, but a missing end also reads
        // as 0 and reports EXPIRED. An end date parses to midnight at the start of that day in the
        // default time zone, and the discount stays valid until that day is over.
        if(getStartDate() > System.currentTimeMillis()) return ValidationStatus.NOT_STARTED;
        if(getEndDate() + TimeUnit.DAYS.toMillis(1) <= System.currentTimeMillis()) return ValidationStatus.EXPIRED;
        return ValidationStatus.VALID;
    }

    public String getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * The non-null text must parse as an int above 0: "1" is active, while "0" and "-1" are not.
     * Non-numeric text such as "true" throws NumberFormatException.
     */
    public boolean isActive() {
        return active != null && Integer.valueOf(active) > 0;
    }

    public String getApplyTo() {
        return applyTo;
    }

    /**
     * Matches "price" or "percentage" ignoring case. Anything else, null included, logs an error
     * and falls back to DiscountTypePrice.
     */
    public DiscountType getType() {
        DiscountType discountType;
        if("price".equalsIgnoreCase(type)) discountType = DiscountType.DiscountTypePrice;
        else if("percentage".equalsIgnoreCase(type)) discountType = DiscountType.DiscountTypePercentage;
        else {
            discountType = DiscountType.DiscountTypePrice;
            Ln.e("Invalid discount type: %s", type);
        }
        return discountType;
    }

    public String getCode() {
        return code;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * A new SimpleDateFormat is built on each call, so no formatter is shared across threads. It
     * parses in the default time zone and, being lenient, rolls an out-of-range month or day
     * forward instead of failing. Text after the date is ignored. A ParseException is printed and
     * 0 is returned.
     */
    public long getStartDate() {
        if(startDate != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date d = simpleDateFormat.parse(startDate);
                return d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Parses the same way as getStartDate and gives the start of the end day; getValidationStatus
     * adds one day to it.
     */
    public long getEndDate() {
        if(endDate != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date d = simpleDateFormat.parse(endDate);
                return d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public String getMinimumAmount() {
        return minimumAmount;
    }

    public String getShipmentDiscountType() {
        return shipmentDiscountType;
    }

    /**
     * Null reads as 0; non-numeric text throws NumberFormatException from Long.valueOf.
     */
    public long getTimesUsed() {
        return timesUsed == null ? 0 : Long.valueOf(timesUsed);
    }

    /**
     * Null reads as 0, which makes the remaining count in getValidationStatus zero or less.
     */
    public long getUsageLimit() {
        return  usageLimit == null  ? 0 : Long.valueOf(usageLimit);
    }
}
