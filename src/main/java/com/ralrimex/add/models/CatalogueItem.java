package com.ralrimex.add.models;

/**
 * One top-level catalogue entry; the id is the parent id of its subcategories.
 */
public class CatalogueItem {

    private long id;

    private String title;

    private String description;

    public CatalogueItem(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
