package app.image.model;

import java.io.File;
import java.io.Serializable;

/**
 * Title: ImageSpec<br>
 */
public class ImageSpec implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible class changes.
     */
    private static final long serialVersionUID = 1661100356366962153L;

    private File file;

    private String name;
    private int width;
    private int height;

    private int mode;

    /**
     * name stays null and mode stays 0.
     */
    public ImageSpec(File file, int width, int height) {
        super();
        this.file = file;
        this.width = width;
        this.height = height;
    }

    /**
     * width, height and mode stay 0.
     */
    public ImageSpec(File file) {
        this.file = file;
    }

    /**
     * file and name stay null; width and height stay 0.
     */
    public ImageSpec(int mode) {
        this.mode = mode;
    }

    public File getFile() {
        return file;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    /**
     * @param file the file to set
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * @param mode the mode to set
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
}
