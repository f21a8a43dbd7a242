/*
 * Gives render state objects a per-object item scale that can be read and written.
 */
package resized.items;

public interface ResizedItemsScaleHolder {
    float resizeditems$getScale();
    void resizeditems$setScale(float scale);
}
