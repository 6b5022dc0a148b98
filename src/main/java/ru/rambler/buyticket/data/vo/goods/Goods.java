/*
 * Models a purchasable item, either plain goods or a combo made of groups of options, and can
 * travel by Java serialization or Android Parcel. Instances are made through GoodsBuilder or
 * rebuilt from a parcel. The builder replaces null name, description, title and option groups with
 * empty values, while the parcel path restores whatever writeToParcel wrote. getTotalPrice derives
 * the price from fixedTotal or from the selected GoodsComboOption entries in each
 * GoodsComboOptionGroup. copy makes a parcel round trip, giving a new object tree whose option
 * selections can change without touching the original.
 */
package ru.rambler.buyticket.data.vo.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Goods
        implements Parcelable, Serializable {

    private static final long serialVersionUID = 1457385704841830772L;
    private int id;
    private double price;
    private String name;
    private String description;
    private int count;
    private boolean promo;
    private double commission;
    private String title;
    private int stock;
    private List<GoodsComboOptionGroup> comboOptionGroups;
    private String code;
    private int minCount;
    private int maxCount;
    private double fixedTotal;
    private Boolean enabled;
    private Boolean featured;
    private String imageUrl;

    /**
     * Public and mutable, unlike the other fields; neither the builder nor the parcel sets it.
     */
    public int position;

    /**
     * Private, so code outside the class goes through newBuilder or the parcel constructor.
     */
    private Goods() {

    }

    public int getId() {
        return id;
    }
    public double getPrice() {
        return price;
    }
    public String getName() {
        return name;
    }
    public String getDescription() {
        return description;
    }
    public int getCount() {
        return count;
    }
    public String getTitle() {
        return title;
    }
    public List<GoodsComboOptionGroup> getComboOptionGroups() {
        return comboOptionGroups;
    }
    public String getCode() {
        return code;
    }
    public int getMinCount() {
        return minCount;
    }
    public int getMaxCount() {
        return maxCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the same list as getComboOptionGroups under another name.
     */
    public List<GoodsComboOptionGroup> getComboOptions() {
        return comboOptionGroups;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A nonzero fixedTotal is returned as is. Otherwise every option whose selected flag is true
     * adds its price once, whatever its selectedCount, and the goods' own price is not added. For
     * example, options priced 120 (selected), 80 (not selected) and 40 (selected) give 160. An
     * empty group list with a zero fixedTotal gives 0.0.
     */
    public double getTotalPrice() {
        if (fixedTotal != 0.0) { return fixedTotal; }
        double sum = 0.0;
        for (GoodsComboOptionGroup group : comboOptionGroups) {
            List<GoodsComboOption> options = group.getOptions();
            for (GoodsComboOption option : options) {
                if (option.getSelected())
                    sum += option.getPrice();
            }
        }
        return sum;
    }

    /**
     * Fills one Goods created in its constructor, and build returns that instance itself, so calls
     * made after build still alter it. The constructor is private, so callers get a builder
     * through newBuilder.
     */
    public static class GoodsBuilder {
        private Goods goods;

        private GoodsBuilder() {
            goods = new Goods();
        }

        public GoodsBuilder setId(int id) {
            goods.id = id;
            return this;
        }
        public GoodsBuilder setPrice(double price) {
            goods.price = price;
            return this;
        }
        public GoodsBuilder setName(String name) {
            // nonNull maps null to "", so a built item never carries a null name. description and
            // title are treated the same way; code and imageUrl are stored as given.
            goods.name = nonNull(name);
            return this;
        }
        public GoodsBuilder setEnabled(Boolean enabled) {
            goods.enabled = enabled;
            return this;
        }
        public GoodsBuilder setFeatured(Boolean featured) {
            goods.featured = featured;
            return this;
        }
        public GoodsBuilder setDescription(String description) {
            goods.description = nonNull(description);
            return this;
        }
        public GoodsBuilder setFixedTotal(double fixedTotal) {
            goods.fixedTotal = fixedTotal;
            return this;
        }
        public GoodsBuilder setCount(int count) {
            goods.count = count;
            return this;
        }
        public GoodsBuilder setPromo(boolean promo) {
            goods.promo = promo;
            return this;
        }
        public GoodsBuilder setCommission(double commission) {
            goods.commission = commission;
            return this;
        }
        public GoodsBuilder setTitle(String title) {
            goods.title = nonNull(title);
            return this;
        }
        public GoodsBuilder setStock(int stock) {
            goods.stock = stock;
            return this;
        }
        public GoodsBuilder setComboOptionGroups(List<GoodsComboOptionGroup> comboOptionGroups) {
            // A null list becomes a new empty ArrayList, so getTotalPrice always has a list to
            // loop over after this setter runs.
            goods.comboOptionGroups = nonNullGroups(comboOptionGroups);
            return this;
        }
        public GoodsBuilder setCode(String code) {
            goods.code = code;
            return this;
        }
        public GoodsBuilder setMinCount(int minCount) {
            goods.minCount = minCount;
            return this;
        }
        public GoodsBuilder setMaxCount(int maxCount) {
            goods.maxCount = maxCount;
            return this;
        }
        public GoodsBuilder setImageUrl(String imageUrl) {
            goods.imageUrl = imageUrl;
            return this;
        }

        public Goods build() {
            return goods;
        }

        private List<GoodsComboOptionGroup> nonNullGroups(List<GoodsComboOptionGroup> values) {
            return values == null ? new ArrayList<>() : values;
        }

        private String nonNull(String value) {
            return value == null ? "" : value;
        }
    }

    public static GoodsBuilder newBuilder() {
        return new GoodsBuilder();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild Goods from a parcel; it forwards to
     * the protected parcel constructor.
     */
    public static final Parcelable.Creator<Goods> CREATOR = new Parcelable.Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return parseGoods(source);
        }
        @Override
        public Goods[] newArray(int size) {
            return newGoodsArray(size);
        }

        public Goods parseGoods(Parcel in) {
            return new Goods(in);
        }
        public Goods[] newGoodsArray(int size) {
            return new Goods[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these fourteen fields are parcelled. stock, enabled, featured and position are left out
     * and come back as 0, null, null and 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order, and the parcel constructor must read them back in
        // the same order.
        dest.writeInt(this.id);
        dest.writeDouble(this.price);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.count);
        dest.writeByte(this.promo ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.commission);
        dest.writeString(this.title);
        // writeTypedList flattens each group with its own writeToParcel, which in turn writes the
        // group's options, so the whole combo tree travels in one parcel.
        dest.writeTypedList(this.comboOptionGroups);
        dest.writeString(this.code);
        dest.writeInt(this.minCount);
        dest.writeInt(this.maxCount);
        dest.writeDouble(this.fixedTotal);
        dest.writeString(this.imageUrl);
    }

    /**
     * Must read in exactly the order writeToParcel writes. createTypedArrayList builds new group
     * objects through GoodsComboOptionGroup.CREATOR.
     */
    protected Goods(Parcel in) {
        this.id = in.readInt();
        this.price = in.readDouble();
        this.name = in.readString();
        this.description = in.readString();
        this.count = in.readInt();
        this.promo = in.readByte() != 0;
        this.commission = in.readDouble();
        this.title = in.readString();
        this.comboOptionGroups = in.createTypedArrayList(GoodsComboOptionGroup.CREATOR);
        this.code = in.readString();
        this.minCount = in.readInt();
        this.maxCount = in.readInt();
        this.fixedTotal = in.readDouble();
        this.imageUrl = in.readString();
    }

    public Goods copy() {
        // Parcel.obtain takes a pooled parcel and recycle hands it back, so all reading has to
        // finish before the recycle call.
        Parcel p = Parcel.obtain();
        writeToParcel(p, 0);
        // Rewinds to the start of the data; without this, reading would begin where writing ended.
        p.setDataPosition(0);
        // The copy carries only the parcelled fields, and its groups and options are fresh
        // instances, not shared with this object.
        Goods copy = CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }
}
