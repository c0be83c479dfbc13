/*
 * Holds one category, with all three strings set by the constructor and only getters after it.
 * CategoryListAdapter shows the image and the name; the id does not appear in a row.
 */
package com.solsavan.byscote.model;

/**
 * One movie category: its image URL, display name and id.
 */
public class CategoryList {
    String category_image;
    String category_name;
    String category_id;

    public CategoryList(String category_image, String category_name, String category_id) {
        this.category_image = category_image;
        this.category_name = category_name;
        this.category_id = category_id;
    }

    public String getCategory_image() {
        return category_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_id() {
        return category_id;
    }
}
