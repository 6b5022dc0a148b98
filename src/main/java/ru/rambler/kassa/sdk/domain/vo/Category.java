/*
 * Category that serves both as display text and as a value key: equals and hashCode both use code
 * and label, so two separately built categories with the same strings count as one key in hash
 * maps.
 */
package ru.rambler.kassa.sdk.domain.vo;

import android.text.TextUtils;

import ru.rambler.kassa.sdk.domain.DomainObject;

public class Category implements DomainObject {

    private static final long serialVersionUID = 234553L;

    private String code;
    private String label;

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Prefers the code and falls back to the label when the code is null or empty; for code "" and
     * label "Drama" it returns "Drama".
     */
    public String getDisplayText() {
        if (!TextUtils.isEmpty(getCode())) {
            return getCode();
        }
        return getLabel();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Category category = (Category) o;

        if (code != null ? !code.equals(category.code) : category.code != null) return false;
        return !(label != null ? !label.equals(category.label) : category.label != null);

    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, so a category with both fields null has a stable hash of 0.
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }

    public static class Builder {
        private Category category = new Category();

        public Category.Builder withCode(String code) {
            category.code = code;
            return this;
        }


        public Category.Builder withLabel(String label) {
            category.label = label;
            return this;
        }

        public Category build() {
            return category;
        }
    }
}
