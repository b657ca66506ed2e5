/*
 * Marker type for values sent through setEffect to setViewEffect.
 */
package ltd.dolink.arch;

import java.io.Serializable;

public interface ViewEffect extends Serializable {
}
