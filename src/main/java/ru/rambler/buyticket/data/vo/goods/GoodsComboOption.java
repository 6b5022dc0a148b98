/*
 * Models one selectable option inside a combo group, with price, count limits and the user's
 * selection, and can travel by Java serialization or Android Parcel. The selection is held twice,
 * as selectedCount and as the nullable selected flag. setSelectedCount keeps the two in step, the
 * builder sets them separately, and parcelling merges them so that a positive count always reads
 * back as selected. getQuantity and getMaxQuantity return selectedCount and maxCount under other
 * names.
 */
package ru.rambler.buyticket.data.vo.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GoodsComboOption
        implements Parcelable, Serializable {

    private static final long serialVersionUID = 3977633743813078911L;
    private String code;
    private String name;
    private double price;
    private int minCount;
    private int maxCount;
    private int maxSelect;
    private String description;

    /**
     * selected is a boxed Boolean and stays null when the builder never sets it.
     */
    private int selectedCount;
    private Boolean selected;

    private GoodsComboOption() {
        // private constructor
    }

    public String getDescription() {
        return description;
    }
    public String getCode() {
        return code;
    }
    public String getName() {
        return name;
    }
    public int getSelectedCount() {
        return selectedCount;
    }
    /**
     * Also sets selected to count > 0, so 0 clears the selection and 3 sets it. setSelected alone
     * leaves selectedCount unchanged.
     */
    public void setSelectedCount(int count) {
        this.selectedCount = count;
        this.setSelected(count > 0);
    }
    public double getPrice() {
        return price;
    }
    public int getMinCount() {
        return minCount;
    }
    public int getMaxCount() {
        return maxCount;
    }
    /**
     * Can return null; getSelected and isSelected return the same field.
     */
    public Boolean getSelected() {
        return selected;
    }
    public void setSelected(Boolean sel) {
        selected = sel;
    }

    public Boolean isSelected() {
        return selected;
    }

    public int getQuantity() {
        return selectedCount;
    }

    public int getMaxQuantity() {
        return maxCount;
    }

    public static class GoodsComboOptionBuilder {
        private GoodsComboOption option;

        private GoodsComboOptionBuilder() {
            option = new GoodsComboOption();
        }

        public GoodsComboOptionBuilder setCode(String code) {
            option.code = nonNull(code);
            return this;
        }
        public GoodsComboOptionBuilder setName(String name) {
            option.name = nonNull(name);
            return this;
        }
        public GoodsComboOptionBuilder setPrice(double price) {
            option.price = price;
            return this;
        }
        /**
         * Unlike the instance setter, this stores the count without touching selected.
         */
        public GoodsComboOptionBuilder setSelectedCount(int selectedCount) {
            option.selectedCount = selectedCount;
            return this;
        }
        public GoodsComboOptionBuilder setMinCount(int minCount) {
            option.minCount = minCount;
            return this;
        }
        public GoodsComboOptionBuilder setMaxCount(int maxCount) {
            option.maxCount = maxCount;
            return this;
        }
        public GoodsComboOptionBuilder setMaxSelect(int maxSelect) {
            option.maxSelect = maxSelect;
            return this;
        }
        public GoodsComboOptionBuilder setSelected(Boolean is) {
            option.selected = is;
            return this;
        }
        public GoodsComboOptionBuilder setDescription (String description) {
            option.description = description;
            return this;
        }

        public GoodsComboOption build() {
            return option;
        }

        /**
         * Turns null into "" for code and name; description is stored as given.
         */
        private String nonNull(String value) {
            return value == null ? "" : value;
        }
    }

    public static GoodsComboOptionBuilder newBuilder() {
        return new GoodsComboOptionBuilder();
    }

    public static final Parcelable.Creator<GoodsComboOption> CREATOR = new Parcelable.Creator<GoodsComboOption>() {
        @Override
        public GoodsComboOption createFromParcel(Parcel source) {
            return parseGoodsComboOption(source);
        }
        @Override
        public GoodsComboOption[] newArray(int size) {
            return newGoodsComboOptionArray(size);
        }

        public GoodsComboOption parseGoodsComboOption(Parcel in) {
            return new GoodsComboOption(in);
        }
        public GoodsComboOption[] newGoodsComboOptionArray(int size) {
            return new GoodsComboOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeDouble(this.price);
        dest.writeInt(this.minCount);
        dest.writeInt(this.maxCount);
        dest.writeInt(this.selectedCount);
        // Writes 1 when selected is TRUE or the count is positive, and 0 otherwise.
        // Boolean.TRUE.equals also copes with a null selected. For example, selected null with
        // selectedCount 2 writes 1, and selected FALSE with count 0 writes 0. maxSelect is not
        // written.
        dest.writeInt(Boolean.TRUE.equals(this.selected) || this.selectedCount > 0 ? 1 : 0);
        dest.writeString(this.description);
    }

    /**
     * Reads fields in the order they are written; maxSelect is not in the parcel and stays 0.
     */
    protected GoodsComboOption(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.price = in.readDouble();
        this.minCount = in.readInt();
        this.maxCount = in.readInt();
        this.selectedCount = in.readInt();
        // After a round trip, selected is never null: the stored flag or a positive count gives
        // true, and anything else gives false.
        this.selected = (in.readInt() == 1 || this.selectedCount > 0);
        this.description = in.readString();
    }
}
