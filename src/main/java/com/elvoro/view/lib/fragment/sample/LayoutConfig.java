/*
 * Holds the layout settings for one item as plain state, with a getter and setter for each field.
 * The settings are gravity, width, height and count, four two-element int arrays for position,
 * size, padding and margin, and text and icon strings. The int and array fields are public, so
 * callers can also write them directly without the setters.
 */
package com.elvoro.view.lib.fragment.sample;

public class LayoutConfig {
    public int gravity;
    public int[] size;
    public int width;
    public int height;
    public int count;
    public int[] position;

    private String title;
    private String summary;
    public int[] margin;
    private String iconPath;
    private String iconName;
    public int[] padding;

    /**
     * Each array starts as a zero-filled pair. A fresh config therefore returns a non-null array
     * from every array getter until a setter stores something else.
     */
    public LayoutConfig() {
        position = new int[2];
        size = new int[2];
        padding = new int[2];
        margin = new int[2];
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public int getWidth() {
        return width;
    }

    public int getCount() {
        return count;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getIconName() {
        return iconName;
    }

    /**
     * Returns the stored array itself, not a copy, so writing an element through the result
     * changes this config. The other array getters do the same.
     */
    public int[] getPadding() {
        return padding;
    }

    public int[] getPosition() {
        return position;
    }

    public int[] getMargin() {
        return margin;
    }

    public int[] getSize() {
        return size;
    }

    public int getGravity() {
        return gravity;
    }

    public int getHeight() {
        return height;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    /**
     * Stores the caller's array by reference with no length check. Later changes the caller makes
     * show through here, and the two-element length from the constructor is not enforced.
     */
    public void setPadding(int[] padding) {
        this.padding = padding;
    }

    public void setPosition(int[] position) {
        this.position = position;
    }

    public void setMargin(int[] margin) {
        this.margin = margin;
    }

    public void setSize(int[] size) {
        this.size = size;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
