/*
 * Keyed enum of image measures, such as color histogram or edge detection, each mapped to a
 * snake_case key.
 */
package render;

import keys.Keyed;

public enum ImageMetric implements Keyed {
    ColorHistogram("color_histogram"),
    BrightnessVariance("brightness_variance"),
    EdgeDetection("edge_detection");

    public final String key;

    private ImageMetric(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

}
