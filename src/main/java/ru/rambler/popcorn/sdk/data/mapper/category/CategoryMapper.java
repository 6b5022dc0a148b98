/*
 * The mapper turns a CategoryDto into Category objects, one per entry of its items. Each Category
 * holds a CategoryItem built from the title and kind of each page.
 */
package ru.rambler.popcorn.sdk.data.mapper.category;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.data.dto.category.CategoryDto;
import ru.rambler.popcorn.sdk.data.model.category.Category;
import ru.rambler.popcorn.sdk.data.model.category.CategoryItem;

/**
 * Keeps the order of the tabs and of their pages. A missing list gives an empty one.
 */
public class CategoryMapper {

    /**
     * The dto itself must not be null. For example, two items, the first with pages [p1, p2] and
     * the second with no pages list, give two categories with 2 and 0 pages.
     */
    public List<Category> map(CategoryDto dto) {
        List<Category> categories = new ArrayList<>();
        if (dto.getItems() == null) {
            return categories;
        }
        for (CategoryDto.Item item : dto.getItems()) {
            List<CategoryItem> pages = new ArrayList<>();
            if (item.getItems() != null) {
                for (CategoryDto.Page page : item.getItems()) {
                    pages.add(new CategoryItem(page.getTitle(), page.getKind()));
                }
            }
            categories.add(new Category(item.getType(), item.getTitle(), pages));
        }
        return categories;
    }
}
