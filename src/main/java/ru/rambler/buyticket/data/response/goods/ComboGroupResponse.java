/*
 * One group of choices: its ComboOptionResponse options, min and max selection counts, a hint,
 * name, code, required flag and sort order. DetailResponse lists these groups.
 */
package ru.rambler.buyticket.data.response.goods;

import java.util.List;

public class ComboGroupResponse {

    private List<ComboOptionResponse> options;
    private int minSelect;
    private int maxSelect;
    private String hint;
    private String name;
    private String code;
    private boolean required;
    /**
     * sortOrder is only stored; ordering groups by it is left to the caller.
     */
    private int sortOrder;

    public List<ComboOptionResponse> getOptions() {
        return options;
    }

    public int getMinSelect() {
        return minSelect;
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    public String getHint() {
        return hint;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isRequired() {
        return required;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
