/*
 * Models a group of combo options with selection limits, flags and a hint, and can travel by Java
 * serialization or Android Parcel, nested inside Goods. The builder sets most fields and maps null
 * name, code, description and options to empty values. required, multiple and selectedCount can
 * also be changed afterwards through instance setters. writeToParcel and the parcel constructor
 * share a fixed field order and carry the option list through GoodsComboOption's own parcelling.
 * Some getters return other fields: getTitle returns name, getMinCount and getMaxCount return
 * minSelect and maxSelect, and getDefaultOptionCode returns hint.
 */
package ru.rambler.buyticket.data.vo.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsComboOptionGroup
        implements Parcelable, Serializable {

    private static final long serialVersionUID = -601247723321172378L;
    private String name;
    private String code;
    private String description;
    private int sortOrder;
    private int maxSelect;
    private int minSelect;
    private List<GoodsComboOption> options;
    private boolean required;
    private boolean multiple;
    private String hint;
    /**
     * Stored as given; nothing in the class counts the selected options to keep this value in step
     * with the options list.
     */
    private int selectedCount;

    private GoodsComboOptionGroup() {
        // private constructor
    }

    public String getName() {
        return name;
    }
    public String getCode() {
        return code;
    }
    public String getDescription() {
        return description;
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    /**
     * Accepts any int, with no check against minSelect or maxSelect.
     */
    public void setSelectedCount(int count) {
        this.selectedCount = count;
    }
    public int getSelectedCount() {
        return selectedCount;
    }

    public boolean isRequired() {
        return required;
    }
    /**
     * multiple has no builder method, so built groups start with it false.
     */
    public void setRequired(boolean req) {
        required = req;
    }
    public void setMultiple(boolean mul) {
        multiple = mul;
    }
    public boolean isMultiple() {
        return multiple;
    }

    public String getHint() {
        return hint;
    }
    public int getMinSelect() {
        return minSelect;
    }
    public List<GoodsComboOption> getOptions() {
        return options;
    }

    /**
     * Returns the same value as getName.
     */
    public String getTitle() {
        return name;
    }

    /**
     * Returns minSelect here and maxSelect below, the same values as getMinSelect and
     * getMaxSelect.
     */
    public int getMinCount() {
        return minSelect;
    }

    public int getMaxCount() {
        return maxSelect;
    }

    /**
     * The option chosen at first in a single-choice group (the mapper puts its code in the hint).
     */
    public String getDefaultOptionCode() {
        return hint;
    }

    /**
     * Builds into one group created in its constructor and returns that same instance from build,
     * so later setter calls still change it.
     */
    public static class GoodsComboOptionGroupBuilder {
        private GoodsComboOptionGroup group;

        private GoodsComboOptionGroupBuilder() {
            group = new GoodsComboOptionGroup();
        }

        public GoodsComboOptionGroupBuilder setName(String name) {
            group.name = nonNull(name);
            return this;
        }
        public GoodsComboOptionGroupBuilder setCode(String code) {
            group.code = nonNull(code);
            return this;
        }
        public GoodsComboOptionGroupBuilder setDescription(String description) {
            group.description = nonNull(description);
            return this;
        }
        public GoodsComboOptionGroupBuilder setSortOrder(int sortOrder) {
            group.sortOrder = sortOrder;
            return this;
        }
        public GoodsComboOptionGroupBuilder setMaxSelect(int maxSelect) {
            group.maxSelect = maxSelect;
            return this;
        }
        public GoodsComboOptionGroupBuilder setRequired(boolean required) {
            group.required = required;
            return this;
        }
        public GoodsComboOptionGroupBuilder setMinSelect(int minSelect) {
            group.minSelect = minSelect;
            return this;
        }
        public GoodsComboOptionGroupBuilder setOptions(List<GoodsComboOption> options) {
            group.options = nonNullOptions(options);
            return this;
        }
        /**
         * Stores hint as given, null included, unlike the name, code and description setters.
         */
        public GoodsComboOptionGroupBuilder setHint (String hint) {
            group.hint = hint;
            return this;
        }

        public GoodsComboOptionGroup build() {
            return group;
        }

        /**
         * A null list becomes a new empty ArrayList, so a group built with setOptions(null) still
         * holds an empty list.
         */
        private List<GoodsComboOption> nonNullOptions(List<GoodsComboOption> values) {
            return values == null ? new ArrayList<>() : values;
        }

        private String nonNull(String value) {
            return value == null ? "" : value;
        }
    }

    public static GoodsComboOptionGroupBuilder newBuilder() {
        return new GoodsComboOptionGroupBuilder();
    }

    public static final Parcelable.Creator<GoodsComboOptionGroup> CREATOR = new Parcelable.Creator<GoodsComboOptionGroup>() {
        @Override
        public GoodsComboOptionGroup createFromParcel(Parcel source) {
            return parseGoodsComboOptionGroup(source);
        }
        @Override
        public GoodsComboOptionGroup[] newArray(int size) {
            return newGoodsComboOptionGroupArray(size);
        }

        public GoodsComboOptionGroup parseGoodsComboOptionGroup(Parcel in) {
            return new GoodsComboOptionGroup(in);
        }
        public GoodsComboOptionGroup[] newGoodsComboOptionGroupArray(int size) {
            return new GoodsComboOptionGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.description);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.maxSelect);
        dest.writeInt(this.minSelect);
        // writeTypedList writes the size and then each option through its own writeToParcel. A
        // null list is written as -1 and reads back as null.
        dest.writeTypedList(this.options);
        // Booleans are written as the ints 1 or 0 and read back as true only for exactly 1.
        dest.writeInt(this.required ? 1 : 0);
        dest.writeInt(this.multiple ? 1 : 0);
        dest.writeString(this.hint);
        dest.writeInt(this.selectedCount);
    }

    /**
     * Reads in the exact order writeToParcel writes, rebuilding the options as new instances
     * through GoodsComboOption.CREATOR.
     */
    protected GoodsComboOptionGroup(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.description = in.readString();
        this.sortOrder = in.readInt();
        this.maxSelect = in.readInt();
        this.minSelect = in.readInt();
        this.options = in.createTypedArrayList(GoodsComboOption.CREATOR);
        this.required = in.readInt() == 1;
        this.multiple = in.readInt() == 1;
        this.hint = in.readString();
        this.selectedCount = in.readInt();
    }
}
